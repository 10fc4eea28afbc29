// Stand-in for the ironSource mediation SDK: only what this app calls; no ad network is reached.
package com.ironsource.mediationsdk;

/** A banner size in dp. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    final int width;
    final int height;

    private ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the ironSource mediation SDK: only what this app calls; no ad network is reached.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    /** Which part of the SDK a log message comes from. */
    public enum IronSourceTag {API}
}

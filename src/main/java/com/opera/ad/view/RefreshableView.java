package com.opera.ad.view;

/**
 * A container that reloads its content when it is rendered again.
 */
public interface RefreshableView {
    void refresh();
}

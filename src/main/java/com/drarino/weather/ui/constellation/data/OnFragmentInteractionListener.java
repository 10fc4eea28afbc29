/*
 * Callback for a fragment to report a click to its host.
 */
package com.drarino.weather.ui.constellation.data;

public interface OnFragmentInteractionListener {
    void onFragmentClicked();
}

/*
 * Callback pair through which an ad view reports being shown and clicked.
 */
package events;

public interface AdEventListener {

    void onAdShown();

    void onAdClicked();
}

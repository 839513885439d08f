/*
 * Two no-argument callbacks, so an implementer learns which event fired but gets no error detail.
 */
package adsdk.event.listener;

/**
 * What an interstitial reports to the game.
 */
public interface InterstitialAdListener {

    void onError();

    void onClose();
}

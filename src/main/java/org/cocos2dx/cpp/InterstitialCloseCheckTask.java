/*
 * Shows the interstitial if one is ready. Otherwise it reports a close straight away, as if an ad
 * had been shown and dismissed.
 */
package org.cocos2dx.cpp;

final class InterstitialCloseCheckTask implements Runnable {

    @Override
    public void run() {
        if (AppActivity.interstitialHandler.isReady()) {
            AppActivity.interstitialHandler.showAd();
        } else {
            AppActivity.didCloseInterstitial();
        }
    }

}

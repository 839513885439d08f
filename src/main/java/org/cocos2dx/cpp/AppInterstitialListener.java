/*
 * Handles interstitial ad events for AppActivity. An error schedules another load 3000 ms later. A
 * close notifies the game and starts loading the next interstitial.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

import adsdk.event.listener.InterstitialAdListener;

class AppInterstitialListener implements InterstitialAdListener {

    final AppActivity activity;

    AppInterstitialListener(AppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError() {
        // retry loading after a short delay
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so onError must be called on a
        // thread that has one; the retry runs on that thread.
        handler.postDelayed(new InterstitialRetryTask(this, handler), 3000);
    }

    @Override
    public void onClose() {
        AppActivity.didCloseInterstitial();
        // The next interstitial is requested as soon as the current one closes.
        AppActivity.interstitialHandler.loadAd();
    }
}

/*
 * Delayed retry posted by AppInterstitialListener.onError. It asks for a new interstitial load,
 * then removes any still-pending posts of this same task from its handler.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

class InterstitialRetryTask implements Runnable {

    final AppInterstitialListener owner;
    final Handler handler;

    InterstitialRetryTask(AppInterstitialListener owner, Handler handler){
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run(){
        AppActivity.interstitialHandler.loadAd();
        handler.removeCallbacks(this);
    }

}

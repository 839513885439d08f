/*
 * Passes reward-video events on to AppActivity. Errors schedule a reload 3000 ms later, close
 * reports that playback completed and loads the next video, and reward reports success. Click,
 * load and show are ignored.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

import adsdk.event.listener.RewardVideoCallback;

class AppRewardVideoListener implements RewardVideoCallback {

    final AppActivity activity;

    AppRewardVideoListener(AppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError() {
        // retry loading after a short delay
        Handler handler = new Handler();
        // The Handler uses the calling thread's Looper, so onError must be called on a thread that
        // has one.
        handler.postDelayed(new RewardVideoRetryTask(this, handler), 3000);
    }

    @Override
    public void onClose() {
        // Completion is reported on every close, whether or not onReward fired before it.
        AppActivity.adDidCompletePlaying();
        AppActivity.rewardVideoHandler.loadAd();
    }

    @Override
    public void onClick() {}

    @Override
    public void onReward() {
        AppActivity.adstirSuccess();
    }

    @Override
    public void onLoaded() {}

    @Override
    public void onShow() {}
}

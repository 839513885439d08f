/*
 * Delayed retry posted by AppRewardVideoListener.onError. It asks the reward-video handler to load
 * again, then removes any pending posts of this same task from its handler.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

class RewardVideoRetryTask implements Runnable {

    final AppRewardVideoListener listener;
    final Handler handler;

    RewardVideoRetryTask(AppRewardVideoListener listener, Handler handler){
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run(){
        AppActivity.rewardVideoHandler.loadAd();
        handler.removeCallbacks(this);
    }

}

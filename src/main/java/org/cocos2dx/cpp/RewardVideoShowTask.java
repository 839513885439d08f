package org.cocos2dx.cpp;

import com.fenleren.unityplugin.GDTAdWarpper.ShowAdTask;

/**
 * Shows the reward video only when one is ready; the SDK's reward event grants the reward.
 */
final class RewardVideoShowTask implements Runnable {

    @Override
    public void run() {
        if (AppActivity.isReadyVideo()) {
            new ShowAdTask(AppActivity.rewardVideoHandler).run();
        }
    }

}

package org.cocos2dx.cpp;

/**
 * Grants the reward only when a video is ready; nothing is shown here.
 */
final class RewardVideoShowTask implements Runnable {

    @Override
    public void run() {
        if (AppActivity.isReadyVideo()) {
            AppActivity.rewardVideoHandler.grantReward();
        }
    }

}

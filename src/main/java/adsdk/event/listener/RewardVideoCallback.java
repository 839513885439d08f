/*
 * Six no-argument callbacks; an implementer learns only which reward video event happened, never
 * its details.
 */
package adsdk.event.listener;

/**
 * What a reward video reports to the game.
 */
public interface RewardVideoCallback {

    void onError();

    void onClose();

    void onClick();

    void onReward();

    void onLoaded();

    void onShow();
}

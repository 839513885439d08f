/*
 * Runnable that calls showAD on the ad held by the given RewardVideoAdWrapper when it runs.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

public class ShowAdTask implements Runnable {
    final RewardVideoAdWrapper holder;
    public ShowAdTask(RewardVideoAdWrapper wrapper) {
        holder=wrapper;

    }
    @Override
    public void run() {
        holder.ad.showAD();
    }
}

/*
 * Timer task that requests one new native ad through the manager's SDK loader. A successful load
 * reaches NativeAdManager.onADLoaded, which re-renders; exceptions are only printed.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import java.util.TimerTask;

class NativeAdRefreshTask extends TimerTask {
    final NativeAdSetupTask owner;
    NativeAdRefreshTask(NativeAdSetupTask setupTask) {
        owner=setupTask;

    }
    @Override
    public void run() {
        try {
            owner.manager.nativeAD.loadData(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

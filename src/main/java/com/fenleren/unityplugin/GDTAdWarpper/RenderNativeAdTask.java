/*
 * UI-thread runnable posted by scheduleRender that calls renderAd on its manager.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

class RenderNativeAdTask implements Runnable {
    final NativeAdManager manager;
    RenderNativeAdTask(NativeAdManager owner) {
        manager=owner;
    }
    @Override
    public void run() {
        manager.renderAd();
    }
}

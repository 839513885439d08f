package com.fenleren.unityplugin.GDTAdWarpper;

class RenderNativeAdTask implements Runnable {
    final NativeAdManager manager;
    RenderNativeAdTask(NativeAdManager obj) {
        manager=obj;
    }
    @Override
    public void run() {
        manager.renderAd();
    }
}

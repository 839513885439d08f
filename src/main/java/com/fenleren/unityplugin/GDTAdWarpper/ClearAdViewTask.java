/*
 * Runnable posted to the UI thread that empties the manager's banner frame, skipping the work if
 * the frame is not built yet.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

class ClearAdViewTask implements Runnable {
    final NativeAdManager manager;
    ClearAdViewTask(NativeAdManager owner) {
        manager=owner;
    }
    @Override
    public void run() {
        if (manager.adFrame != null) {
            manager.adFrame.removeAllViews();
        }
    }
}

/*
 * One-time UI-thread setup for NativeAdManager. It creates the bottom-anchored frame, builds the
 * ad views, creates the SDK loader with the given listener and requests the first ad. It then
 * starts a timer that requests new ads periodically.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.Timer;
import java.util.TimerTask;

class NativeAdSetupTask implements Runnable {
    final String posId;
    final NativeADUnifiedListener listener;
    final NativeAdManager manager;
    NativeAdSetupTask(NativeAdManager owner, String id, NativeADUnifiedListener adListener){
        manager=owner;
        posId=id;
        listener=adListener;
    }
    @Override
    public void run() {
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Full width minus 25 dp on each side, anchored bottom-center over the activity's existing
        // content.
        clp.setMargins(NativeAdManager.dpToPx(manager.activity, 25), 0, NativeAdManager.dpToPx(manager.activity, 25), 0);
        manager.adFrame = new FrameLayout(manager.activity);
        manager.activity.addContentView(manager.adFrame, clp);
        // Order matters: createLayout binds its image loader to adFrame, so the frame must exist
        // first. nativeAD is assigned before the timer starts, so NativeAdRefreshTask never finds
        // it null.
        manager.createLayout();
        manager.createCloseView();
        manager.nativeAD = new NativeUnifiedAD(manager.activity, posId, listener);
        manager.nativeAD.loadData(1);

        Timer timer = new Timer();

        TimerTask task = new NativeAdRefreshTask(this);

        // 每三十秒自动刷新广告
        timer.schedule(task, 30000, 30000);
    }
}

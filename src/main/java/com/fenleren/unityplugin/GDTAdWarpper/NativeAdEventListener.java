/*
 * Receives per-ad events for the current native banner ad. Only a status change touches the UI,
 * relabelling the action button from the manager's current adData; clicks, errors and exposure are
 * only logged.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class NativeAdEventListener implements NativeADEventListener{
    final NativeAdManager manager;
    NativeAdEventListener(NativeAdManager owner)
    {
        manager=owner;

    }
    @Override
    public void onADClicked() {
        Log.i("fenleren.unityplugin", "原生广告被点击");
    }
    @Override
    public void onADError(AdError error) {
        Log.i("fenleren.unityplugin", "原生广告错误信息:" + error.getErrorMsg() + ";错误代码:" + error.getErrorCode());
    }
    @Override
    public void onADExposed() {
        Log.i("fenleren.unityplugin", "原生广告onADExposed");
    }
    @Override
    public void onADStatusChanged() {
        NativeAdManager.setActionText(manager.actionButton, manager.adData);
    }
}

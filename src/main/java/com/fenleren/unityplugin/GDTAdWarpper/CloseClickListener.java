/*
 * Click handler for the banner's close icon. It goes through AdLauncher.hideBanner rather than its
 * stored manager, so it clears whatever singleton is current.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.util.Log;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NativeAdManager manager;
    CloseClickListener(NativeAdManager owner) {
        manager=owner;

    }
    @Override
    public void onClick(View v) {
        AdLauncher.hideBanner();
        Log.i("fenleren.unityplugin", "广告被关闭");
    }
}

package org.cocos2dx.cpp;

import android.util.Log;

import com.fenleren.unityplugin.GDTAdWarpper.AdLauncher;

/**
 * Runnable that writes a debug log line and then shows the banner through AdLauncher.
 */
final class BannerShowTask implements Runnable {

    @Override
    public void run() {
        Log.d("jdoe", "ShowBanner");
        AdLauncher.showBanner();
    }

}

/*
 * Runnable that writes a debug log line and then hides the banner through AdLauncher.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.fenleren.unityplugin.GDTAdWarpper.AdLauncher;

final class BannerHideTask implements Runnable {

    @Override
    public void run() {
        Log.d("jdoe", "HideBanner");
        AdLauncher.hideBanner();
    }

}

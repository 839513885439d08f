/*
 * Static entry points that start the splash screen and show or hide the bottom native banner.
 * showSplash reads the splash position ID from the application's meta-data and passes it to
 * SplashActivity as the "splash_pos_id" intent extra. showBanner creates the shared
 * NativeAdManager from the banner meta-data entry on its first call. Later calls only ask the
 * existing manager to render. hideBanner clears the banner if a manager exists.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.cpp.AppActivity;

public class AdLauncher {
    public static void showSplash(Activity activity)
    {
        try {
            ApplicationInfo ai = activity.getApplication().getPackageManager().getApplicationInfo(activity.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Log.i("fenleren.unityplugin", "尝试展示开屏");
            String posId = ai.metaData.getString("GDT_AD_SPLASH_POS_ID");
            // Drops the first three characters of the meta-data value. If the key is missing, this
            // line throws on null, the catch logs it, and no splash starts.
            posId = posId.substring(3);
            Log.i("fenleren.unityplugin", "GDT_AD_SPLASH_POS_ID=" + posId);

            Intent intent=new Intent(activity,SplashActivity.class);
            intent.putExtra("splash_pos_id",posId);
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
            {
                Log.i("fenleren.unityplugin", e.getMessage());
            }
            e.printStackTrace();
        }
    }
    public static void showBanner()
    {
        NativeAdManager ads = NativeAdManager.getInstance();
        // The first call only creates the manager; its load callback schedules the render itself,
        // so there is nothing to render yet.
        if (ads != null)
        {
            ads.scheduleRender();
        }
        else {
            try {
                ApplicationInfo ai = AppActivity.my.getApplication().getPackageManager().getApplicationInfo(AppActivity.my.getApplication().getPackageName(), PackageManager.GET_META_DATA);
                Log.i("fenleren.unityplugin", "尝试展示banner");
                String posId = ai.metaData.getString("GDT_AD_BANNER_POS_ID");
                posId = posId.substring(3);
                Log.i("fenleren.unityplugin", "GDT_AD_BANNER_POS_ID=" + posId);

                NativeAdManager.init(posId);
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    Log.i("fenleren.unityplugin", e.getMessage());
                }
                e.printStackTrace();
            }
        }
    }
    public static void hideBanner()
    {
        NativeAdManager ads = NativeAdManager.getInstance();
        // Before showBanner has created a manager, this does nothing.
        if (ads != null)
        {
            ads.clearAd();
        }
    }

}

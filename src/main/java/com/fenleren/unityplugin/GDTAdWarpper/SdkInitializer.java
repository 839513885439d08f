/*
 * Initialises the ad SDK once per process, using the app id from manifest meta-data and the
 * activity held in AppActivity.my. The class lock makes concurrent callers run one at a time. A
 * failure is printed and leaves the flag false, so the next init call tries again.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.cpp.AppActivity;

class SdkInitializer {

    private static boolean initialized;

    public static void init(){
        synchronized (SdkInitializer.class){
            if(!initialized){
                try {
                    Activity activity = AppActivity.my;
                    // The first three characters of the meta-data value are removed before use. A
                    // missing key throws inside the try, and init gives up for this call.
                    String appId = activity.getApplication().getPackageManager()
                            .getApplicationInfo(activity.getApplication().getPackageName(),
                                    PackageManager.GET_META_DATA).metaData.getString("GDT_AD_APP_ID").substring(3);
                    Log.i("fenleren.unityplugin","GDT_AD_APP_ID =" + appId);
                    GDTADManager.getInstance().initWith(activity.getApplicationContext(), appId);
                    Log.i("fenleren.unityplugin","尝试初始化sdk");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Reached only after initWith returns without throwing.
                initialized = true;
            }
        }

    }

}

package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fenleren.unityplugin.GDTAdWarpper.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void startOpensSplashAndLoadsAds() {
        AppActivity activity = start();
        assertSame(activity, AppActivity.my);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(metaData().getString("GDT_AD_SPLASH_POS_ID").substring(3),
                splash.getStringExtra("splash_pos_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppActivity.interstitialHandler.isReady());
        assertTrue(AppActivity.isReadyVideo());
    }

    @Test
    public void startWithoutSplashPosIdOnlyLogs() {
        metaData().remove("GDT_AD_SPLASH_POS_ID");
        AppActivity activity = start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppActivity.isReadyVideo());
    }
}

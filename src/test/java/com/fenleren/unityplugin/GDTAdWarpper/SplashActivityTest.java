/*
 * Tests SplashActivity started from the intent that AppActivity really launches, with an optional
 * replacement pos id. The stub SDK answers on the main looper and dismisses its ad 3000 ms after
 * showing it, so the tests advance the looper to exact times to find when the splash finishes:
 * with an ad, with no ad, after a permission request and while paused. Granting the permissions
 * before the app starts decides whether the splash fetches at once or asks first.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * SplashActivity must request exactly these two permissions in this order, since
     * assertArrayEquals compares the order too.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** Starts the app, then the splash it asks for, as Android would. */
    private ActivityController<SplashActivity> startSplash(boolean granted, String posId) {
        if (granted) {
            // Granted before the app starts, so the splash can fetch at once instead of asking.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (posId != null) {
            // Replaces the pos id AppActivity put into the intent; a null argument keeps it.
            intent.putExtra("splash_pos_id", posId);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static ViewGroup container(SplashActivity activity) {
        // Looked up by name at run time, so the test needs no generated resource class.
        return activity.findViewById(activity.getResources()
                .getIdentifier("splash_container", "id", activity.getPackageName()));
    }

    @Test
    public void adShowsInContainerAndFinishesWhenDismissed() {
        SplashActivity activity = startSplash(true, null).get();
        looper.idle();
        assertEquals(1, container(activity).getChildCount());
        // The stub dismisses 3000 ms after showing, so at 2900 ms the activity is still up and 100
        // ms later it is finishing.
        looper.idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        looper.idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAdKeepsSplashForTwoSeconds() {
        SplashActivity activity = startSplash(true, "").get();
        looper.idle();
        assertEquals(0, container(activity).getChildCount());
        // Without an ad the splash still closes, at 2000 ms: not at 1500 ms, and at 2000 ms it is
        // finishing.
        looper.idleFor(Duration.ofMillis(1500));
        assertFalse(activity.isFinishing());
        looper.idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedBeforeFetch() {
        SplashActivity activity = startSplash(false, null).get();
        looper.idle();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, container(activity).getChildCount());
        // Request code 100 and two results of 0, PackageManager.PERMISSION_GRANTED, let the fetch
        // go ahead after the answer.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {0, 0});
        looper.idle();
        assertEquals(1, container(activity).getChildCount());
    }

    @Test
    public void dismissWhilePausedFinishesOnResumeAndBackIsSwallowed() {
        ActivityController<SplashActivity> controller = startSplash(true, null);
        SplashActivity activity = controller.get();
        // onKeyDown answers true for back, so the key is consumed and does not leave the splash.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause();
        // Three seconds covers the stub's dismiss, yet finishing waits until the activity is
        // resumed.
        looper.idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());
        controller.resume();
        assertTrue(activity.isFinishing());
    }
}

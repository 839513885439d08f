/*
 * Tests AppActivity end to end under Robolectric against the stub ad SDK: the start path, show and
 * reload cycles for both ad types with their retries after no ad, the statuses that dialogs
 * report, the two-second status reset, clipboard, network check, exit, and a manifest receiver.
 * The paused main looper is advanced with idle and idleFor, so posted loads and delayed stub
 * events run at exact times. sdkAnswersNoAd switches the stub between filled and empty answers,
 * and the @After method switches it back so one test's setting never reaches the next.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.fenleren.unityplugin.GDTAdWarpper.SplashActivity;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    static AppActivity start() {
        // setup runs create, start and resume, so onCreate has stored my and begun both loads
        // before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        // The bundle is the live package meta-data, so a key removed here is gone for the next app
        // start.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void startOpensSplashAndLoadsAds() {
        AppActivity activity = start();
        assertSame(activity, AppActivity.my);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The extra must equal the meta-data value without its first three characters.
        assertEquals(metaData().getString("GDT_AD_SPLASH_POS_ID").substring(3),
                splash.getStringExtra("splash_pos_id"));
        // Loads are answered on the main looper, so readiness is checked only after idling.
        looper.idle();
        assertTrue(AppActivity.interstitialHandler.isReady());
        assertTrue(AppActivity.isReadyVideo());
    }

    @Test
    public void startWithoutSplashPosIdOnlyLogs() {
        // Without this entry no splash starts, yet the reward video still loads.
        metaData().remove("GDT_AD_SPLASH_POS_ID");
        AppActivity activity = start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        looper.idle();
        assertTrue(AppActivity.isReadyVideo());
    }

    /** From here on the SDK stand-in answers every load with no ad, until the app id is back. */
    private static void sdkAnswersNoAd(boolean noAd) {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(),
                noAd ? null : metaData().getString("GDT_AD_APP_ID").substring(3));
    }

    @After
    public void restoreSdk() {
        sdkAnswersNoAd(false);
    }

    private void idleFor(long ms) {
        looper.idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void interstitialShowsOrReportsClosedAndRetriesAfterNoAd() {
        start();
        looper.idle();
        AppActivity.showInterstitial();
        // The stub interstitial opens and closes inside show, and runOnUiThread runs at once on
        // the main thread, so the closed status is there with no idle.
        assertEquals(AppActivity.STATUS_INTERSTITIAL_CLOSED, AppActivity.getStatus());
        // The shown ad is spent; the reload is still waiting on the looper.
        assertFalse(AppActivity.interstitialHandler.isReady());
        sdkAnswersNoAd(true);
        looper.idle(); // the new load after the close gets no ad
        idleFor(2000);
        // 2000 ms after the report the status is back to none.
        assertEquals(AppActivity.STATUS_NONE, AppActivity.getStatus());
        AppActivity.showInterstitial();
        // With no ad ready, showInterstitial still reports closed at once, so the game is not left
        // waiting.
        assertEquals(AppActivity.STATUS_INTERSTITIAL_CLOSED, AppActivity.getStatus());
        sdkAnswersNoAd(false);
        // Retries come 1000 ms apart, so the restored SDK is first asked 1000 ms after the last
        // failed answer: nothing at 999 ms, an ad at 1000 ms.
        idleFor(999);
        assertFalse(AppActivity.interstitialHandler.isReady());
        idleFor(1);
        assertTrue(AppActivity.interstitialHandler.isReady());
    }

    @Test
    public void rewardVideoRewardsCompletesReloadsAndRetriesAfterError() {
        start();
        looper.idle();
        AppActivity.rewardVideoHandler.loadAd(); // a valid video that was not shown is kept
        assertTrue(AppActivity.isReadyVideo());
        AppActivity.showRewardVideo();
        // Showing spends the video at once.
        assertFalse(AppActivity.isReadyVideo());
        idleFor(1000);
        // At 1000 ms the stub fires onReward and onVideoComplete together, yet the status read is
        // the reward one.
        assertEquals(AppActivity.STATUS_REWARD, AppActivity.getStatus());
        idleFor(1000);
        // The completed status appears only at 2000 ms, when the stub closes the video, and by
        // then a reload has made it ready again.
        assertEquals(AppActivity.STATUS_VIDEO_COMPLETED, AppActivity.getStatus());
        assertTrue(AppActivity.isReadyVideo());
        AppActivity.showRewardVideo();
        sdkAnswersNoAd(true);
        idleFor(4000); // the reload after the close gets an error
        AppActivity.showRewardVideo();
        // The close at 2000 ms reported completed and its reset ran at 4000 ms; a show with no
        // video ready reports nothing, unlike showInterstitial.
        assertEquals(AppActivity.STATUS_NONE, AppActivity.getStatus());
        sdkAnswersNoAd(false);
        idleFor(999);
        // As for the interstitial, a failed reload is retried 1000 ms later.
        assertFalse(AppActivity.isReadyVideo());
        idleFor(1);
        assertTrue(AppActivity.isReadyVideo());
    }

    private AlertDialog clickOnLatestDialog(int which, String expectedMessage, String expectedText) {
        // Checks the latest dialog's message and the label of the given button, clicks it, then
        // idles so work posted by the click runs.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expectedMessage, shadowOf(dialog).getMessage().toString());
        assertEquals(expectedText, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        looper.idle();
        return dialog;
    }

    @Test
    public void dialogsReportTheirButtons() {
        start();
        AppActivity.showAlert("Saved", "Fine");
        clickOnLatestDialog(DialogInterface.BUTTON_POSITIVE, "Saved", "Fine");
        assertEquals(AppActivity.STATUS_POSITIVE, AppActivity.getStatus());
        AppActivity.showConfirm("Buy?", "Yes", "No");
        clickOnLatestDialog(DialogInterface.BUTTON_NEGATIVE, "Buy?", "No");
        assertEquals(AppActivity.STATUS_NEGATIVE, AppActivity.getStatus());
        AppActivity.showConfirm("Buy?", "Yes", "No");
        clickOnLatestDialog(DialogInterface.BUTTON_POSITIVE, "Buy?", "Yes");
        assertEquals(AppActivity.STATUS_POSITIVE, AppActivity.getStatus());
        AppActivity.showRestoreResult(false);
        // A failed restore offers a negative button labelled NO, which reports negative.
        clickOnLatestDialog(DialogInterface.BUTTON_NEGATIVE, "Processing failed.", "NO");
        assertEquals(AppActivity.STATUS_NEGATIVE, AppActivity.getStatus());
        AppActivity.showRestoreResult(true);
        // A successful restore offers a positive button labelled OK, which reports positive.
        clickOnLatestDialog(DialogInterface.BUTTON_POSITIVE, "Your purchase has been restored.", "OK");
        assertEquals(AppActivity.STATUS_POSITIVE, AppActivity.getStatus());
    }

    @Test
    public void statusReturnsToNoneTwoSecondsAfterReport() {
        start();
        AppActivity.showInterstitial();
        assertEquals(AppActivity.STATUS_INTERSTITIAL_CLOSED, AppActivity.getStatus());
        // Reported at time 0: still there at 1999 ms and gone at 2000 ms, so the reset runs
        // exactly 2000 ms after the report.
        idleFor(1999);
        assertEquals(AppActivity.STATUS_INTERSTITIAL_CLOSED, AppActivity.getStatus());
        idleFor(1);
        assertEquals(AppActivity.STATUS_NONE, AppActivity.getStatus());
    }

    @Test
    public void copyToClipboardHoldsTextAndToasts() {
        AppActivity activity = start();
        AppActivity.copyToClipboard("code-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is shown without idling because runOnUiThread runs at once on the main thread.
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheckBlocksWhileOfflineOnly() {
        AppActivity activity = start();
        ReachabilityManager.checkNetwork();
        // Robolectric starts with an active network, so the online check shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReachabilityManager.checkNetwork();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Error", shadowOf(dialog).getTitle().toString());
        // Back cannot dismiss this dialog; pressing its button re-runs the check, and since the
        // device is still offline a new dialog appears.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        looper.idle();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        ReachabilityManager.getInstance().setup(null);
        // After setup with null, checkNetwork is expected to throw a RuntimeException.
        assertThrows(RuntimeException.class, ReachabilityManager::checkNetwork);
    }

    @Test
    public void exitGameEndsProcessWithStatusZero() {
        start();
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission except exit, which it turns into an exception carrying the exit
        // status, so exitGame can be observed without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, AppActivity::exitGame).getMessage());
        } finally {
            // Restored in finally, so the old manager is back even when the assertion fails.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void manifestRegistersInstallReferrerReceiver() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        List<BroadcastReceiver> receivers =
                shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(referrer);
        // The first receiver the manifest registers for the install-referrer action must be
        // MultipleInstallReceiver.
        assertEquals(MultipleInstallReceiver.class, receivers.get(0).getClass());
    }
}

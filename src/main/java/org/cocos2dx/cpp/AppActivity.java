/*
 * Bridges the native game and Android: onCreate stores the activity in my, sets up UnityUtils and
 * ReachabilityManager, builds and preloads one interstitial wrapper and one reward video wrapper,
 * and launches the splash. The static entry points hand their UI work to the main thread through
 * my.runOnUiThread, so each one needs onCreate to have run first, or my and the handlers are still
 * null. Results flow back through one value: only statusNone and report write the volatile status
 * that getStatus polls. Each report also posts a StatusResetScheduler, and a newer report simply
 * overwrites an older one.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.fenleren.unityplugin.GDTAdWarpper.AdLauncher;
import com.fenleren.unityplugin.GDTAdWarpper.InterstitialAdWrapper;
import com.fenleren.unityplugin.GDTAdWarpper.RewardVideoAdWrapper;
import com.zenbevio.pb.UnityUtils;

/**
 * The launcher activity. The C++ game calls its static methods and reads back what happened with
 * getStatus, which returns to STATUS_NONE two seconds after each report.
 */
public class AppActivity extends Activity {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_POSITIVE = 1;
    public static final int STATUS_NEGATIVE = 2;
    public static final int STATUS_INTERSTITIAL_CLOSED = 3;
    public static final int STATUS_VIDEO_COMPLETED = 4;
    public static final int STATUS_REWARD = 5;

    /**
     * Set in onCreate and never cleared; every static entry point goes through it, so a newer
     * activity replaces the older one.
     */
    public static AppActivity my;
    static InterstitialAdWrapper interstitialHandler;
    static RewardVideoAdWrapper rewardVideoHandler;
    /**
     * volatile, so a write made on one thread is seen by a getStatus call made on another.
     */
    private static volatile int status = STATUS_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        my = this;
        UnityUtils.setup(this);
        ReachabilityManager.getInstance().setup(this);
        // Each wrapper starts loading at once, so an ad can be ready before the game first asks.
        interstitialHandler = new InterstitialAdWrapper(new AppInterstitialListener(this));
        interstitialHandler.loadAd();
        rewardVideoHandler = new RewardVideoAdWrapper(new AppRewardVideoListener(this));
        rewardVideoHandler.loadAd();
        // The tests show this starts SplashActivity with the splash pos id from meta-data, and
        // starts nothing when that entry is missing.
        AdLauncher.showSplash(this);
    }

    public static int getStatus() {
        return status;
    }

    public static boolean isReadyVideo() {
        // Throws NullPointerException if called before onCreate has built the wrapper.
        return rewardVideoHandler.isReady();
    }

    public static void showBanner() {
        my.runOnUiThread(new BannerShowTask());
    }

    public static void hideBanner() {
        my.runOnUiThread(new BannerHideTask());
    }

    public static void showInterstitial() {
        my.runOnUiThread(new InterstitialCloseCheckTask());
    }

    public static void showRewardVideo() {
        my.runOnUiThread(new RewardVideoShowTask());
    }

    public static void showAlert(String message, String positiveText) {
        my.runOnUiThread(new AlertDialogTask(message, positiveText));
    }

    public static void showConfirm(String message, String positiveText, String negativeText) {
        my.runOnUiThread(new ConfirmDialogTask(message, positiveText, negativeText));
    }

    public static void showRestoreResult(boolean success) {
        my.runOnUiThread(new RestoreResultDialogTask(success));
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) my.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set on the calling thread; only the toast is posted to the UI thread.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        my.runOnUiThread(new ClipboardToastTask());
    }

    public static void exitGame() {
        UnityUtils.exit(my);
    }

    static void statusNone() {
        // Posts nothing; a reset already posted by report still runs later.
        status = STATUS_NONE;
    }

    static void confirmPositive() {
        report(STATUS_POSITIVE);
    }

    static void confirmNegative() {
        report(STATUS_NEGATIVE);
    }

    static void didCloseInterstitial() {
        report(STATUS_INTERSTITIAL_CLOSED);
    }

    static void adDidCompletePlaying() {
        report(STATUS_VIDEO_COMPLETED);
    }

    static void adstirSuccess() {
        report(STATUS_REWARD);
    }

    private static void report(int newStatus) {
        // Written before the reset is posted; only the latest value is kept, so two reports in a
        // row leave just the second one for getStatus.
        status = newStatus;
        my.runOnUiThread(new StatusResetScheduler());
    }
}

/*
 * Wraps one SDK unified interstitial ad for the game. The constructor initializes the SDK, reads
 * the interstitial position ID from meta-data and creates the ad with this object as its listener.
 * Callers then call loadAd, may poll isReady, and call showAd. SDK callbacks update adReady and
 * forward close and no-ad events to the game's InterstitialAdListener.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.cpp.AppActivity;

import adsdk.event.listener.InterstitialAdListener;

public class InterstitialAdWrapper implements UnifiedInterstitialADListener {
    private final Activity activity;
    private final String tag = "Unity_fenleren";
    private UnifiedInterstitialAD interstitialAD;
    InterstitialAdListener listener;
    /**
     * Set true only by onADReceive and cleared on close or no ad, so it reflects the last SDK
     * event rather than the ad's isValid check.
     */
    private boolean adReady;



    public InterstitialAdWrapper(InterstitialAdListener gameListener) {
        listener = gameListener;
        activity = AppActivity.my;
        SdkInitializer.init();
        // If the meta-data read or the three-character strip fails, posId stays null and the ad is
        // still constructed with it.
        String posId = null;
        try {
            Log.i(tag, "尝试初始化插屏");
            ApplicationInfo ai = activity.getApplication().getPackageManager().getApplicationInfo(activity.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            posId = ai.metaData.getString("GDT_AD_INTERSTITIAL_POS_ID");
            posId = posId.substring(3);
            Log.i(tag, "GDT_AD_INTERSTITIAL_POS_ID=" + posId);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.i(tag, e.getMessage());
            }
            e.printStackTrace();
        }
        adReady = false;
        interstitialAD = new UnifiedInterstitialAD(activity, posId, this);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
        adReady = false;
        Log.i(tag, "插屏广告被关闭");
        listener.onClose();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADReceive() {
        adReady = true;
        Log.i(tag, "插屏广告已接收");
    }

    @Override
    public void onNoAD(AdError e) {
        adReady = false;
        Log.i(tag, "无插屏广告");
        // The game gets onError only when loading fails; a close, real or substituted in showAd,
        // always reports onClose.
        listener.onError();

    }

    @Override
    public void onVideoCached() {
    }

    public boolean isReady() {
        return adReady;
    }

    public void loadAd()
    {
        interstitialAD.loadAD();
    }

    public void showAd()
    {
        // With no valid ad, the listener's onClose is called instead so the caller's flow continues.
        if(interstitialAD.isValid()) {
            interstitialAD.show(activity);
        } else {
            listener.onClose();
        }
    }
}

/*
 * Wraps the SDK's reward-video ad behind the app's RewardVideoCallback. The constructor makes sure
 * the SDK is initialised, reads the placement id from manifest meta-data, and creates the ad with
 * this object as its listener. loadAd starts a request. The SDK's events then update the loading
 * and ready flags and pass load, show, reward, close and error on to the callback. isReady returns
 * the ready flag: only onADLoad sets it, and exposure, close, error and every new request clear
 * it.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import adsdk.event.listener.RewardVideoCallback;
import org.cocos2dx.cpp.AppActivity;

public class RewardVideoAdWrapper implements RewardVideoADListener {
    /**
     * Set when a request is made and cleared only in onADClose, so while it is true loadAd
     * inspects the current ad before reloading.
     */
    private boolean loading = false;
    private boolean ready = false;
    /**
     * Read from AppActivity.my when the object is built, so that field must already be set before
     * any wrapper is constructed.
     */
    private Activity activity = AppActivity.my;
    private RewardVideoCallback callback;

    public RewardVideoAdWrapper(RewardVideoCallback callback) {
        this.callback = callback;
        // The SDK must be initialised before the ad object is created below; after one successful
        // init, further calls do nothing.
        SdkInitializer.init();
        String posId = null;
        try {
            Log.i("fenleren.unityplugin","尝试初始化视频");
            posId = activity.getApplication().getPackageManager()
                    .getApplicationInfo(activity.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("GDT_AD_REWARD_VIDEO_POS_ID");
            // The first three characters of the meta-data value are dropped. Any exception here is
            // logged, and the ad is still created below with whatever posId holds at that point.
            posId = posId.substring(3);
            Log.i("fenleren.unityplugin","GDT_AD_REWARD_VIDEO_POS_ID=" + posId);
        } catch (Exception e) {
            if(e.getMessage() != null){
                Log.i("fenleren.unityplugin",e.getMessage());
            }
            e.printStackTrace();
        }
        ad = new RewardVideoAD(activity, posId, this);
    }


    RewardVideoAD ad;

    /**
     * A new request is made on the first call and after the previous ad has been shown. Otherwise
     * the current ad is kept when checkValidity returns VALID or NONE_CACHE, and any other state
     * triggers a reload. Example: loading is true, the ad has not been shown, and the state is
     * VALID, so nothing happens.
     */
    public void loadAd() {
        Log.i("fenleren.unityplugin","尝试加载视频广告");
        if (!loading) {
            loading = true;
            // Cleared before the request so that isReady stays false until onADLoad fires for the
            // new ad.
            ready = false;
            ad.loadAD();
        } else if (ad.hasShown()) {
            loading = true;
            ready = false;
            ad.loadAD();
        } else {
            switch (ad.checkValidity()) {
                case VALID:
                case NONE_CACHE:
                    break;
                default:
                    loading = true;
                    ready = false;
                    ad.loadAD();
                    break;
            }
        }
    }

    @Override
    public void onADClick() {
        Log.i("fenleren.unityplugin","视频广告被点击");
    }

    @Override
    public void onADClose() {
        Log.i("fenleren.unityplugin","视频广告被关闭");
        callback.onClose();
        // The flags are reset only after the callback returns. A loadAd issued from inside onClose
        // therefore still sees loading as true and goes through the hasShown check.
        loading = false;
        ready = false;
    }

    @Override
    public void onADExpose() {
        Log.i("fenleren.unityplugin","视频广告过期");
        ready = false;
    }

    @Override
    public void onADLoad() {
        Log.i("fenleren.unityplugin","视频广告已加载");
        // Set before the callback is notified, so a callback that checks isReady already sees
        // true.
        ready = true;
        callback.onLoaded();
    }

    @Override
    public void onADShow() {
        Log.i("fenleren.unityplugin","视频广告展示");
        callback.onShow();
    }

    @Override
    public void onError(AdError adError) {
        Log.i("fenleren.unityplugin","视频广告展示出错" + adError.getErrorMsg());
        callback.onError();
        // loading stays true after an error, so the next loadAd checks hasShown and validity
        // instead of reloading unconditionally.
        ready = false;
    }

    @Override
    public void onReward() {
        Log.i("fenleren.unityplugin","视频广告进行奖励");
        callback.onReward();
    }

    @Override
    public void onVideoCached() {
        Log.i("fenleren.unityplugin","视频广告已缓存");
    }

    @Override
    public void onVideoComplete() {
        Log.i("fenleren.unityplugin","视频广告已完成");
    }

    public boolean isReady(){
        return ready;
    }

    /**
     * Calls the same onReward as the SDK's reward event, without checking any flag.
     */
    public void grantReward(){
        callback.onReward();
    }
}

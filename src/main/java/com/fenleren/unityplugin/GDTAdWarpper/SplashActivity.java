/*
 * Full-screen splash activity. onCreate loads a layout and container by resource name, then
 * requests any missing phone-state or storage permission on Android 6.0 and later. It then fetches
 * the SDK splash ad for the intent's position ID into the container. After a dismissal it finishes
 * through closeSplash; when no ad arrives it posts SplashFinishTask after a minimum delay. The
 * resumed flag coordinates dismissal with pause and resume, so a dismissal while paused finishes
 * on the next resume.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashADListener {
	public boolean resumed = false;
	private ViewGroup container;//开屏广告容器
	private SplashAD splashAD;

	private boolean adFinished = false;
	private List<String> pendingPermissions = new ArrayList<>();//待申请的权限
	private int timeoutMs = 2000;//超时时长
	private long requestStartTime = 0;
	private Handler handler = new Handler(Looper.getMainLooper());
	private String getActivityParam(String paramName)
	{
		Log.i("fenleren.unityplugin", "尝试获取activity参数" + paramName);
		String value = getIntent().getStringExtra(paramName);
		if (value != null)
		{
			Log.i("fenleren.unityplugin", "参数值为" + value);
		}
		else
		{
			Log.i("fenleren.unityplugin", "参数无法获取，请检查");
		}
		return value;
	}
	private String getSplashPosId()
	{
		return getActivityParam("splash_pos_id");
	}

	
	/**
	 * Finishes only while in the foreground; otherwise it marks the close as pending. For example,
	 * a dismissal while paused sets resumed true, then onResume sees it, calls here again and
	 * finishes.
	 */
	private void closeSplash()
	{
		if (resumed) {
			finish();
		} else {
			resumed = true;
		}
	}
	
	@Override
	public void onADClicked() {
		Log.i("fenleren.unityplugin", "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
	}

	@Override
	public void onADDismissed() {
		Log.i("fenleren.unityplugin","SplashADDismissed");
		closeSplash();
	}

	@Override
	public void onADExposure() {
		Log.i("fenleren.unityplugin", "SplashADExposure");
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
		Log.i("fenleren.unityplugin", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
	}

	@Override
	public void onADPresent() {
		Log.i("fenleren.unityplugin", "SplashADPresent");
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i("fenleren.unityplugin", "SplashADTick " + millisUntilFinished + "ms");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkInitializer.init();
		// Layout and view IDs are resolved by name at runtime; a missing resource yields ID 0,
		// which the logs show.
		int layoutId = getResources().getIdentifier("activity_splash", "layout", getPackageName());
		Log.i("fenleren.unityplugin", "Layout id = " + layoutId);
		setContentView(layoutId);
		int containerId = getResources().getIdentifier("splash_container", "id", getPackageName());
		Log.i("fenleren.unityplugin", "container id = " + containerId);
		container = this.findViewById(containerId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissions();
		} else {
			// 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
			fetchSplashAd(this, container, getSplashPosId(), this, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending SplashFinishTask so it cannot run after destruction.
		handler.removeCallbacksAndMessages(null);
		Log.i("fenleren.unityplugin", "开屏广告onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back and home key events by returning true; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNoAD(AdError error) {
		Log.i("fenleren.unityplugin", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),error.getErrorMsg()));
		// 为防止无广告时造成视觉上类似于“闪退”的情况，无广告时延迟跳转，从拉取广告开始算开屏最少持续timeoutMs毫秒
		long alreadyDelayMills = System.currentTimeMillis() - requestStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
		long shouldDelayMills = alreadyDelayMills > timeoutMs ? 0 : timeoutMs - alreadyDelayMills;//根据已消耗的时长计算还需延迟的时长，再跳转下一页面
		// With timeoutMs at 2000, a failure 600 ms after the request waits 1400 ms more, and one
		// after 2500 ms posts with no delay.
		handler.postDelayed(new SplashFinishTask(this), shouldDelayMills);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Fetches whatever the grant results are, so a denied permission still leads to a splash
		// request.
		fetchSplashAd(this, container, getSplashPosId(), this, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumed) {
			closeSplash();
		}
		resumed = true;
	}

	private void fetchSplashAd(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
		// Recorded so onNoAD can measure how long the request has taken.
		requestStartTime = System.currentTimeMillis();
		splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
		splashAD.fetchAndShowIn(adContainer);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkPermissions() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// When everything is already granted, the ad is fetched at once; otherwise fetching waits
		// for the permission callback.
		if (pendingPermissions.size() == 0) {
			fetchSplashAd(this, container, getSplashPosId(), this, 0);
		} else {
			String[] temp = new String[pendingPermissions.size()];
			pendingPermissions.toArray(temp);
			// Request code 100 is never checked; onRequestPermissionsResult fetches for any
			// result.
			ActivityCompat.requestPermissions(this, temp, 100);
		}
	}

}

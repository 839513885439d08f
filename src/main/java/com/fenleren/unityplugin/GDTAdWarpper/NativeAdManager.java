/*
 * Owns the single bottom-of-screen native banner. The constructor posts NativeAdSetupTask to the
 * UI thread, which builds the frame and views and starts loading. onADLoaded swaps in the new ad
 * data and schedules RenderNativeAdTask, which fills the views and binds the ad. renderScheduled
 * debounces rendering: scheduleRender posts at most one render until clearAd or a new load resets
 * it. The static instance is the singleton AdLauncher reaches through getInstance, and the helper
 * tasks use the package-private fields directly.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;

class NativeAdManager implements NativeADUnifiedListener {
	NativeUnifiedAD nativeAD;
	NativeUnifiedADData adData;
	/**
	 * Created by NativeAdSetupTask on the UI thread and null until that task runs, which is why
	 * renderAd and ClearAdViewTask check it.
	 */
	FrameLayout adFrame;
	private AQuery imageLoader;
	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private ImageView closeView;
	Button actionButton;
	Activity activity;
	private NativeAdContainer adContainer;
	private RelativeLayout contentLayout;
	/**
	 * True from scheduleRender until clearAd or onADLoaded. While it is true, further
	 * scheduleRender calls are ignored.
	 */
	private boolean renderScheduled=false;
    private static volatile NativeAdManager instance;
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (adData != null) {
			adData.destroy();
		}
	}
	public NativeAdManager(String posId)
	{
		SdkInitializer.init();
		activity = AppActivity.my;
		// All view creation and SDK setup happen on the UI thread, so the view and loader fields
		// stay null until the posted task runs.
		activity.runOnUiThread(new NativeAdSetupTask(this,posId, this));
	}
	@Override
	public void onADLoaded(List<NativeUnifiedADData> ads) {
		Log.i("fenleren.unityplugin", "原生广告加载成功");
		if (adData!= null) {
			adData.destroy();
		}
		// Only the first ad is used; every loadData call shown requests a count of 1, and the
		// previous ad was destroyed just above.
		adData = ads.get(0);
		adData.setNativeAdEventListener(new NativeAdEventListener(this));
		// Resetting the flag makes a fresh load post a new render even if an earlier render
		// already ran or is still pending.
		renderScheduled = false;
		scheduleRender();
	}
	@Override
	public void onNoAD(AdError error) {
		Log.i("fenleren.unityplugin", "原生广告错误信息:" + error.getErrorMsg() + ";错误代码:" + error.getErrorCode());
	}

	final void createCloseView() {
		try {
			this.closeView = new ImageView(this.activity);
			RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(NativeAdManager.dpToPx(this.activity, 8), NativeAdManager.dpToPx(this.activity, 8));
			// Finds a raw resource named close_btn by name at runtime. If it is absent, the ID is
			// 0, openRawResource throws, and closeView is left without size, image or click
			// listener.
			InputStream is = this.activity.getResources().openRawResource(this.activity.getResources().getIdentifier("close_btn", "raw", this.activity.getPackageName()));
			closeView.setLayoutParams(clp);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			closeView.setImageBitmap(bmp);
			closeView.setOnClickListener(new CloseClickListener(this));
			is.close();
		}
		catch (Exception e) {
			Log.i("fenleren.unityplugin", "读取图片失败");
			e.printStackTrace();
		}

	}
	
	/**
	 * Builds the fixed view tree inside a white RelativeLayout, wrapped by the SDK's
	 * NativeAdContainer. It holds a 48 dp icon top-left, a 48 by 24 dp action button top-right, a
	 * single-line title between them and a two-line description under the title. It runs after
	 * NativeAdSetupTask creates adFrame, so the AQuery loader is bound to that frame.
	 */
	final void createLayout() {
		iconView = new ImageView(this.activity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(NativeAdManager.dpToPx(this.activity, 48), NativeAdManager.dpToPx(this.activity, 48));
		rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlp.topMargin = NativeAdManager.dpToPx(this.activity, 2);
		rlp.rightMargin = NativeAdManager.dpToPx(this.activity, 2);
		rlp.leftMargin = NativeAdManager.dpToPx(this.activity, 2);
		rlp.bottomMargin = NativeAdManager.dpToPx(this.activity, 2);
        // Fixed IDs let the RelativeLayout rules below refer to the icon, button and title;
        // descView has none because no rule refers to it.
        iconView.setId(1000);
		iconView.setLayoutParams(rlp);
		this.actionButton = new Button(this.activity);
		rlp = new RelativeLayout.LayoutParams(NativeAdManager.dpToPx(this.activity, 48), NativeAdManager.dpToPx(this.activity, 24));
		rlp.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rlp.leftMargin = NativeAdManager.dpToPx(this.activity, 2);
		rlp.rightMargin = NativeAdManager.dpToPx(this.activity, 2);
		this.actionButton.setBackgroundColor(Color.argb(80, 0, 0, 0));
		this.actionButton.setTextColor(Color.argb(255, 255, 255, 255));
		this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.actionButton.setPadding(1, 1, 1, 1);
        actionButton.setId(1001);
        this.actionButton.setLayoutParams(rlp);
		this.titleView = new TextView(this.activity);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
		rlp.leftMargin = NativeAdManager.dpToPx(this.activity, 3);
		rlp.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
		rlp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		this.titleView.setEllipsize(TextUtils.TruncateAt.END);
		this.titleView.setSingleLine(true);
		this.titleView.setTextColor(Color.argb(240, 0, 0, 0));
        titleView.setId(1002);
        this.titleView.setLayoutParams(rlp);
		this.descView = new TextView(this.activity);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.leftMargin = NativeAdManager.dpToPx(this.activity, 3);
		rlp.rightMargin = NativeAdManager.dpToPx(this.activity, 3);
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
		rlp.addRule(RelativeLayout.BELOW, titleView.getId());
		rlp.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
		rlp.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		this.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.descView.setEllipsize(TextUtils.TruncateAt.END);
		this.descView.setMaxLines(2);
		this.descView.setTextColor(Color.argb(160, 0, 0, 0));
		this.descView.setLayoutParams(rlp);
		this.contentLayout = new RelativeLayout(this.activity);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(rlp);
		this.contentLayout.addView(iconView);
		this.contentLayout.addView(actionButton);
		this.contentLayout.addView(titleView);
		this.contentLayout.addView(descView);
		contentLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
		this.adContainer = new NativeAdContainer(this.activity);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.adContainer.setLayoutParams(lp);
		this.adContainer.addView(this.contentLayout);
		this.imageLoader = new AQuery(this.adFrame);
	}
	
	/**
	 * Runs on the UI thread through RenderNativeAdTask. It replaces the frame's children with the
	 * ad container and close icon and fills icon, title and description from adData via AQuery. It
	 * then registers only the action button as clickable and sets its label.
	 */
	final void renderAd() {
		try {
			// Without both an ad and a frame nothing renders, and renderScheduled stays true.
			if ((this.adData != null) && (this.adFrame != null)) {
				// Clearing first lets each render re-add the same container and close icon; adding
				// a view that still has a parent throws IllegalStateException.
				this.adFrame.removeAllViews();
				List<View> clickableViews = new ArrayList<>();
				this.imageLoader.id(this.iconView);
				this.imageLoader.image(this.adData.getIconUrl(), false, true);
				this.imageLoader.id(this.titleView);
				this.imageLoader.text(this.adData.getTitle());
				this.imageLoader.id(this.descView);
				this.imageLoader.text(this.adData.getDesc());
				this.adFrame.addView(this.adContainer);
				this.adFrame.addView(this.closeView);
				clickableViews.add(this.actionButton);
				this.adData.bindAdToView(this.activity, this.adContainer, null, clickableViews);
				setActionText(this.actionButton, this.adData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the views on the UI thread and resets the flag so the next scheduleRender posts a
	 * render again. adData is kept, so showBanner can redisplay the same ad.
	 */
	public void clearAd()
	{
		this.activity.runOnUiThread(new ClearAdViewTask(this));
		renderScheduled = false;
	}
	public void scheduleRender()
	{
		if (renderScheduled == false) {
			renderScheduled = true;
			this.activity.runOnUiThread(new RenderNativeAdTask(this));
		}
	}
	/**
	 * Creates the manager only while instance is null; later calls with another posId are ignored.
	 */
	public static void init(String posId){
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                instance=new NativeAdManager(posId);
            }
        }
    }
    public static NativeAdManager getInstance() {
        return instance;
	}
	/**
	 * Rounds dp times screen density to the nearest pixel; for example, 25 dp at density 2.75
	 * gives (int)(68.75 + 0.5) = 69 px.
	 */
	public static int dpToPx(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
	}
	/**
	 * Non-app ads and unlisted status codes get the same fallback label. Status 4 shows the
	 * download progress as a percentage, and each other listed code gets its own fixed label.
	 */
	public static void setActionText(Button button, NativeUnifiedADData ad) {
		if (!ad.isAppAd()) {
			button.setText("浏览");
			return;
		}
		switch (ad.getAppStatus()) {
			case 0:
				button.setText("下载");
				break;
			case 1:
				button.setText("启动");
				break;
			case 8:
				button.setText("安装");
				break;
			case 4:
				button.setText(ad.getProgress() + "%");
				break;
			case 2:
				button.setText("更新");
				break;
			case 16:
				button.setText("下载失败，重新下载");
				break;
			default:
				button.setText("浏览");
				break;
		}
	}




}

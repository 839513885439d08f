/*
 * Drives the banner through AppActivity's static calls under Robolectric, idling the main looper
 * so posted loads are answered. It checks that NativeAdManager is created only by a show, that the
 * frame sits at the bottom centre with the stub ad's texts, and that close, reshow and hide add
 * and remove the frame's two children. The action button is followed through a click, a reload
 * that brings the stub's next ad, and a proxy ad carrying a failed status.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsClosesShowsAgainAndLabelsItsButton() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.hideBanner();
        // Hiding before any show must not create the manager.
        assertNull(NativeAdManager.getInstance());

        AppActivity.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdManager banner = NativeAdManager.getInstance();
        FrameLayout frame = banner.adFrame;
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        ViewGroup content = (ViewGroup) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        // The title and description are the ones the stub builds from the banner's pos id.
        assertEquals("Ad 3000000001", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("App ad for 3000000001", ((TextView) content.getChildAt(3)).getText().toString());
        // The stub's first served ad is an app ad, so the button carries the app-ad label for
        // status 0.
        Button action = banner.actionButton;
        assertEquals("下载", action.getText().toString());
        action.performClick();
        // The stub moves an app ad from status 0 to 4 on its first click, and the button then
        // shows the progress, which the stub keeps at 0.
        assertEquals("0%", action.getText().toString());

        ImageView close = (ImageView) frame.getChildAt(1);
        assertNotNull(((BitmapDrawable) close.getDrawable()).getBitmap());
        close.performClick();
        assertEquals(0, frame.getChildCount());
        // runOnUiThread runs at once when called on the main thread, so no idle is needed for the
        // two children to return.
        AppActivity.showBanner();
        assertEquals(2, frame.getChildCount());
        AppActivity.hideBanner();
        assertEquals(0, frame.getChildCount());

        // The stub alternates app and web ads, so this second ad is a web ad and the label
        // changes.
        banner.nativeAD.loadData(1); // as the refresh every 30 s does
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frame.getChildCount());
        assertEquals("浏览", action.getText().toString());

        NativeUnifiedADData failed = (NativeUnifiedADData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NativeUnifiedADData.class},
                (proxy, method, args) -> method.getName().equals("isAppAd") ? (Object) true : (Object) 16);
        NativeAdManager.setActionText(action, failed);
        assertEquals("下载失败，重新下载", action.getText().toString());
    }
}

// Stand-in for the GDT ad SDK's splash ad: a fetch is answered on the main looper with a plain
// placeholder view that counts down and is dismissed after about three seconds. No network and no
// images.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final int SHOW_MS = 3000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, String> ext = new HashMap<>();

    /**
     * fetchDelay is ignored here; the SDK uses it as the longest time to wait for an ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        ext.put("clickUrl", "");
    }

    public void fetchAndShowIn(ViewGroup container) {
        GDTADManager manager = GDTADManager.getInstance();
        manager.answer(posId, new GDTADManager.LoadAnswer() {
            @Override
            public void onSuccess() {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                TextView view = new TextView(activity);
                view.setText("AD " + posId);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(30, 90, 160));
                view.setOnClickListener(v -> listener.onADClicked());
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                for (int left = SHOW_MS; left > 0; left -= 1000) {
                    long remaining = left;
                    manager.postDelayed(() -> listener.onADTick(remaining), SHOW_MS - left);
                }
                manager.postDelayed(listener::onADDismissed, SHOW_MS);
            }

            @Override
            public void onError(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * A fixed value here; the SDK gives the level of the fetched ad.
     */
    public String getECPMLevel() {
        return "";
    }
}

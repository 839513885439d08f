// Stand-in for the GDT ad SDK's native ad loader: a load is answered on the main looper with
// placeholder ads that alternate between an app-download ad and a web ad. No network and no
// images.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private int served;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        GDTADManager.getInstance().answer(posId, new GDTADManager.LoadAnswer() {
            @Override
            public void onSuccess() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderAd(posId, served++ % 2 == 0));
                }
                listener.onADLoaded(ads);
            }

            @Override
            public void onError(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    private static class PlaceholderAd implements NativeUnifiedADData {
        private final String posId;
        private final boolean appAd;
        private int appStatus = 0;
        private NativeADEventListener eventListener;

        PlaceholderAd(String posId, boolean appAd) {
            this.posId = posId;
            this.appAd = appAd;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return (appAd ? "App" : "Web") + " ad for " + posId;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean isAppAd() {
            return appAd;
        }

        @Override
        public int getAppStatus() {
            return appStatus;
        }

        @Override
        public int getProgress() {
            // Fixed at 0 here; the SDK reports an app ad's download progress.
            return 0;
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    eventListener.onADClicked();
                    if (appAd && appStatus == 0) {
                        appStatus = 4;
                        eventListener.onADStatusChanged();
                    }
                });
            }
        }

        @Override
        public void destroy() {
            // A placeholder holds nothing to release.
        }
    }
}

// Stand-in for the GDT ad SDK's reward video: a load is answered on the main looper, and a shown
// video plays for a second, then rewards; the viewer closes it a second later. No network and no
// real ads.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public enum Validity { NONE_CACHE, VALID, SHOWED }

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.getInstance().answer(posId, new GDTADManager.LoadAnswer() {
            @Override
            public void onSuccess() {
                loaded = true;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }

            @Override
            public void onError(AdError error) {
                listener.onError(error);
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * Never reports an expired ad here; the SDK's check can also find a loaded video overdue.
     */
    public Validity checkValidity() {
        if (!loaded) {
            return Validity.NONE_CACHE;
        }
        return shown ? Validity.SHOWED : Validity.VALID;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        GDTADManager manager = GDTADManager.getInstance();
        manager.postDelayed(() -> {
            listener.onReward();
            listener.onVideoComplete();
        }, 1000);
        manager.postDelayed(listener::onADClose, 2000);
    }
}

// Stand-in for the GDT ad SDK's manager: remembers the app id, and answers every ad load later on
// the main looper. No network and no real ads.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * initWith only stores the app id and always returns true; answer checks that id and then posId on
 * the main looper, reading the id when the post runs rather than when answer is called.
 */
public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    /**
     * Posts the answer to a load for posId: onError gets the reason the load fails, once it has
     * been posted; onSuccess runs when it does not fail.
     */
    public void answer(String posId, LoadAnswer answer) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                answer.onError(new AdError(2001, "SDK not initialised with an app id"));
            } else if (TextUtils.isEmpty(posId)) {
                answer.onError(new AdError(4001, "empty pos id"));
            } else {
                answer.onSuccess();
            }
        });
    }

    public void postDelayed(Runnable task, long delayMs) {
        mainHandler.postDelayed(task, delayMs);
    }

    public interface LoadAnswer {
        void onSuccess();

        void onError(AdError error);
    }
}

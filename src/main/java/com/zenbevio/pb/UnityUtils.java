package com.zenbevio.pb;

import android.app.Activity;
import android.content.Context;

public class UnityUtils {

    /**
     * Performs no work, and the context passed in is not used.
     */
    public static void setup(Context context) {
    }

    /**
     * Ends the process on the activity's UI thread.
     */
    public static void exit(Activity activity) {
        activity.runOnUiThread(new ExitTask());
    }

}

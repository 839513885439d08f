package com.zenbevio.pb;

import android.content.Context;

public class UnityUtils {

    /**
     * Performs no work, and the context passed in is not used.
     */
    public static void setup(Context context) {
    }

}

/*
 * Process-wide singleton that holds the activity used for network checks. setup must be called
 * first. After that, checkNetwork posts a NetworkCheckTask to that activity's UI thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

public class ReachabilityManager {

    // お約束のsingleton
    private static ReachabilityManager instance_ = new ReachabilityManager();
    public static ReachabilityManager getInstance() { return instance_; }
    /**
     * Package-visible so that NetworkCheckTask can read it directly.
     */
    Activity _mActivity = null;

    private ReachabilityManager() {}

    public void setup(Activity activity)
    {
        _mActivity = activity;
    }

    public static void checkNetwork()
    {
        ReachabilityManager instance = getInstance();

        // Without setup there is no activity to post to, so the call fails at once with a
        // RuntimeException.
        if (instance._mActivity == null)
            throw new RuntimeException("Need ReachabilityManager.getInstance().setup");

        instance._mActivity.runOnUiThread(
                new NetworkCheckTask(instance)
        );
    }

}

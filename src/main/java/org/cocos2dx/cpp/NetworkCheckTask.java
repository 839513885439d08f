/*
 * Checks connectivity through the activity held by ReachabilityManager. When offline, it shows a
 * non-cancelable error dialog whose OK button runs the check again through
 * ReachabilityManager.checkNetwork. Nothing is shown while a network is connected.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkCheckTask implements Runnable {

    final ReachabilityManager manager;

    NetworkCheckTask(ReachabilityManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) manager._mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        // No active network counts as offline, and so does an active network that is not
        // connected.
        boolean isOffline = (nInfo == null ? true : !nInfo.isConnected());

        if (isOffline) {
            AlertDialog.Builder builder = new AlertDialog.Builder(manager._mActivity);
            builder.setTitle("Network Error");
            builder.setMessage("Check your network connection.");
            builder.setPositiveButton("OK", new NetworkRetryListener(this));
            // Because the dialog is not cancelable, it can only be left through OK, which repeats
            // the check and shows the dialog again while the device stays offline.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}

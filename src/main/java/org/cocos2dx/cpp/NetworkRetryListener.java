/*
 * OK-button listener for the offline dialog. Each click posts a full new network check to the UI
 * thread through ReachabilityManager.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class NetworkRetryListener implements DialogInterface.OnClickListener {

    final NetworkCheckTask task;

    NetworkRetryListener(NetworkCheckTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        ReachabilityManager.checkNetwork();
    }

}

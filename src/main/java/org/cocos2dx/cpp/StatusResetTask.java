/*
 * Runs 2000 ms after StatusResetScheduler posts it. It calls AppActivity.statusNone, then removes
 * any still-pending posts of itself from the handler.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

class StatusResetTask implements Runnable {

    final StatusResetScheduler owner;
    final Handler handler;

    StatusResetTask(StatusResetScheduler owner, Handler handler){
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run(){
        AppActivity.statusNone();
        handler.removeCallbacks(this);
    }

}

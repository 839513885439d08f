/*
 * When run, schedules a StatusResetTask 2000 ms later on the calling thread's Looper, so it must
 * run on a thread that has one.
 */
package org.cocos2dx.cpp;

import android.os.Handler;

final class StatusResetScheduler implements Runnable {

    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new StatusResetTask(this, handler), 2000);
    }

}

/*
 * Runnable that finishes the SplashActivity it was built with, whenever it is run or posted.
 */
package com.fenleren.unityplugin.GDTAdWarpper;

class SplashFinishTask implements Runnable {

    final SplashActivity activity;

    SplashFinishTask(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.finish();
    }

}

package com.fenleren.unityplugin.GDTAdWarpper;

class ShowAdTask implements Runnable {
    final InterstitialAdHolder holder;
    ShowAdTask(InterstitialAdHolder holder1) {
        holder=holder1;

    }
    @Override
    public void run() {
        holder.ad.showAD();
    }
}

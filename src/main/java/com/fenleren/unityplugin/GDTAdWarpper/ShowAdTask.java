package com.fenleren.unityplugin.GDTAdWarpper;

public class ShowAdTask implements Runnable {
    final RewardVideoAdWrapper holder;
    public ShowAdTask(RewardVideoAdWrapper holder1) {
        holder=holder1;

    }
    @Override
    public void run() {
        holder.ad.showAD();
    }
}

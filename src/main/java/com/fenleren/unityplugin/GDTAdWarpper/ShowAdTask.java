package com.fenleren.unityplugin.GDTAdWarpper;

class ShowAdTask implements Runnable {
    final RewardVideoAdWrapper holder;
    ShowAdTask(RewardVideoAdWrapper holder1) {
        holder=holder1;

    }
    @Override
    public void run() {
        holder.ad.showAD();
    }
}

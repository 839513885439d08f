package com.fenleren.unityplugin.GDTAdWarpper;

/**
 * Shows a reward video through the SDK the way ShowAdTask does, for tests outside this package.
 */
public class RewardVideoShow {
    public static void show(RewardVideoAdWrapper wrapper) {
        new ShowAdTask(wrapper).run();
    }
}

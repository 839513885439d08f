/*
 * Runnable that tells the user whether a purchase restore succeeded. The dialog appears over
 * AppActivity.my, with OK mapped to confirmPositive and NO mapped to confirmNegative.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;

final class RestoreResultDialogTask implements Runnable {

    final boolean success;

    RestoreResultDialogTask(boolean success){
        this.success = success;
    }

    @Override
    public void run(){
        String msg;
        // The flag chooses between two fixed messages. false always gives the same failure text,
        // whatever caused the failure.
        if(success){
            msg = "Your purchase has been restored.";
        }else{
            msg = "Processing failed.";
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(AppActivity.my);
        dialog.setTitle("");
        dialog.setMessage(msg);
        dialog.setPositiveButton("OK", new RestoreOkListener(this));
        dialog.setNegativeButton("NO", new RestoreCancelListener(this));
        dialog.create().show();
    }

}

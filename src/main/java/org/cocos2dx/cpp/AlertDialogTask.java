/*
 * Runnable that shows a one-button alert with the given message over AppActivity.my. Pressing the
 * button calls AppActivity.confirmPositive.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;

final class AlertDialogTask implements Runnable {

    final String message;
    final String positiveText;

    AlertDialogTask(String message, String positiveText){
        this.message = message;
        this.positiveText = positiveText;
    }

    @Override
    public void run(){
        // Building and showing the dialog needs the UI thread and a non-null AppActivity.my.
        AlertDialog.Builder dialog = new AlertDialog.Builder(AppActivity.my);
        dialog.setTitle("");
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveText, new AlertPositiveListener(this));
        dialog.create().show();
    }

}

/*
 * Runnable that shows a two-button dialog over AppActivity.my with a message and button labels
 * fixed at construction. The positive button calls AppActivity.confirmPositive and the negative
 * button calls AppActivity.confirmNegative.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;

final class ConfirmDialogTask implements Runnable {

    final String message;
    final String positiveText;
    final String negativeText;

    ConfirmDialogTask(String message, String positiveText, String negativeText){
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void run(){
        // Building and showing the dialog needs the UI thread and a non-null AppActivity.my.
        AlertDialog.Builder dialog = new AlertDialog.Builder(AppActivity.my);
        dialog.setTitle("");
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveText, new ConfirmPositiveListener(this));
        dialog.setNegativeButton(negativeText, new ConfirmNegativeListener(this));
        dialog.create().show();
    }

}

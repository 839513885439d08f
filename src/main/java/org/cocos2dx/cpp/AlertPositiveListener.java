/*
 * Click listener for the single alert button. Every click reports a positive confirmation to
 * AppActivity, whatever dialog and button id are passed.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class AlertPositiveListener implements DialogInterface.OnClickListener {

    final AlertDialogTask dialog;

    AlertPositiveListener(AlertDialogTask dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppActivity.confirmPositive();
    }
}

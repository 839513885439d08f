/*
 * Positive-button listener for ConfirmDialogTask. Every click calls AppActivity.confirmPositive,
 * whatever dialog and button id are passed.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {

    final ConfirmDialogTask dialog;

    ConfirmPositiveListener(ConfirmDialogTask dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppActivity.confirmPositive();
    }
}

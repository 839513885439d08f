/*
 * Negative-button listener for ConfirmDialogTask. Every click calls AppActivity.confirmNegative,
 * whatever dialog and button id are passed.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {

    final ConfirmDialogTask dialog;

    ConfirmNegativeListener(ConfirmDialogTask dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppActivity.confirmNegative();
    }
}

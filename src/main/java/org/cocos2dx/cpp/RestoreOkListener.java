/*
 * Positive-button listener for the restore-result dialog. Every click calls
 * AppActivity.confirmPositive, whatever dialog and button id are passed.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class RestoreOkListener implements DialogInterface.OnClickListener {

    final RestoreResultDialogTask dialog;

    RestoreOkListener(RestoreResultDialogTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppActivity.confirmPositive();
    }
}

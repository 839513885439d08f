/*
 * Negative-button listener for the restore-result dialog. Every click calls
 * AppActivity.confirmNegative, whatever dialog and button id are passed.
 */
package org.cocos2dx.cpp;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {

    final RestoreResultDialogTask dialog;

    RestoreCancelListener(RestoreResultDialogTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppActivity.confirmNegative();
    }
}

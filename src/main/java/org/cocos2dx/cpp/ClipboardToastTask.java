/*
 * Runnable that shows a short toast confirming a clipboard copy, using AppActivity.my as its
 * context.
 */
package org.cocos2dx.cpp;

import android.widget.Toast;

final class ClipboardToastTask implements Runnable {

    @Override
    public void run() {
        Toast toast = Toast.makeText(AppActivity.my, "Copied to Clipboard", Toast.LENGTH_SHORT);
        toast.show();
    }

}

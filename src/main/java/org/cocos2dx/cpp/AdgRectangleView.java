/*
 * LinearLayout used in place of a rectangle ad view. setUp only writes a debug log line, and
 * destroy, pause, resume and stop do nothing.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class AdgRectangleView extends LinearLayout {

    public AdgRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returns early when the view is shown in the layout editor.
        if( isInEditMode() )
            return;
    }

    public void setUp(Context context, String mediaKey) {
        Log.d("ADGListener", "setUp adg.");
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

}

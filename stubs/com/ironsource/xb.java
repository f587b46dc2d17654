// Stand-in for ironSource's test-suite view (com.ironsource.xb): a frame holding the test-suite web view.
package com.ironsource;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class xb {
    /** Frame shown on the test-suite screen. */
    public FrameLayout c;
    /** The test-suite web view put in the frame. */
    public View d;

    public xb(Context context) {
        this.c = new FrameLayout(context);
        this.d = new WebView(context);
    }
}

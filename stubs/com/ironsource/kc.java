// Stand-in for ironSource's ad web controller (com.ironsource.kc): its WebView and the page's UI-ready hook.
package com.ironsource;

import android.webkit.WebView;

/** Controls the ad's web view; scripts run in it as javascript: URLs. */
public class kc {
    /** The ad's web view. */
    public final WebView c;
    /** True once the page told that its UI is ready. */
    public volatile boolean d;

    public kc(WebView webView) {
        this.c = webView;
    }

    /** The page's bridge into the controller. */
    public class b {
        /** The page's UI is ready: the controller may show the ad. */
        public void onUIReady() {
            d = true;
        }
    }
}

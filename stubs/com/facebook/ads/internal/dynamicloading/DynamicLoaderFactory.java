// Stand-in for the Facebook Audience Network SDK's DynamicLoaderFactory: hands out the loader (one per process).
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public final class DynamicLoaderFactory {
    private static DynamicLoader loader;

    private DynamicLoaderFactory() {
    }

    public static synchronized DynamicLoader makeLoader(Context context) {
        if (loader == null) {
            loader = new DynamicLoader();
        }
        return loader;
    }
}

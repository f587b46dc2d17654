// Stand-in for the Facebook Audience Network SDK's DynamicLoader: creates the API objects of the loaded SDK.
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoader {
    public MediaViewApi createMediaViewApi() {
        return new MediaViewApi();
    }
}

// Stand-in for the Facebook Audience Network SDK's MediaViewApi: the loaded implementation that fills a MediaView.
package com.facebook.ads.internal.api;

import android.widget.ImageView;

import com.facebook.ads.MediaView;

public class MediaViewApi {
    /** Puts the media content view (an image view) into the media view. */
    public void initialize(AdViewConstructorParams params, MediaView view) {
        view.addView(new ImageView(params.getContext()));
    }
}

package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import listener.RequestListener;

import targets.ViewTarget;
import targets.Target;

public class SvgSoftwareLayerSetter implements RequestListener {

    @Override
    public final void onLoadFailed(Target target) {

        ImageView view = (ImageView) ((ViewTarget)target).view;

        //LAYER_TYPE_NONE：表示视图没有特殊的硬件加速需求，系统将根据硬件加速的实际情况自动选择渲染方式。
        //可能是硬件加速或软件渲染
        //LAYER_TYPE_NONE：The view has no special hardware acceleration requirement,
        //and the system will automatically choose a rendering approach based on hardware acceleration.
        //It may be hardware acceleration or software rendering.

        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onResourceReady(Object resource, Target target) {


        // Request the image view hosting the svg to use software rendering:
        PictureDrawable pictureDrawable = (PictureDrawable) resource;
        ImageView view = (ImageView) ((ViewTarget)target).view;

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}

package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {

        ImageView view = (ImageView) ((ViewTarget)target).getView();

        //LAYER_TYPE_NONE：表示视图没有特殊的硬件加速需求，系统将根据硬件加速的实际情况自动选择渲染方式。
        //可能是硬件加速或软件渲染
        //LAYER_TYPE_NONE：The view has no special hardware acceleration requirement,
        //and the system will automatically choose a rendering approach based on hardware acceleration.
        //It may be hardware acceleration or software rendering.

        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public final boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {


        // Request the image view hosting the svg to use software rendering:
        ImageView view = (ImageView) ((ViewTarget)target).getView();

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}

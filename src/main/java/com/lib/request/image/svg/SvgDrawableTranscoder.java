package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    //TODO: 使用后台线程进行转码
    //TODO:Use background threads for transcoding

    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> in, Options options) {
        SVG svgDocument = in.get();
        Picture picture = svgDocument.renderToPicture(null);
        //TODO: 此处创建 PictureDrawable，更好方案是否是使用自定义 Drawable,直接绘制 Picture 对象.
        //TODO:Create a PictureDrawable here, how about using a custom Drawable to directly draw a Picture object?
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}

/*
 * Parses an SVG input stream into an AndroidSVG document for Glide. It overrides the document's
 * width and height with the requested size unless Glide passed its original-size marker. Parse
 * failures are reported as IOException, so Glide treats them as a failed load.
 */
package com.lib.request.image.svg;

import java.io.IOException;
import java.io.InputStream;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream without inspecting it, so a non-SVG source only fails later inside
     * decode.
     */
    @Override
    public final boolean handles(InputStream inputStream, Options options) {
        //TODO: 可以检查 XML 声明是否存在
        //TODO:Can check if XML declaration exists
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream inputStream, int width, int height, Options options) throws IOException {
        try {
            SVG svgDocument = SVG.getFromInputStream(inputStream);

            //重设SVG尺寸。默认值是 SVG 在其编码中的尺寸
            //重设宽/高可以在SVG不指定固有尺寸时使用
            //Integer.MIN_VALUE keeps the original size
            if (width != Integer.MIN_VALUE) {
                svgDocument.setDocumentWidth(width);
            }

            if (height != Integer.MIN_VALUE) {
                svgDocument.setDocumentHeight(height);
            }

            return new SimpleResource<>(svgDocument);

        } catch (SVGParseException e) {
            // Wrapping SVGParseException fits the IOException contract of decode while keeping the
            // parse error attached as the cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}

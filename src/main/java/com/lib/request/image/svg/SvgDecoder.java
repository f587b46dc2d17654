package com.lib.request.image.svg;

import java.io.IOException;
import java.io.InputStream;

import svg.SvgDocument;
import svg.SvgLength;
import svg.SvgParseException;
import svg.SvgParser;
import svg.SvgRootElement;

import load.DecodeOptions;
import load.ResourceDecoder;

import resource.Resource;

import holder.SimpleResource;

public class SvgDecoder implements ResourceDecoder {

    @Override
    public final boolean handles(Object inputStream, DecodeOptions options) {
        //TODO: 可以检查 XML 声明是否存在
        //TODO:Can check if XML declaration exists
        return true;
    }

    @Override
    public final Resource decode(Object in, int width, int height, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) in;

        try {
            SvgParser parser = new SvgParser();
            SvgDocument svgDocument = parser.parse(inputStream);

            //重设SVG尺寸。默认值是 SVG 在其编码中的尺寸
            //重设宽/高可以在SVG不指定固有尺寸时使用
            //Integer.MIN_VALUE keeps the original size
            if (width != Integer.MIN_VALUE) {
                SvgRootElement root = svgDocument.rootElement;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.width = new SvgLength((float) width);
            }

            if (height != Integer.MIN_VALUE) {
                SvgRootElement root = svgDocument.rootElement;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.height = new SvgLength((float) height);
            }

            return new SimpleResource(svgDocument);

        } catch (SvgParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}

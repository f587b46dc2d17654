/*
 * Draws an ImageView's drawable clipped to a rounded rectangle when RoundCornerConfig.enabled is
 * set, and uses plain ImageView drawing otherwise. The clip path is built lazily on the first draw
 * from the view's current size and then cached. onSizeChanged clears the cached path so the next
 * draw rebuilds it for the new size.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.android13.R;

import config.RoundCornerConfig;

public class RoundRectImageView extends ImageView {
    /**
     * Overwritten in the three-argument constructor, which the two-argument one also reaches; the
     * fixed per-corner radii below are only used when this ends up 0.
     */
    public int cornerRadius = 14;
    public final int topLeftRadius = 14;
    public final int topRightRadius = 14;
    public final int bottomRadius = 14;

    public Path clipPath;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast truncates the float dimension, e.g. 14.7 px becomes 14.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!RoundCornerConfig.enabled) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();

        if(drawable == null){
            return;
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // A drawable with no intrinsic size reports -1, not 0, so it still gets drawn.
        if (w == 0 || h == 0) {
            return; // nothing to draw
        }

        Matrix matrix = getImageMatrix();
        if (matrix == null && getPaddingTop() == 0) {
            drawable.draw(canvas);
        } else {
            int saveCount = canvas.getSaveCount();
            canvas.save();

            if(clipPath == null ){
                clipPath = new Path();
                int left = cornerRadius != 0 ? cornerRadius : topLeftRadius;
                int right = cornerRadius != 0 ? cornerRadius : topRightRadius;
                int bottom = cornerRadius != 0 ? cornerRadius : bottomRadius;
                int width = getWidth();
                int height = getHeight();

                clipPath.reset();
                // Each corner is a quadratic curve whose control point is the view corner. For a
                // 200x100 view with radius 14, the path starts at (14,0), curves via (0,0) to
                // (0,14), and runs down to (0,86). It then rounds to (14,100), runs along the
                // bottom to (186,100), rises to (200,14) and curves back to (186,0).
                clipPath.moveTo(left, 0);
                clipPath.quadTo(0, 0, 0, left);
                clipPath.lineTo(0, height - bottom);
                clipPath.quadTo(0, height, bottom, height);
                clipPath.lineTo(width - bottom, height);
                clipPath.quadTo(width, height, width, height - bottom);
                clipPath.lineTo(width, right);
                clipPath.quadTo(width, 0, width - right, 0);
                clipPath.lineTo(left, 0);
                clipPath.close();
            }

            // The clip is set before translating by padding, so the rounded corners follow the
            // full view bounds rather than the padded content area.
            canvas.clipPath(clipPath);
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (matrix != null) {
                canvas.concat(matrix);
            }

            drawable.draw(canvas);
            // Restoring to the saved count undoes the clip, translation and matrix together, so
            // later drawing on this canvas is unaffected.
            canvas.restoreToCount(saveCount);
        }
    }
}

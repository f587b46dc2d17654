/*
 * Draws RoundRectImageView into a bitmap canvas that records the Path passed to clipPath, with a
 * 50 x 50 drawable that only counts its draws. With rounded corners on, the clip must start at (r,
 * 0), r being preview_corner truncated to int, and its bounds must follow the view's current size.
 * With RoundCornerConfig.enabled off no clip is made and the image is still drawn once.
 */
package com.welrovan.theme.store.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;

import com.welrovan.android13.R;

import config.RoundCornerConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPath;

/** H1: the rounded preview image. */
@RunWith(RobolectricTestRunner.class)
public class RoundRectImageViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Path clip;
    private int draws;

    @After
    public void restore() {
        // enabled is static, so restoring it keeps one test's setting from reaching the next.
        RoundCornerConfig.enabled = true;
    }

    private final RoundRectImageView view = new RoundRectImageView(app, null);

    private void draw(int width, int height) {
        // A new drawable per call; its intrinsic 50 x 50 gives the view an image size, and its
        // draw only counts.
        view.setImageDrawable(new ColorDrawable(Color.RED) {
            @Override public int getIntrinsicWidth() { return 50; }
            @Override public int getIntrinsicHeight() { return 50; }
            @Override public void draw(Canvas c) { draws++; }
        });
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            // Records the last path clipped, then clips as normal.
            @Override public boolean clipPath(Path path) { clip = path; return super.clipPath(path); }
        });
    }

    @Test
    public void clipsToCornersOfPreviewCornerAtCurrentSize() {
        draw(100, 80);
        // Truncated to int to match the x of the expected first point.
        float r = (int) app.getResources().getDimension(R.dimen.preview_corner);
        assertEquals(1, draws);
        // The outline starts with a move to (r, 0), just past the top-left corner.
        assertEquals(new ShadowPath.Point(r, 0, ShadowPath.Point.Type.MOVE_TO), shadowOf(clip).getPoints().get(0));
        RectF bounds = new RectF();
        clip.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 80), bounds);
        // Drawing again at double size must give a path with the new bounds, not the old ones.
        draw(200, 160);
        clip.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 200, 160), bounds);
    }

    @Test
    public void disabledDrawsAsPlainImageView() {
        RoundCornerConfig.enabled = false;
        draw(100, 80);
        assertNull(clip);
        assertEquals(1, draws);
    }
}

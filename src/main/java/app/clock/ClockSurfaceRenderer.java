package app.clock;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.welrovan.android13.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Sets up a ClockRenderer on a GL surface and draws the clock, each sprite's shadow first. */
public final class ClockSurfaceRenderer implements GLSurfaceView.Renderer {
    /** For each texture slot, the sprites that drawHand's and drawTinted's switch bind to it. */
    static final int[][] SLOT_SPRITES = {
            {0, 1, 27, 32, 42}, {2, 33, 38}, {6, 7, 13, 23}, {3, 35}, {4, 5, 19, 29}, {21}, {10, 11, 15},
            {8, 16}, {9, 22}, {14}, {18, 34}, {12}, {17}, {24}, {25}, {26, 28, 37}, {30, 31}, {36}, {39},
            {40}, {41}, {43}, {44}, {20}};
    private static final int[] DRAWABLES = {
            R.drawable.clock_00, R.drawable.clock_01, R.drawable.clock_02, R.drawable.clock_03,
            R.drawable.clock_04, R.drawable.clock_05, R.drawable.clock_06, R.drawable.clock_07,
            R.drawable.clock_08, R.drawable.clock_09, R.drawable.clock_10, R.drawable.clock_11,
            R.drawable.clock_12, R.drawable.clock_13, R.drawable.clock_14, R.drawable.clock_15,
            R.drawable.clock_16, R.drawable.clock_17, R.drawable.clock_18, R.drawable.clock_19,
            R.drawable.clock_20, R.drawable.clock_21, R.drawable.clock_22, R.drawable.clock_23};

    private final Context context;
    ClockRenderer clock;

    public ClockSurfaceRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ClockRenderer clock = new ClockRenderer();
        clock.angles = new float[45];
        clock.baseX = new float[45];
        clock.baseY = new float[45];
        clock.sprites = new Sprite[45];
        for (int i = 0; i < 45; i++) {
            clock.sprites[i] = new Sprite();
            clock.setColor(i, 255, 255, 255);
        }
        clock.textures = new int[24];
        gl.glGenTextures(24, clock.textures, 0);
        clock.metrics = context.getResources().getDisplayMetrics();
        clock.depth = -1.5F;
        clock.smoothMotion = true;
        clock.setFlipped(false);
        for (int slot = 0; slot < 24; slot++) {
            clock.loadTexture(gl, context, slot, DRAWABLES[slot], SLOT_SPRITES[slot]);
        }
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.clock = clock;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        float ratio = (float) width / height;
        // A perspective view: a sprite sits scale times deeper, so its size follows its texture.
        gl.glFrustumf(-ratio, ratio, -1.0F, 1.0F, 1.0F, 1000.0F);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        clock.updateAngles(clock.flipped);
        for (int i = 0; i < 45; i++) {
            clock.drawHand(gl, false, i);
            clock.drawTinted(gl, false, i);
        }
    }
}

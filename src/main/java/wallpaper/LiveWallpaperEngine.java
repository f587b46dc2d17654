package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.nio.FloatBuffer;

import effect.LiveWallpaperCore;

/**
 * The Xperia live wallpaper: its background picture (data.path, or a placeholder when that is empty or
 * unreadable) with bands of light flowing across it; data.type picks their number and colour. It draws
 * through libGDX's GL API (Gdx.gl); while there is no GL there, render keeps the bands' vertices only.
 */
public class LiveWallpaperEngine implements ApplicationListener {
    /** Points along each band, and the seconds one wave of a band takes to pass. */
    static final int SEGMENTS = 48;
    static final float PERIOD = 6F;

    public final Context context;
    public final LiveWallpaperData data;
    /** The style data.type gives: how many bands, and their tint (0–1). */
    public int bands;
    public float red;
    public float green;
    public float blue;
    public Bitmap background;
    /** The background quad and each band, as x, y, u, v triangle strips in GL coordinates. */
    public final FloatBuffer backgroundVertices = LiveWallpaperCore.floats(16);
    public FloatBuffer[] bandVertices;
    private long startTime;
    private long pauseTime;
    private boolean glReady;
    private int program;
    private int texture;

    public LiveWallpaperEngine(Context context, LiveWallpaperData data) {
        this.context = context;
        this.data = data;
        switch (data.type) {
            case "3":
                style(4, 1.0F, 0.45F, 0.75F);
                break;
            case "5":
                style(3, 0.35F, 1.0F, 0.6F);
                break;
            default:
                style(2, 0.35F, 0.7F, 1.0F);
                break;
        }
        backgroundVertices.put(new float[]{-1F, 1F, 0F, 0F, -1F, -1F, 0F, 1F, 1F, 1F, 1F, 0F, 1F, -1F, 1F, 1F});
        bandVertices = new FloatBuffer[bands];
        for (int i = 0; i < bands; i++) {
            bandVertices[i] = LiveWallpaperCore.floats((SEGMENTS + 1) * 2 * 4);
        }
    }

    private void style(int bands, float red, float green, float blue) {
        this.bands = bands;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void create() {
        startTime = SystemClock.uptimeMillis();
        background = LiveWallpaperCore.loadPicture(context, data.path);
    }

    @Override
    public void resize(int width, int height) {
        if (Gdx.gl != null) {
            Gdx.gl.glViewport(0, 0, width, height);
        }
    }

    @Override
    public void render() {
        float time = (SystemClock.uptimeMillis() - startTime) / 1000F / PERIOD;
        for (int k = 0; k < bands; k++) {
            // Band k flows around its own height, thinning and widening as it goes; its light takes the
            // background's colours under it.
            float base = -0.6F + 1.2F * (k + 0.5F) / bands;
            FloatBuffer band = bandVertices[k];
            band.clear();
            for (int j = 0; j <= SEGMENTS; j++) {
                float s = (float) j / SEGMENTS;
                float y = base + 0.15F * (float) Math.sin(2 * Math.PI * (0.8F * s + time + (float) k / bands));
                float half = 0.04F + 0.03F * (float) Math.sin(2 * Math.PI * (s + 0.5F * time + 0.3F * k));
                band.put(s * 2F - 1F).put(y + half).put(s).put((1F - y - half) / 2F);
                band.put(s * 2F - 1F).put(y - half).put(s).put((1F - y + half) / 2F);
            }
        }
        GL20 gl = Gdx.gl;
        if (gl == null) {
            return;
        }
        if (!glReady) {
            // A new GL context (first frame, or after a pause lost it) needs the shader and texture again.
            program = LiveWallpaperCore.buildProgram(gl);
            texture = gl.glGenTexture();
            LiveWallpaperCore.uploadTexture(gl, texture, background);
            glReady = true;
        }
        gl.glClearColor(0F, 0F, 0F, 1F);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        LiveWallpaperCore.drawStrip(gl, program, texture, backgroundVertices, 4, 1F, 1F, 1F, 1F);
        gl.glEnable(GL20.GL_BLEND);
        gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        for (FloatBuffer band : bandVertices) {
            LiveWallpaperCore.drawStrip(gl, program, texture, band, (SEGMENTS + 1) * 2, red, green, blue, 0.6F);
        }
        gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void pause() {
        pauseTime = SystemClock.uptimeMillis();
    }

    @Override
    public void resume() {
        // The bands go on from where they stopped, on a GL context that may be new.
        startTime += SystemClock.uptimeMillis() - pauseTime;
        glReady = false;
    }

    @Override
    public void dispose() {
        if (glReady && Gdx.gl != null) {
            Gdx.gl.glDeleteTexture(texture);
            Gdx.gl.glDeleteProgram(program);
        }
        glReady = false;
    }
}

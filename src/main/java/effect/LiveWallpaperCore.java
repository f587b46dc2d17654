package effect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.welrovan.android13.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The wave wallpaper: its picture cut into columns spacing px apart, each column moved up
 * and down by a sine wave that travels across the screen. It draws through libGDX's GL API (Gdx.gl); while
 * there is no GL there, render keeps the wave state (offsets and vertices) only.
 */
public class LiveWallpaperCore implements ApplicationListener {
    /** Wave height and length in px, and the seconds one wave takes to pass a point. */
    static final float AMPLITUDE = 12F;
    static final float WAVELENGTH = 360F;
    static final float PERIOD = 2F;
    private static final String VERTEX = "attribute vec4 a_position;\nattribute vec2 a_texCoord0;\n"
            + "varying vec2 v_uv;\nvoid main() {\n  v_uv = a_texCoord0;\n  gl_Position = a_position;\n}\n";
    private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "uniform sampler2D u_texture;\nuniform vec4 u_color;\nvarying vec2 v_uv;\n"
            + "void main() {\n  gl_FragColor = texture2D(u_texture, v_uv) * u_color;\n}\n";

    public final Context context;
    public final int spacing;
    public BroadcastReceiver receiver;
    /** The picture, null before the first reload and after dispose; a changed one is uploaded on the next render. */
    public volatile Bitmap picture;
    private volatile boolean pictureChanged;
    public int width;
    public int height;
    /** Each column's vertical offset in px at the last render. */
    public float[] offsets = new float[0];
    /** x, y, u, v of each column's top and bottom vertex, in GL coordinates: one triangle strip. */
    public FloatBuffer vertices;
    private long startTime;
    private long pauseTime;
    private boolean glReady;
    private int program;
    private int texture;

    public LiveWallpaperCore(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    /**
     * Reads the picture from the path that the live wallpapers' preferences hold for the wave, or
     * the placeholder when there is none or it can't be read; the next render shows it.
     */
    public void reloadPicture() {
        String path = context.getSharedPreferences("live_wallpaper_shared_preferences", 4)
                .getString("wave_wallpaper_background_path", "");
        picture = loadPicture(context, path);
        pictureChanged = true;
    }

    /** The picture at path, or the placeholder when path is empty or the file can't be read. */
    public static Bitmap loadPicture(Context context, String path) {
        Bitmap bitmap = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        return bitmap != null ? bitmap
                : BitmapFactory.decodeResource(context.getResources(), R.drawable.livewallpaper_placeholder);
    }

    @Override
    public void create() {
        startTime = SystemClock.uptimeMillis();
        reloadPicture();
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // One column every spacing px, the last one on the right edge.
        int columns = (width + spacing - 1) / spacing + 1;
        offsets = new float[columns];
        vertices = floats(columns * 2 * 4);
        if (Gdx.gl != null) {
            Gdx.gl.glViewport(0, 0, width, height);
        }
    }

    @Override
    public void render() {
        if (vertices == null) {
            return;
        }
        float time = (SystemClock.uptimeMillis() - startTime) / 1000F;
        // The picture is drawn AMPLITUDE px beyond the top and bottom, so a moved column leaves no gap.
        float margin = AMPLITUDE * 2F / height;
        vertices.clear();
        for (int i = 0; i < offsets.length; i++) {
            float x = Math.min(i * spacing, width);
            offsets[i] = AMPLITUDE * (float) Math.sin(2 * Math.PI * (x / WAVELENGTH - time / PERIOD));
            float glX = x / width * 2F - 1F;
            float glY = offsets[i] * 2F / height;
            vertices.put(glX).put(1F + margin + glY).put(x / width).put(0F);
            vertices.put(glX).put(-1F - margin + glY).put(x / width).put(1F);
        }
        GL20 gl = Gdx.gl;
        if (gl == null) {
            return;
        }
        if (!glReady) {
            // A new GL context (first frame, or after a pause lost it) needs the shader and texture again.
            program = buildProgram(gl);
            texture = gl.glGenTexture();
            pictureChanged = true;
            glReady = true;
        }
        Bitmap bitmap = picture;
        if (pictureChanged && bitmap != null) {
            uploadTexture(gl, texture, bitmap);
        }
        pictureChanged = false;
        gl.glClearColor(0F, 0F, 0F, 1F);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (bitmap != null) {
            drawStrip(gl, program, texture, vertices, offsets.length * 2, 1F, 1F, 1F, 1F);
        }
    }

    @Override
    public void pause() {
        pauseTime = SystemClock.uptimeMillis();
    }

    @Override
    public void resume() {
        // The wave goes on from where it stopped, on a GL context that may be new.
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
        picture = null;
    }

    /** Compiles and links the textured, tinted shader: attribute 0 is the position, 1 the texture coordinate. */
    public static int buildProgram(GL20 gl) {
        int program = gl.glCreateProgram();
        gl.glAttachShader(program, compile(gl, GL20.GL_VERTEX_SHADER, VERTEX));
        gl.glAttachShader(program, compile(gl, GL20.GL_FRAGMENT_SHADER, FRAGMENT));
        gl.glBindAttribLocation(program, 0, "a_position");
        gl.glBindAttribLocation(program, 1, "a_texCoord0");
        gl.glLinkProgram(program);
        return program;
    }

    /** Uploads the bitmap as RGBA into the texture, its longer side at most 2048 px. */
    public static void uploadTexture(GL20 gl, int texture, Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > 2048) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2048 / longer, bitmap.getHeight() * 2048 / longer, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4);
        for (int c : argb) {
            rgba.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        rgba.flip();
        gl.glBindTexture(GL20.GL_TEXTURE_2D, texture);
        gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
        gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
        // Pictures of any size: GLES 2 needs clamped edges for those.
        gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
        gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
        gl.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, w, h, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
    }

    /** Draws count vertices of x, y, u, v as a triangle strip with the texture, tinted by r, g, b, a. */
    public static void drawStrip(GL20 gl, int program, int texture, FloatBuffer vertices, int count,
                                 float r, float g, float b, float a) {
        gl.glUseProgram(program);
        gl.glBindTexture(GL20.GL_TEXTURE_2D, texture);
        gl.glUniform1i(gl.glGetUniformLocation(program, "u_texture"), 0);
        gl.glUniform4f(gl.glGetUniformLocation(program, "u_color"), r, g, b, a);
        gl.glEnableVertexAttribArray(0);
        gl.glEnableVertexAttribArray(1);
        vertices.position(0);
        gl.glVertexAttribPointer(0, 2, GL20.GL_FLOAT, false, 16, vertices);
        vertices.position(2);
        gl.glVertexAttribPointer(1, 2, GL20.GL_FLOAT, false, 16, vertices);
        gl.glDrawArrays(GL20.GL_TRIANGLE_STRIP, 0, count);
    }

    /** A direct float buffer in native order, as GL reads it. */
    public static FloatBuffer floats(int count) {
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    private static int compile(GL20 gl, int type, String source) {
        int shader = gl.glCreateShader(type);
        gl.glShaderSource(shader, source);
        gl.glCompileShader(shader);
        return shader;
    }
}

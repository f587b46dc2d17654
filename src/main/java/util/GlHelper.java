package util;

import javax.microedition.khronos.opengles.GL10;

/** Small GL10 helpers used by the clock. */
public final class GlHelper {
    private GlHelper() {
    }

    /** A linear map: v / d × m + a. */
    public static float linear(float v, float d, float m, float a) {
        return v / d * m + a;
    }

    /** Scales the current matrix by base + value / span × amount (a pulse of size amount over span). */
    public static void pulse(float value, float span, float amount, GL10 gl, float base) {
        float factor = base + value / span * amount;
        gl.glScalef(factor, factor, factor);
    }
}

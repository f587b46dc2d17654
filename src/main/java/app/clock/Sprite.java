package app.clock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One clock sprite: a unit quad (-1..1) carrying the texture bound before draw. ClockRenderer
 * places it at scale × its base point, so a smaller texture (larger scale) sits deeper and looks
 * smaller. red, green and blue are the tint in 0–255.
 */
public final class Sprite {
    private static final FloatBuffer VERTICES = buffer(-1F, -1F, 1F, -1F, -1F, 1F, 1F, 1F);
    // ClockRenderer turns every sprite half round the xy diagonal, which swaps x and y, so the
    // texture is laid on with its axes swapped too and shows upright.
    private static final FloatBuffer TEX_COORDS = buffer(0F, 1F, 0F, 0F, 1F, 1F, 1F, 0F);

    public float scale = 1.0F;
    public int textureWidth;
    public int red;
    public int green;
    public int blue;

    /** Draws the quad as a triangle strip through the vertex and texture-coordinate arrays. */
    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, VERTICES);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEX_COORDS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    private static FloatBuffer buffer(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}

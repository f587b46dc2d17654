// Stand-in for an R8-merged math helper of androidx.appcompat.graphics.drawable (obfuscated name a_2): z(a, b, c, d) = (a - b) * c + d.
package androidx.appcompat.graphics.drawable;

public final class a_2 {
    private a_2() {
    }

    public static float z(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}

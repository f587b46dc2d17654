// Stand-in for an R8-merged helper class of androidx.recyclerview (obfuscated name a_2): s(Object) is a non-null check.
package androidx.recyclerview.widget;

public final class a_2 {
    private a_2() {
    }

    /** Throws NullPointerException for null; otherwise returns quietly. */
    public static void s(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

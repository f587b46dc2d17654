// Stand-in for androidx.window's WindowAreaControllerImpl: b() tells a presentation callback that no window area is available.
package androidx.window.area;

public class WindowAreaControllerImpl {
    /** Ends the session request at once: there is no rear display window area to present on. */
    public static void b(WindowAreaPresentationSessionCallback callback) {
        callback.onSessionEnded(new IllegalStateException("There is no rear display window area available"));
    }
}

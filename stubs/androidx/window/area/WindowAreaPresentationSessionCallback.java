// Stand-in for androidx.window's WindowAreaPresentationSessionCallback: told when a presentation session ends.
package androidx.window.area;

public interface WindowAreaPresentationSessionCallback {
    void onSessionEnded(Throwable t);
}

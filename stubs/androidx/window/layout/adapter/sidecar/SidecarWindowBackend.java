// Stand-in for androidx.window's SidecarWindowBackend: only its callback wrapper, whose a() hands a layout to the callback.
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.WindowLayoutInfo;
import java.util.function.Consumer;

public class SidecarWindowBackend {
    /** Wraps a layout-change callback registered for one activity. */
    public static final class WindowLayoutChangeCallbackWrapper {
        private final Consumer<WindowLayoutInfo> callback;

        public WindowLayoutChangeCallbackWrapper(Consumer<WindowLayoutInfo> callback) {
            this.callback = callback;
        }

        /** Hands the new layout to the callback. */
        public static void a(WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {
            wrapper.callback.accept(info);
        }
    }
}

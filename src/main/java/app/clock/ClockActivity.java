package app.clock;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/** Shows the GL clock on the whole screen. */
public class ClockActivity extends Activity {
    private GLSurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new GLSurfaceView(this);
        surfaceView.setRenderer(new ClockSurfaceRenderer(this));
        setContentView(surfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        super.onPause();
    }
}

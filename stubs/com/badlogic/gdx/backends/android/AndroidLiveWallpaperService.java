// Stand-in for libGDX's Android backend (gdx-backend-android) AndroidLiveWallpaperService: a WallpaperService whose engines run one ApplicationListener; it brings no GL context of its own, so Gdx.gl stays as the host set it.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;

public class AndroidLiveWallpaperService extends WallpaperService {
    /** The listener given to initialize. */
    public ApplicationListener listener;
    private boolean created;
    private boolean paused;

    /** Called when the first surface appears: the subclass calls initialize here. */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
    }

    @Override
    public Engine onCreateEngine() {
        return new AndroidWallpaperEngine();
    }

    @Override
    public void onDestroy() {
        if (created) {
            if (!paused) {
                listener.pause();
            }
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    /** Runs the listener: create on the first surface, resize on a size change, render each frame while visible. */
    public class AndroidWallpaperEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable frame = this::drawFrame;
        private boolean visible;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (listener == null) {
                onCreateApplication();
                if (listener == null) {
                    throw new IllegalStateException("onCreateApplication must call initialize");
                }
            }
            if (!created) {
                listener.create();
                created = true;
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            listener.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!created || visible == this.visible) {
                return;
            }
            this.visible = visible;
            if (visible) {
                if (paused) {
                    listener.resume();
                    paused = false;
                }
                handler.post(frame);
            } else {
                handler.removeCallbacks(frame);
                listener.pause();
                paused = true;
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            onVisibilityChanged(false);
            super.onSurfaceDestroyed(holder);
        }

        /**
         * Renders one frame and, while visible, asks for the next about 60 times a second. A
         * destroyed service renders nothing.
         */
        private void drawFrame() {
            if (!created) {
                return;
            }
            listener.render();
            if (visible) {
                handler.postDelayed(frame, 16);
            }
        }
    }
}

// Stand-in for libGDX's Android backend (gdx-backend-android) AndroidApplicationConfiguration: the settings a service hands to initialize.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** A backend switch as the services set it (obfuscated name); the stand-in backend has nothing it turns on. */
    public boolean e = true;
}

package com.pelvivex.syncnow;

/**
 * Loads the native library that holds Core's native methods. Core creates one in its static
 * block, so the library is loaded before any Core method runs.
 */
class Init {

    Init() {
        System.loadLibrary("Obsario");
    }
}

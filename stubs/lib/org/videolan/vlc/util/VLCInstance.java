/*
 * Stand-in for LibVLC (not on Maven Central): hands out the one player instance (see LibVLC).
 */
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

public class VLCInstance {

    private static LibVLC instance;

    public static synchronized LibVLC getLibVlcInstance() throws LibVlcException {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }
}

/*
 * Stand-in for LibVLC (not on Maven Central): the video player is not rebuilt here. It plays
 * nothing; its calls succeed and change nothing.
 */
package org.videolan.libvlc;

public class LibVLC {

    public boolean isPlaying() {
        return false;
    }

    public void play() {
    }

    public void pause() {
    }

    public void playMRL(String mrl) {
    }

    public void stop() {
    }
}

/*
 * Stand-in for LibVLC (not on Maven Central): the failure to start the player.
 */
package org.videolan.libvlc;

public class LibVlcException extends Exception {
}

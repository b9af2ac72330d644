/*
 * Stand-in side of the door camera SDK stand-in (stubs/native/egmediasdk.c, the library
 * cn.alrebex.it.pad.hdsdk.EgMediaPlayer loads): reads back what a player's native side holds, as
 * a test would ask the camera. No app code calls it. Like EgMediaPlayer it must not be
 * instrumented by Robolectric (pom.xml: org.robolectric.classesToNotInstrumentRegex), so that its
 * native method reaches the library.
 */
package egmedia;

public final class EgMediaState {

    private EgMediaState() {
    }

    /**
     * "released" for a released player, else "uuid=... started=0|1 playing=0|1 speaking=0|1
     * muted=0|1"; player is a cn.alrebex.it.pad.hdsdk.EgMediaPlayer.
     */
    public static native String of(Object player);
}

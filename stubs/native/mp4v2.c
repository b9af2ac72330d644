/*
 * Stand-in for libmp4v2.so (the MP4 file library that the door camera SDK, libegmediasdk, writes
 * recordings with). EgMediaPlayer loads it next to egmediasdk; the egmediasdk stand-in
 * (egmediasdk.c) has no frames to record and answers saveAsMp4 with false, so nothing here is
 * called: the library only has to be there. Built by the build into target/native/libmp4v2.so.
 */
const char *MP4GetLibVersionString(void) {
    return "mp4v2 stand-in";
}

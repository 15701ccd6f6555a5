// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player; not served by Maven Central): there are no native libraries to load, so loading and profiling record the call and do nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    /** Whether loadLibrariesOnce was called, for tests to read. */
    public static volatile boolean librariesLoaded;

    public static void loadLibrariesOnce(Object libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
    }
}

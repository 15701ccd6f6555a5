// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player; not served by Maven Central): the completion and error listeners the app implements.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}

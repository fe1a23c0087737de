/*
 * Playback event callbacks: start, pause, resume and cancel take no arguments, while progress and
 * seek each carry a long.
 */
package app.dispatch;

public interface PlaybackCallback {
    void onStart();

    void onProgress(long j);

    void onPause();

    void onResume();

    void onSeek(long j);

    void onCancel();
}

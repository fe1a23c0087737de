/*
 * Forwards a MediaPlayer completion callback to the static b_2.q0, passing only the finished
 * player.
 */
package app.preview.listeners;

import android.media.MediaPlayer;

import com.ixrevan.sns.presentation.screen.preview.selfie.b_2;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        b_2.q0(mediaPlayer);
    }
}

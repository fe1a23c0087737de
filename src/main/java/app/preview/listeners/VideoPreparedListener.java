/*
 * Forwards a MediaPlayer prepared callback to the static b_2.n0, passing only the ready player.
 */
package app.preview.listeners;

import android.media.MediaPlayer;

import com.ixrevan.sns.presentation.screen.preview.selfie.b_2;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        b_2.n0(mediaPlayer);
    }
}

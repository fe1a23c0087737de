/*
 * Passes a MediaPlayer error and its what and extra codes to b_2.o0, returning its handled flag.
 */
package app.preview.listeners;

import android.media.MediaPlayer;

import com.ixrevan.sns.presentation.screen.preview.selfie.b_2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return b_2.o0(mediaPlayer, what, extra);
    }
}

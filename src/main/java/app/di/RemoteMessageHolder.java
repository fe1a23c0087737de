package app.di;

import com.google.firebase.messaging.r_2;

/**
 * Immutable holder that only carries a received message reference.
 */
public final class RemoteMessageHolder {
    public final r_2 remoteMessage;

    public RemoteMessageHolder(r_2 remoteMessage) {
        this.remoteMessage = remoteMessage;
    }
}

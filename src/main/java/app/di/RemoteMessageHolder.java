/*
 * Final-field wrapper carrying one Firebase RemoteMessage, fixed at construction.
 */
package app.di;

import com.google.firebase.messaging.RemoteMessage;

public final class RemoteMessageHolder {
    public final RemoteMessage remoteMessage;

    public RemoteMessageHolder(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }
}

package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the SMS Retriever client (see {@link SmsRetriever}): listening starts at once. */
public final class SmsRetrieverClient {
    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    /** Starts listening for the next message with the app's hash (here: every delivered one). */
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}

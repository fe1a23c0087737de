/*
 * Adapts the adapter's Call callbacks to a ResultListener. A transport failure, or a response
 * whose raw HTTP response is not successful, becomes an ErrorSink passed to onError. A successful
 * response passes its body to onSuccess. When the listener is null, every result is dropped
 * without a call.
 */
package app.network;

import adapter.Call;
import adapter.Callback;
import adapter.Response;
import app.multiplex.ErrorSink;

public final class ResponseCallback implements Callback {
    public final ResultListener listener;

    public ResponseCallback(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public final void onFailure(Call call, Throwable th) {
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            ErrorSink errorSink = new ErrorSink(24, false);
            // On the failure path only cause is set; on the unsuccessful-response path only
            // response is set.
            errorSink.cause = th;
            resultListener.onError(errorSink);
        }
    }

    public final void onResponse(Call call, Response response) {
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            if (!response.rawResponse.isSuccessful()) {
                ErrorSink errorSink = new ErrorSink(24, false);
                errorSink.response = response;
                resultListener.onError(errorSink);
            } else {
                resultListener.onSuccess(response.body);
            }
        }
    }
}

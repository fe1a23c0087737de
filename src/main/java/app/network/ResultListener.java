/*
 * A receiver with one callback for an ApiError and one for a successful response body.
 */
package app.network;

public abstract class ResultListener {
    public abstract void onError(ApiError apiError);

    public abstract void onSuccess(Object obj);
}

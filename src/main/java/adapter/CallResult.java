package adapter;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * The future a call's result is delivered to; cancelling it with interruption cancels the call.
 */
public final class CallResult<T> extends CompletableFuture<T> {
    public final Call<?> call;

    public CallResult(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

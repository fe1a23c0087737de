/*
 * Resume state for UserRepository.logout, holding only the step label and the last resumed result.
 */
package app.rider.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserRepository repository;

    public LogoutContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags label with its sign bit before logout is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.logout(this);
    }
}

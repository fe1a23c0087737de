/*
 * Resume state for UserRepository.refreshToken. The value delivered on resume lands in result2,
 * and refreshToken is called again with this continuation.
 */
package app.rider.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object result2;
    public final UserRepository repository;

    public RefreshTokenContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // The sign bit on label marks this re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshToken(this);
    }
}

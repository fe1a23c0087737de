/*
 * Holds the suspended state of UserRepository.authenticate between steps: the step label, the last
 * result and the values saved across a suspension. On resume it hands itself back to authenticate.
 */
package app.rider.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthenticateContinuation extends ContinuationImpl {
    public boolean active;
    public String apiKey;
    public int label;
    public String name;
    public Object result;
    public final UserRepository repository;
    public String userId;
    public UserRepository receiver;

    public AuthenticateContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets the re-entered call tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.authenticate(null, null, false, null, this);
    }
}

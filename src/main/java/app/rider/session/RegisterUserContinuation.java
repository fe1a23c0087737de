/*
 * Suspended state of UserRepository.registerUser, with fields for the values it keeps across
 * suspensions: strings, a list and a Boolean. Resuming re-enters registerUser with five nulls and
 * this object.
 */
package app.rider.session;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterUserContinuation extends ContinuationImpl {
    public Boolean enabled;
    public Object fileName;
    public int label;
    public String mfaMain;
    public Object result;
    public final UserRepository repository;
    public String userId;
    public List vehicleId;
    public String name;

    public RegisterUserContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All five arguments are passed as null; the fields above are what this object hands back.
        return this.repository.registerUser(null, null, null, null, null, this);
    }
}

/*
 * Suspended state of UserRepository.updateFleets, shaped like the documents continuation: two
 * lists, two repository references, label and result. Resuming re-enters updateFleets with this
 * object.
 */
package app.rider.session;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateFleetsContinuation extends ContinuationImpl {
    public int label;
    public List rides;
    public Object result;
    public UserRepository receiver;
    public final UserRepository repository;
    public UserRepository caller;
    public List items;

    public UpdateFleetsContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here separates a resume from a first call of updateFleets.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateFleets(null, this);
    }
}

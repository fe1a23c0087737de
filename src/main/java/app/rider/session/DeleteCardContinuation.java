/*
 * Carries the suspended state of UserRepository.deleteCard. On resume it stores the incoming
 * result, flags label and calls deleteCard again with itself.
 */
package app.rider.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCardContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserRepository repository;
    public UserRepository receiver;

    public DeleteCardContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // deleteCard takes no other argument, so this object is all it gets back.
        return this.repository.deleteCard(this);
    }
}

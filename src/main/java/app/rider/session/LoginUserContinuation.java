/*
 * Saves the state of UserRepository.loginUser across suspensions. The resumed value goes into
 * result2, not result, before loginUser is called again with this object.
 */
package app.rider.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.preferences.AppPreferencesData;

import tormevan.rider.data.user.User;

public final class LoginUserContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object result2;
    public final UserRepository repository;
    public AppPreferencesData token;
    public User vehicleId;
    public UserRepository receiver;

    public LoginUserContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result2 is the field that receives the resumed value here; result is left untouched.
        this.result2 = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loginUser(this);
    }
}

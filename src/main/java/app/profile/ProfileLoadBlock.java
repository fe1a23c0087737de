/*
 * Coroutine body that starts the profile screen's data flow in the scope it is invoked with. It
 * first requests the profile through ProfileViewModel.refreshProfile, then launches
 * ProfileCollector and ProfileStateCollector as two coroutines in that same scope. It returns as
 * soon as both are launched, without waiting for either.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ProfileLoadBlock extends SuspendLambda implements BinaryFunction {
    /**
     * Receiver scope stored by create from invoke's first argument; invokeSuspend casts it back to
     * CoroutineScope.
     */
    public Object scope;
    public final ProfileViewModel viewModel;

    public ProfileLoadBlock(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProfileLoadBlock profileLoadBlock = new ProfileLoadBlock(this.viewModel, continuation);
        profileLoadBlock.scope = obj;
        return profileLoadBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ProfileViewModel profileViewModel = this.viewModel;
        // The request itself is launched in the view model scope; this scope reaches only its
        // failure handler, ProfileDelayedCollector.
        ProfileViewModel.refreshProfile(profileViewModel, coroutineScope);
        // The collectors are launched only after the request has been handed off, in this order.
        CoroutineBuilders.launch(coroutineScope, null, 0, new ProfileCollector(profileViewModel), 3);
        CoroutineBuilders.launch(coroutineScope, null, 0, new ProfileStateCollector(profileViewModel), 3);
        return Unit.INSTANCE;
    }
}

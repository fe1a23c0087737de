/*
 * Coroutine body that, when started, hands one launch to the view model's DispatchAdapter and
 * returns at once. The launch combines a ProfileDelayedAction built on userLoader and a
 * ProfileMarketingCoroutine carrying forceRefresh with two outcome blocks. UserUpdateBlock runs
 * updateAction on success, and UserErrorBlock runs updateAction and then errorAction on failure.
 * create copies all six captured values into each fresh instance.
 */
package app.profile;

import app.DispatchAdapter;
import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


public final class ProfileLaunchBlock extends SuspendLambda implements BinaryFunction {
    public final ProfileViewModel viewModel;
    public final CoroutineScope scope;
    public final Function0 userLoader;
    public final boolean forceRefresh;
    public final Function0 updateAction;
    public final Function0 errorAction;

    public ProfileLaunchBlock(ProfileViewModel profileViewModel, CoroutineScope coroutineScope, Function0 userLoader, boolean forceRefresh, Function0 updateAction, Function0 errorAction, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
        this.scope = coroutineScope;
        this.userLoader = userLoader;
        this.forceRefresh = forceRefresh;
        this.updateAction = updateAction;
        this.errorAction = errorAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj, the CoroutineScope given to invoke, is ignored; the launch uses the scope captured
        // at construction instead.
        return new ProfileLaunchBlock(this.viewModel, this.scope, this.userLoader, this.forceRefresh, this.updateAction, this.errorAction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileLaunchBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        ProfileViewModel profileViewModel = this.viewModel;
        Function0 updateAction = this.updateAction;
        // The outcome blocks are built with a null continuation and updateAction is shared by
        // both, so the same action runs whether the work succeeds or fails.
        DispatchAdapter.launchWithDefaults(profileViewModel.launcher, this.scope, new ProfileDelayedAction(this.userLoader), new ProfileMarketingCoroutine(profileViewModel, this.forceRefresh), new UserUpdateBlock(updateAction, (Continuation) null), new UserErrorBlock(updateAction, this.errorAction, (Continuation) null), null, 32);
        return Unit.INSTANCE;
    }
}

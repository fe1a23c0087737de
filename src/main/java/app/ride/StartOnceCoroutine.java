package app.ride;

import androidx.lifecycle.ViewModelKt;

import checks.ResultChecks;

import common.UnitValue;

import concurrent.Launcher;
import concurrent.Scope;

import continuation.ContinuationHandle;

import coroutine.SuspendTask;

import functions.Function2;

public final class StartOnceCoroutine extends SuspendTask implements Function2 {
    public final RideViewModel2 $viewModel;

    public StartOnceCoroutine(RideViewModel2 rideViewModel, ContinuationHandle completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new StartOnceCoroutine($viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartOnceCoroutine) create((Scope) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        RideViewModel2 viewModel = $viewModel;
        // The flag makes startup launch at most once per view model. Later invocations return
        // without launching.
        if (!viewModel.startFlag.started) {
            viewModel.startFlag.started = true;
            // It is launched in viewModelScope, so startup is cancelled when the view model is
            // cleared.
            Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new StartupCoroutine(viewModel, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}

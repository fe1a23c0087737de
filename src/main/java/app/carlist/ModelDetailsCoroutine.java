/*
 * Builds a ModelDetailsBody from the view model's CarListArgs plus the values given at
 * construction. It is a one-argument suspend lambda, but nothing in it suspends.
 * RideTrackingViewModel.loadModelDetails calls invokeSuspend directly and gets the body back as
 * the return value.
 */
package app.carlist;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import app.preferences.AppPreferencesData;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.rider.data.rent.ModelDetailsBody;

import kotlin.coroutines.Continuation;

public final class ModelDetailsCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final Integer modelId;

    public final RideTrackingViewModel viewModel;

    public final int year;

    public final AppPreferencesData pricing;

    public ModelDetailsCoroutine(Integer modelId, RideTrackingViewModel viewModel, int year, AppPreferencesData pricing, Continuation $completion) {
        super(1, $completion);
        this.modelId = modelId;
        this.viewModel = viewModel;
        this.year = year;
        this.pricing = pricing;
    }

    @Override
    public final Continuation create(Continuation $completion) {
        return new ModelDetailsCoroutine(modelId, viewModel, year, pricing, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((ModelDetailsCoroutine) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultUtils.rethrowFailure($result);
        Integer id = modelId;
        int firstId;
        String str;
        // When modelId is set it fills both the first and second ids; when it is null they come
        // from the start and end zone ids of the args. Example: modelId 7 gives (7, 7, ...), while
        // modelId null with start zone 3 and end zone 5 gives (3, 5, ...).
        if (id != null) {
            firstId = id.intValue();
        } else {
            // getStartZoneId is unboxed here, so a null start zone together with a null modelId
            // throws NullPointerException.
            firstId = viewModel.args.getStartZoneId().intValue();
        }
        int modelOrLocation = id == null ? viewModel.args.getEndZoneId() : id;
        str = viewModel.args.getStartDate();
        // Dates and addons are read from the args on every call, the seventh argument is always
        // null, and the fleet id comes from pricing.
        return new ModelDetailsBody(firstId, modelOrLocation,
                str, viewModel.args.getEndDate(), year, viewModel.args.getSelectedAddons(),
                null, pricing.getRentalFleetId());
    }
}

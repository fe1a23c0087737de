/*
 * A preferences edit block that stores the UTC calibration pair read by
 * SessionPrefs.calibratedNow. Both numbers are fixed at construction and copied by create. invoke
 * runs the copy straight away and returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetUtcCalibrationFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long utcTime;
    public final long elapsedMillis;
    public Object editor;

    public SetUtcCalibrationFn(long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.utcTime = j;
        this.elapsedMillis = j2;
    }

    public final Continuation create(Object editor, Continuation continuation) {
        SetUtcCalibrationFn fn = new SetUtcCalibrationFn(this.utcTime, this.elapsedMillis, continuation);
        fn.editor = editor;
        return fn;
    }

    public final Object invoke(Object editor, Object continuation) {
        SetUtcCalibrationFn fn = (SetUtcCalibrationFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;
        // calibratedNow compares utcTime with epoch seconds, and it subtracts elapsedMillis from
        // SystemClock.elapsedRealtime. The two are written in one edit so they always describe the
        // same moment.
        editor.set(SessionPrefs.utcTimeCalibrated, new Long(this.utcTime));
        editor.set(SessionPrefs.utcTimeCalibratedElapsedMillis, new Long(this.elapsedMillis));
        return Unit.INSTANCE;
    }
}

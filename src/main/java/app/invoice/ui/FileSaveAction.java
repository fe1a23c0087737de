/*
 * A two-argument suspend block that takes the downloaded File and sends a start-activity command
 * for it through the view model's event sink. The view model passes it as the success step of the
 * invoice download. create stores the incoming file on a fresh copy and invokeSuspend reads it
 * back, so the file travels through the field and not through invokeSuspend's parameter.
 */
package app.invoice.ui;

import app.navigation3.StartActivityCommand;


import kotlin.Unit;

import app.camera.compose.I2_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.File;

public final class FileSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; it stays null on the instance the view model builds directly.
     */
    public Object file;
    public final RideHistoryDetailsViewModel viewModel;

    public FileSaveAction(RideHistoryDetailsViewModel rideHistoryDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rideHistoryDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FileSaveAction fileSaveAction = new FileSaveAction(this.viewModel, continuation);
        fileSaveAction.file = obj;
        return fileSaveAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a File, or the cast throws ClassCastException.
        return ((FileSaveAction) create((File) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        File file = (File) this.file;
        // The file is wrapped in an intent factory; without a PDF viewer the rider is told to
        // install one.
        this.viewModel.eventSink.send(new StartActivityCommand(new MissingViewerHandler(), new OpenFileIntentFactory(0, file)));
        return Unit.INSTANCE;
    }
}

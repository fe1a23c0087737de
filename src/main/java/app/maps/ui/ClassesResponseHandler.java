/*
 * Handles a response to a request for taxi classes. On an error response it sends the user back to
 * the destination screen and then shows a dialog with a warning emoji, the error's message and the
 * error's title. On a success response it passes the captured class list and the response to the
 * controller's class store, and then resets the controller. Any other response type leaves
 * everything unchanged. Each run goes through create, which makes a new instance holding that
 * run's response, and then runs the body once.
 */
package app.maps.ui;

import rides.TaxiClassesResponse;
import dialogs.DialogFactory;
import app.navigation3.NavigateToCommand;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.taxi.TaxiClassesResponseError;
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess;

public final class ClassesResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read once in invokeSuspend. It starts as null on the instance the
     * constructor builds.
     */
    public Object response;
    public final TaxiSearchController $controller;
    public final List $classes;

    public ClassesResponseHandler(TaxiSearchController taxiRideSearchController, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.$controller = taxiRideSearchController;
        this.$classes = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured controller and list into a new instance and stores the incoming
        // value as its response, so each run works on its own copy.
        ClassesResponseHandler classesResponseHandler = new ClassesResponseHandler(this.$controller, (ArrayList) this.$classes, continuation);
        classesResponseHandler.response = obj;
        return classesResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body right away and returns Unit whatever the body returns. The body never
        // suspends, so the whole handling finishes within this call.
        ClassesResponseHandler classesResponseHandler = (ClassesResponseHandler) create((TaxiClassesResponse) obj, (Continuation) obj2);
        classesResponseHandler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed result. Unit passes through.
        ResultKt.throwOnFailure(obj);
        TaxiClassesResponse pageResult = (TaxiClassesResponse) this.response;
        if (pageResult instanceof TaxiClassesResponseError) {
            // navigateHome sends the destination route and also calls reset, so the loading and
            // error flags are already cleared when the dialog command is sent after it.
            this.$controller.navigateHome();
            TaxiClassesResponseError taxiClassesResponseError = (TaxiClassesResponseError) pageResult;
            NavigateToCommand createDialog = DialogFactory.createDialog(new DialogArgs(taxiClassesResponseError.getMessage(), null, new DialogIcon$EmojiDialogIcon("EMOJI", "⚠️", 40), taxiClassesResponseError.getTitle(), null, null, null, null, false, null, true, null), null, false, 6);
            this.$controller.navigator.send(createDialog);
        } else if (pageResult instanceof TaxiClassesResponseSuccess) {
            // The class store is updated before reset, so the new classes are in place before the
            // controller's loading and error flags go back to false.
            this.$controller.classesStore.applyClasses(this.$classes, (TaxiClassesResponseSuccess) pageResult);
            this.$controller.reset();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds the editing state for a saved payment method, which must be a card. It keeps the
 * callbacks and the editable flag, parses the card's icon type and creates five state flows: load
 * state, edit status, payment method, saving flag and error message. It then makes a scope on the
 * main dispatcher and merges the five flows, with the card number, into combinedState through
 * CombineCallback.
 */
package app.payment.compose;

import Rc.AlertData;
import Rc.IconType;

import O8.IconTypeParser;

import app.flow2.LinkAccount;
import app.functional.BinaryFunction;
import app.functional.TernaryFunction;
import app.ride.flow.CombineCallback;
import app.ride.ui.FlowCombiners;

import coroutines.threadlocal.TaxiTabEvent;

import kotlin.jvm.functions.Function1;

import tg.CoroutineBuilders;
import tg.Dispatchers;

import wg.CoroutineRunner;
import wg.MutableStateFlow;

public final class CardEditViewModel {
    public final boolean isEditable;
    public final Function1 onAction;
    public final BinaryFunction suspendAction;
    public final TernaryFunction suspendEvent;
    public final TaxiTabEvent scope;
    public final MutableStateFlow loadState;
    public final MutableStateFlow editState;
    public final MutableStateFlow paymentMethod;
    public final MutableStateFlow isSaving;
    public final MutableStateFlow errorMessage;
    public final LinkAccount combinedState;

    public CardEditViewModel(AlertData paymentMethod, String cardNumber, Function1 onAction, BinaryFunction suspendAction, TernaryFunction suspendEvent, boolean isEditable) {
        var context = Dispatchers.getMain();
        this.onAction = onAction;
        this.suspendAction = suspendAction;
        this.suspendEvent = suspendEvent;
        this.isEditable = isEditable;
        var parser = IconType.parser;
        var card = paymentMethod.card;
        // Precondition: the method must carry card data. Without it the constructor throws before
        // any flow or scope exists.
        if (card == null) {
            throw new IllegalStateException("Payment method must be a card in order to be edited");
        }

        var iconType = IconTypeParser.parse(card.iconType);
        // Load state starts already Loaded with the parsed icon, so the card's details are
        // available from the start.
        loadState = CoroutineRunner.createState(new Loaded(iconType));
        editState = CoroutineRunner.createState(EditStatus.Idle);
        this.paymentMethod = CoroutineRunner.createState(paymentMethod);
        isSaving = CoroutineRunner.createState(Boolean.FALSE);
        // A null error message means no error is shown at first.
        errorMessage = CoroutineRunner.createState(null);
        // Combines the main dispatcher with the default context, so coroutines started in this
        // scope run on the main thread.
        this.scope = CoroutineBuilders.createScope(context.plus(CoroutineBuilders.defaultContext()));
        // Built last, because it reads all five flows created above and the card number passed to
        // CombineCallback.
        combinedState = FlowCombiners.combineFiveAsState(
                this.paymentMethod,
                loadState,
                editState,
                isSaving,
                errorMessage,
                new CombineCallback(2, this, cardNumber)
        );
    }
}

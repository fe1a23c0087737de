/*
 * Interactive field element for phone entry. It builds one FlowActionSource from the config and
 * the possibly null action, returns that same controller on every call, and reports the identifier
 * it was given.
 */
package ui.dropdown;

public final class PhoneNumberFieldState extends FieldElement {
    public final SelectionCallbacks identifier;
    public final FlowActionSource controller;

    public PhoneNumberFieldState(SelectionCallbacks identifier, TextFieldConfig config, ig.a_2 action) {
        super(identifier);
        this.identifier = identifier;
        this.controller = new FlowActionSource(config, action);
    }

    @Override
    public final SelectionCallbacks getIdentifier() {
        return this.identifier;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final FieldController getFieldController() {
        return this.controller;
    }
}

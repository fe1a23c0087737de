/*
 * Holds a DisposableHandle fixed at construction, plus a FocusManager and options that stay null
 * until a caller assigns them.
 */
package app.dispatch;

import androidx.compose.ui.focus.FocusManager;
import handles.DisposableHandle;

public final class ComponentHolder implements ComponentSource {
    public final DisposableHandle connector;
    public FocusManager provider;
    public CodeTextFieldOptions callback;

    public ComponentHolder(DisposableHandle connector) {
        this.connector = connector;
    }
}

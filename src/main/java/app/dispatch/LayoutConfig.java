/*
 * Holds the inputs of one text field editing session. measureAndReport runs a batch of edit
 * commands through the field state's edit processor and hands the resulting TextFieldValue to
 * onResult. The other fields are only stored here and read by other code.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.flow.collectors.InputStateHolder;
import app.flow.collectors.SelectionController;
import app.multiplex.TaggedDelegate;
import editing.EditSettings;
import editing.FinishComposingCommand;
import editing.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class LayoutConfig {
    public final TextFieldState scrollConfig;
    public final SelectionController snapshot;
    public final TextFieldValue measureInfo;
    public final boolean isVertical;
    public final boolean isReversed;
    public final InputStateHolder gesture;
    public final EditSettings overscroll;
    public final InputSessionHandle keyboard;
    public final NullableIntHolder pointer;
    public final Resolver startPosition;
    public final Function1 onResult;
    public final int maxLines;

    public LayoutConfig(TextFieldState textFieldState, SelectionController selectionController, TextFieldValue textFieldValue, boolean z, boolean z2, InputStateHolder inputStateHolder, EditSettings editSettings, InputSessionHandle inputSessionHandle, NullableIntHolder nullableIntHolder, ValueChangeCallback callback, int i) {
        // startPosition does not come from a parameter. Every instance gets
        // CodeTextFieldKt.defaultResolver.
        IdentityResolver resolver = CodeTextFieldKt.defaultResolver;
        this.scrollConfig = textFieldState;
        this.snapshot = selectionController;
        this.measureInfo = textFieldValue;
        this.isVertical = z;
        this.isReversed = z2;
        this.gesture = inputStateHolder;
        this.overscroll = editSettings;
        this.keyboard = inputSessionHandle;
        this.pointer = nullableIntHolder;
        this.startPosition = resolver;
        this.onResult = callback;
        this.maxLines = i;
    }

    public final void measureAndReport(List list) {
        TaggedDelegate taggedDelegate = this.scrollConfig.editProcessor;
        // The commands are copied into a new list, so the caller's list is left unchanged.
        ArrayList arrayList = new ArrayList((Collection) list);
        // Inserting at index 0 makes FinishComposingCommand run before every caller command in the
        // batch.
        arrayList.add(0, new FinishComposingCommand());
        TextFieldValue value = taggedDelegate.applyEdits(arrayList);
        this.onResult.invoke(value);
    }
}

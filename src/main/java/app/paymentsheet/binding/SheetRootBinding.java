/*
 * Binding whose root is a FrameLayout; the PrimaryButton argument is accepted but not stored, so
 * getRoot is the only way to reach a view.
 */
package app.paymentsheet.binding;

import android.view.View;
import android.widget.FrameLayout;

import bindings.ViewBinding;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

public final class SheetRootBinding implements ViewBinding {
    public final FrameLayout rootView;

    public SheetRootBinding(FrameLayout frameLayout, PrimaryButton primaryButton) {
        this.rootView = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

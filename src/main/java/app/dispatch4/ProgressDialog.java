/*
 * Shows a progress spinner that can't be cancelled and whose color can follow an accent color. The
 * constructor prepares the window and a binding; onStart puts the binding's root view in place
 * and, when the given args carry an accent color string, tints the indeterminate bar with it.
 */
package app.dispatch4;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import app.ui.binding.ProgressBinding;

import core.LazyBinding;

import initializers.ProgressInitializer;

import theme.VerificationArgs;

public final class ProgressDialog extends Dialog {
    public final LazyBinding binding;
    public final VerificationArgs challenge;

    public ProgressDialog(Context context, VerificationArgs verificationArgs) {
        super(context);
        this.challenge = verificationArgs;
        this.binding = new LazyBinding(new ProgressInitializer(8, this));
        // With this false, neither the back key nor taps outside dismiss the dialog; it has to be
        // dismissed from code.
        setCancelable(false);
        Window window = getWindow();
        // getWindow may return null, so each window change is guarded.
        if (window != null) {
            window.clearFlags(2);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        setContentView(((ProgressBinding) this.binding.getValue()).root);
        ProgressBar progressIndicator = ((ProgressBinding) this.binding.getValue()).progressIndicator;
        VerificationArgs verificationArgs = this.challenge;
        if (verificationArgs != null) {
            String str = verificationArgs.accentColor;
            if (str != null) {
                // Color.parseColor throws IllegalArgumentException on a string it can't read;
                // "#3366FF" tints the spinner that blue.
                progressIndicator.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(str)));
            }
        }
    }
}

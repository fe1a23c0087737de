/*
 * ViewBinding that holds a ConstraintLayout and returns it as the root view, so it can be used
 * anywhere a binding is expected.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootHolder implements ViewBinding {

    public final ConstraintLayout layout;

    public ConstraintRootHolder(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}

/*
 * View binding for a loading layout. It keeps references to the root, an icon, a circular progress
 * indicator, a ComposeView and a close icon, and getRoot returns the root view passed to the
 * constructor.
 */
package app.paymentsheet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingBinding implements ViewBinding {
    public final ComposeView composeView;
    public final ImageView closeIcon;
    public final ImageView icon;
    public final CircularProgressIndicator progress;
    public final View rootView;

    public LoadingBinding(View rootView, ImageView icon, CircularProgressIndicator progress, ComposeView composeView, ImageView closeIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.progress = progress;
        this.composeView = composeView;
        this.closeIcon = closeIcon;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * View binding that pairs a FrameLayout root with a CircularProgressIndicator. getRoot returns the
 * stored root exactly as it was passed to the constructor.
 */
public final class ProgressBinding implements ViewBinding {
	public final FrameLayout root;
	public final CircularProgressIndicator progressIndicator;

	public ProgressBinding(FrameLayout root, CircularProgressIndicator progressIndicator) {
		this.root = root;
		this.progressIndicator = progressIndicator;
	}

	@Override
	public final View getRoot() {
		return root;
	}

}

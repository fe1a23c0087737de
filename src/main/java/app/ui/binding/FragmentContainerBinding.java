/*
 * View binding that pairs a FrameLayout root with a FragmentContainerView. getRoot returns the
 * stored root exactly as it was passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
	public final FrameLayout root;
	public final FragmentContainerView fragmentContainer;

	public FragmentContainerBinding(FrameLayout root, FragmentContainerView fragmentContainer) {
		this.root = root;
		this.fragmentContainer = fragmentContainer;
	}

	@Override
	public final View getRoot() {
		return root;
	}

}

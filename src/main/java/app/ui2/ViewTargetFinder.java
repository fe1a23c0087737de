/*
 * Holds a join-fleet confirmation dialog composable and the hit test that finds which view a touch
 * landed on for Sentry's gesture options. DismissDialogContent resolves a JoinFleetViewModel and
 * collects its strings, code input and loading flag as state. It passes translated labels and
 * view-model callbacks to ConfirmDialog. findGestureTarget walks the view tree breadth first from
 * the root and tests each view's screen bounds against the touch point. It describes a match as a
 * UiElement using getViewResourceName and CommentInputField.getClassName.
 */
package app.ui2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import callbacks.ViewModelFunctionRef;
import composables.AppDialogs;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.ViewModelKt;
import app.dispatch.ComposeCallLambda;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.internal.gestures.AndroidViewGestureTargetLocator;
import io.sentry.internal.gestures.UiElement;
import joinfleet.JoinFleetActions;
import app.ui.routes.JoinFleetViewModel;
import joinfleetui.JoinFleetDialogContent;
import lambdas.ComposableLambdaFactory;
import localization.StringProvider;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ReadableState;
import runtime.ScopeUpdateScope;
import runtime.State;
import text.Translations;
import viewmodelcompose.ViewModelStoreOwnerLocal;
import viewmodelextras.CreationExtras;
import viewmodelextras.CreationExtrasEmpty;
import viewmodels.ViewModelProviderFactory;

import java.util.LinkedList;

public abstract class ViewTargetFinder {
	public static final void DismissDialogContent(JoinFleetViewModel viewModel, Composer composer, int changed) {
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(-53862039);
		JoinFleetViewModel currentViewModel;
		// The test holds when bits 1 and 8 of changed are clear: changed 0 gives 2 and may skip
		// while the composer is skipping, but changed 1 gives 3 and always takes the full path.
		if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
			composerImpl.skipToGroupEnd();
			currentViewModel = viewModel;
		} else {
			composerImpl.startDefaults();
			if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
				currentViewModel = viewModel;
			} else {
				composerImpl.startReplaceableGroup(1890788296);
				ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.current(composerImpl);
				if (owner == null) {
					throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
				}
				ViewModelProviderFactory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
				composerImpl.startReplaceableGroup(1729797275);
				CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
						? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
				ViewModel model = ViewModelKt.obtainViewModel(JoinFleetViewModel.class, owner, null, factory, extras, composerImpl);
				composerImpl.end(false);
				composerImpl.end(false);
				currentViewModel = (JoinFleetViewModel) model;
			}
			composerImpl.endDefaults();
			// All three labels read the same collected StringProvider state, so a new provider
			// from stringRepository recomposes the dialog with fresh translations.
			State stringsState = LifecycleCollectors.collectAsState(currentViewModel.stringRepository.observe(), composerImpl);
			String joinWithCodeText = Translations.translate((StringProvider) stringsState.getValue(), "fleet.join.with.code", composerImpl);
			String joinText = Translations.translate((StringProvider) stringsState.getValue(), "fleet.join", composerImpl);
			String cancelText = Translations.translate((StringProvider) stringsState.getValue(), "prompt_cancel", composerImpl);
			ReadableState codeState = LifecycleCollectors.collectAsState(currentViewModel.codeInput, composerImpl);
			State loadingState = LifecycleCollectors.collectAsState(currentViewModel.isLoading, composerImpl);
			// Dismissing the dialog and pressing the negative button both call onDismissRequest,
			// while the positive button calls onPositiveButtonClick.
			ViewModelFunctionRef onDismiss = new ViewModelFunctionRef(0, currentViewModel, JoinFleetViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 29);
			JoinFleetActions onPositiveClick = new JoinFleetActions(0, currentViewModel, JoinFleetViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 0);
			// Unboxing needs the collected loading value to be non-null; a null value would throw
			// NullPointerException here.
			boolean isLoading = (Boolean) loadingState.getValue();
			JoinFleetActions onNegativeClick = new JoinFleetActions(0, currentViewModel, JoinFleetViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 1);
			AppDialogs.ConfirmDialog(onDismiss, null, null, joinWithCodeText, 0L, null, 0L,
					ComposableLambdaFactory.rememberComposable(composerImpl, 451547574, new JoinFleetDialogContent(currentViewModel, stringsState, codeState, 6)),
					cancelText, onNegativeClick, joinText, onPositiveClick, 0L, isLoading, false, null, null, null, null, null, null, 0L,
					composerImpl, 12582912, 0, 0, 4182134);
		}
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		if (scope != null) {
			// The restart block captures the resolved view model, so a restart passes it back in
			// and skips the lookup.
			scope.block = new ComposeCallLambda(currentViewModel, changed, 17);
		}
	}

	/**
	 * Returns null when no view matches. For SCROLLABLE, the first match in breadth-first order,
	 * the shallowest, is returned at once. For CLICKABLE, the search runs to the end and returns
	 * the last match. Any other targetType never matches.
	 */
	public static UiElement findGestureTarget(SentryAndroidOptions options, View rootView, float x, float y, UiElement.Type targetType) {
		LinkedList<View> queue = new LinkedList<>();
		queue.add(rootView);
		UiElement target = null;
		// The queue is filled level by level, so a parent is always tested before its children.
		while (queue.size() > 0) {
			View view = queue.poll();
			Checks.checkNotNull(view, "view is required");
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					queue.add(group.getChildAt(i));
				}
			}
			// Each locator tests the same view; the screen position is written into that locator's
			// own coordinates array, which is overwritten on every test.
			for (AndroidViewGestureTargetLocator locator : options.getGestureTargetLocators()) {
				int[] coordinates = locator.coordinates;
				view.getLocationOnScreen(coordinates);
				int left = coordinates[0];
				int top = coordinates[1];
				int width = view.getWidth();
				int height = view.getHeight();
				UiElement element;
				// Both edges are inclusive: a view at left 100 with width 50 matches x from 100
				// through 150, so x 150 hits but 150.5 does not.
				if (!(x < left) && !(x > left + width) && !(y < top) && !(y > top + height)) {
					// A clickable match must also be VISIBLE; INVISIBLE or GONE views are passed
					// over even when their bounds contain the point.
					if (targetType == UiElement.Type.CLICKABLE && view.isClickable() && view.getVisibility() == View.VISIBLE) {
						try {
							String resourceName = getViewResourceName(view);
							String className = CommentInputField.getClassName(view);
							element = new UiElement(className, resourceName, view);
						} catch (Resources.NotFoundException e) {
							element = null;
						}
					} else if (targetType == UiElement.Type.SCROLLABLE) {
						// A view counts as scrollable if it is a platform AbsListView or
						// ScrollView, or an AndroidX ScrollingView when the locator reports
						// AndroidX as available; it must also be VISIBLE.
						boolean isScrollable = ((locator.isAndroidXAvailable && ScrollingView.class.isAssignableFrom(view.getClass()))
								|| AbsListView.class.isAssignableFrom(view.getClass())
								|| ScrollView.class.isAssignableFrom(view.getClass())) && view.getVisibility() == View.VISIBLE;
						if (isScrollable) {
							try {
								String resourceName = getViewResourceName(view);
								String className = CommentInputField.getClassName(view);
								element = new UiElement(className, resourceName, view);
							} catch (Resources.NotFoundException e) {
								element = null;
							}
						} else {
							element = null;
						}
					} else {
						element = null;
					}
				} else {
					element = null;
				}
				if (element != null) {
					// clickable targets keep searching so the deepest match wins
					if (targetType == UiElement.Type.CLICKABLE) {
						target = element;
						continue;
					}
					return element;
				}
			}
		}
		return target;
	}

	/**
	 * Throws Resources.NotFoundException for -1 and for ids whose top byte is zero but whose low
	 * bits are not, such as 0x00000005. Id 0 passes this test and goes on to the lookup. If the
	 * context has no Resources, no lookup runs.
	 */
	public static String getViewResourceName(View view) {
		int id = view.getId();
		// generated ids carry no package byte and have no resource entry
		if (id == -1 || (~0xffffff & id) == 0 && (0xffffff & id) != 0) {
			throw new Resources.NotFoundException();
		}
		Resources resources = view.getContext().getResources();
		if (resources != null) {
			// getResourceEntryName can itself throw NotFoundException for an unknown id, and
			// findGestureTarget catches that along with the exception thrown above.
			return resources.getResourceEntryName(id);
		}
		return "";
	}
}

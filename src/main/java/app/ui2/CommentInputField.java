/*
 * Renders a titled comment-input card and offers a null-tolerant class-name helper.
 * CommentInputContent uses the passed CommentViewModel, or obtains one from the current
 * ViewModelStoreOwner through the Hilt factory. It then reads a StringProvider and a
 * DisposableHandle from composition locals. The placeholder text and the click callback are
 * remembered across recompositions and handed, with a content lambda built from the same state, to
 * TitledCard. ViewTargetFinder uses getClassName to label views.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.tormevan.subscriptions.TaxiCommentContent;
import comments.ClickLambda;
import comments.CommentViewModel;
import app.ride.ui.HiltViewModels;
import composables.TitledCards;
import app.ride.ui.ViewModelKt;
import app.dispatch.ComposableRenderer;
import app.dispatch.DispatchLambda2;
import app.functional.NullaryFunction;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;
import localization.StringProvider;
import localstrings.StringLocals;
import app.maps.ui.MapViewModel;
import platform.CompositionLocals;
import platform.DisposableHandle;
import runtime.ComposeCore;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.EmptyValue;
import runtime.ScopeUpdateScope;
import viewmodelcompose.ViewModelStoreOwnerLocal;
import viewmodelextras.CreationExtras;
import viewmodelextras.CreationExtrasEmpty;
import viewmodels.ViewModelProviderFactory;

public abstract class CommentInputField {
	public static final void CommentInputContent(MapViewModel mapViewModel, CommentViewModel viewModel, DispatchLambda2 onSubmit, Composer composer, int changed) {
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(528335082);
		int dirty;
		// The 0x70 slot holds the viewModel parameter's change bits; when the caller left it at
		// zero, 0x10 is filled in.
		if ((changed & 0x70) == 0) {
			dirty = changed | 0x10;
		} else {
			dirty = changed;
		}
		// In onSubmit's 0x380 slot the bits become 256 when changedInstance sees a new instance
		// and 128 when it sees the same one; only 256 later forces a new click lambda.
		int dirtyWithCallback = (changed & 0x380) == 0 ? dirty | (composerImpl.changedInstance(onSubmit) ? 256 : 128) : dirty;
		composerImpl.startDefaults();
		int flags;
		CommentViewModel currentViewModel;
		// With bit 1 set and defaults still valid, the default computation is skipped and the
		// passed viewModel is kept without any lookup.
		if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
			composerImpl.skipToGroupEnd();
			flags = dirtyWithCallback & ~0x70;
			currentViewModel = viewModel;
		} else if (viewModel != null) {
			currentViewModel = viewModel;
			flags = dirtyWithCallback & ~0x70;
		} else {
			// With no passed view model, one is obtained from the ViewModelStoreOwner; if the
			// composition has no owner, an IllegalStateException is thrown.
			composerImpl.startReplaceableGroup(1890788296);
			ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.current(composerImpl);
			if (owner == null) {
				throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
			}
			ViewModelProviderFactory factory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
			composerImpl.startReplaceableGroup(1729797275);
			CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
					? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
			ViewModel model = ViewModelKt.obtainViewModel(CommentViewModel.class, owner, null, factory, extras, composerImpl);
			composerImpl.end(false);
			composerImpl.end(false);
			currentViewModel = (CommentViewModel) model;
			flags = dirtyWithCallback & ~0x70;
		}
		composerImpl.endDefaults();

		StringProvider strings = (StringProvider) composerImpl.consume(StringLocals.LocalStringProvider);
		DisposableHandle handle = (DisposableHandle) composerImpl.consume(CompositionLocals.LocalDisposableHandle);
		composerImpl.startReplaceableGroup(614393688);
		boolean stringsChanged = composerImpl.changed(strings);
		Object placeholder = composerImpl.rememberedValue();
		EmptyValue empty = ComposeCore.INSTANCE;
		// The placeholder is looked up again only when the StringProvider changes or nothing is
		// remembered yet.
		if (stringsChanged || placeholder == empty) {
			placeholder = strings.getString("add.comment.placeholder");
			composerImpl.updateRememberedValue(placeholder);
		}
		String placeholderText = (String) placeholder;
		composerImpl.end(false);
		composerImpl.startReplaceableGroup(614393848);
		boolean callbackChanged = (flags & 0x380) == 256;
		Object onClick = composerImpl.rememberedValue();
		// A new ClickLambda around onSubmit is made only when onSubmit changed or the slot is
		// empty, so TitledCard otherwise keeps getting the same callback.
		if (callbackChanged || onClick == empty) {
			onClick = new ClickLambda(onSubmit, 0);
			composerImpl.updateRememberedValue(onClick);
		}
		NullaryFunction onClickFunction = (NullaryFunction) onClick;
		composerImpl.end(false);
		ComposableLambda content = ComposableLambdaFactory.rememberComposable(composerImpl, -597538619, new TaxiCommentContent(currentViewModel, handle, strings, onSubmit, placeholderText));
		TitledCards.TitledCard(onClickFunction, null, placeholderText, null, false, null, null, null, content, composerImpl, 100663296, 250);
		ScopeUpdateScope scope = composerImpl.endRestartGroup();
		// The restart block captures the resolved view model, so a restart passes it back in and
		// takes the non-null branch instead of looking it up again.
		if (scope != null) {
			scope.block = new ComposableRenderer(mapViewModel, currentViewModel, onSubmit, changed, 11);
		}
	}

	/**
	 * Returns null for null input. Otherwise it returns the canonical name, falling back to the
	 * simple name for classes that lack one, such as local and anonymous classes.
	 */
	public static String getClassName(Object object) {
		if (object == null) {
			return null;
		}
		String canonicalName = object.getClass().getCanonicalName();
		if (canonicalName != null) {
			return canonicalName;
		}
		return object.getClass().getSimpleName();
	}
}

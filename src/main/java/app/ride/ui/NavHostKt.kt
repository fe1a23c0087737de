/*
 * Shows a web payment page and the pager pages that host it. renderPage wraps page content in a
 * Column, raising the current page above the previously shown one and handing both to graphics
 * layers built from the shared PageSwitchState. WebPaymentScreen gets its WebPaymentViewModel from
 * the nearest ViewModelStoreOwner through a Hilt factory. It collects the strings and view state,
 * and passes the link, provider and view-model callbacks to WebPaymentContent. Each visible-flag
 * in the view state then adds its own success, error or expired dialog, and the screen ends by
 * setting the status bar and background surface colors.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.camera.compose.PaymentExpiredNotice
import app.camera.compose.PaymentSuccessNotice
import app.camera.compose.showPaymentErrorDialog
import app.lambda.Color2
import app.lifecycle.ui.PressableSurface
import app.lifecycle.ui.ToggleSurface
import app.navigation.WebPaymentNavAction
import app.navigation.WebPaymentViewModel
import app.ui.compose2.DrawOffsetLambda
import app.ui.compose2.PageSwitchState
import app.ui2.SurfaceHelper
import app.functional.StringProvider
import java.util.Locale
import androidx.lifecycle.viewmodel.CreationExtras.Empty as CreationExtrasEmpty
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ride.ui.LifecycleCollectors.collectStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner as ViewModelStoreOwnerLocal

@Composable
public fun renderPage(
  state: PageSwitchState,
  page: Int,
  modifier: Modifier,
  content: @Composable ColumnScope.(Boolean) -> Unit,
) {
  // Only the current page and the last page get layer modifiers; every other page keeps the
  // caller's modifier unchanged.
  val isCurrent = state.currentPage.value == page;
  val modifier_1 = if(isCurrent) {
	// zIndex 1 keeps the current page drawn above the last page, which gets zIndex 0.
	modifier.zIndex(1f).graphicsLayer(DrawOffsetLambda(state, 0));
  } else {
	val last = state.lastPage.value;
	// A null lastPage means there is no previous page to layer, so this page is treated like any
	// other non-current page.
	if(last == null || page != last) {
	  modifier;
	} else {
	  modifier.zIndex(0f).graphicsLayer(DrawOffsetLambda(state, 1));
	}
  };
  Column(modifier_1) {
	content(isCurrent);
  };
}

@Composable
public fun WebPaymentScreen(
  viewModel: WebPaymentViewModel = run {
	// A view model can only be scoped to an owner, so the default fails fast instead of creating
	// an unscoped instance.
	val findOwner = ViewModelStoreOwnerLocal.current ?:
	  throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
	val hiltViewModelFactory = hiltViewModelFactory(findOwner);
	// Owners with a default factory supply their own creation extras, such as saved-state
	// arguments; others fall back to empty extras.
	val extras = if(findOwner is HasDefaultViewModelProviderFactory) {
	  findOwner.defaultViewModelCreationExtras;
	} else {
	  CreationExtrasEmpty;
	};
	viewModel(WebPaymentViewModel::class.java, findOwner, null, hiltViewModelFactory, extras);
  },
) {
  val collectAsState = collectStateWithLifecycle(viewModel.stringRepository.stringsFlow());
  val collectAsState_1 = collectStateWithLifecycle(viewModel.viewStateFlow());
  val strings = collectAsState.value;
  val args = viewModel.args;
  // The provider name is lowercased with the root locale for the content, while the dialogs
  // below receive it unchanged.
  WebPaymentContent(
	strings,
	args.link,
	viewModel::onBackButtonClick,
	viewModel::onPaymentClose,
	args.paymentProvider.lowercase(Locale.ROOT),
	viewModel::onPaymentSuccess,
	viewModel::onPaymentSuccessNoDialog,
	viewModel::onPaymentError,
	viewModel::onPaymentExpired,
	viewModel::onCardSaved,
  );
  // The three flags are checked separately, so more than one dialog can be composed in the same
  // pass.
  if(collectAsState_1.value.isPaymentSuccessDialogVisible) {
	PaymentSuccessNotice(collectAsState.value, args.paymentProvider, WebPaymentNavAction(viewModel, 1));
  }
  if(collectAsState_1.value.isPaymentErrorDialogVisible) {
	showPaymentErrorDialog(collectAsState.value, args.paymentProvider, WebPaymentNavAction(viewModel, 2));
  }
  if(collectAsState_1.value.isPaymentExpiredDialogVisible) {
	PaymentExpiredNotice(collectAsState.value, args.paymentProvider, WebPaymentNavAction(viewModel, 0));
  }
  ToggleSurface(Color2.statusBarColor, true);
  PressableSurface(Color2.backgroundColor, true);
}

@Composable
public fun WebPaymentContent(
  strings: StringProvider,
  link: String,
  onBack: () -> Unit,
  onClose: () -> Unit,
  paymentProvider: String,
  onSuccess: () -> Unit,
  onSuccessNoDialog: () -> Unit,
  onError: () -> Unit,
  onExpired: () -> Unit,
  onCardSaved: () -> Unit,
) {
  // Arguments are positional and in a different order from this function's parameters (link after
  // onBack, onSuccessNoDialog before onSuccess), so reordering must match paymentPageContent's
  // parameter list.
  SurfaceHelper.Surface(d_2.c, color = Color2.backgroundColor, content = paymentPageContent(
	strings,
	onBack,
	link,
	paymentProvider,
	onSuccessNoDialog,
	onSuccess,
	onError,
	onExpired,
	onClose,
	onCardSaved,
  ));
}

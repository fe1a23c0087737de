/*
 * Lists saved payment methods, the options for adding one and an optional corporate entry. Taps
 * become view-model calls or navigation, depending on whether the screen pays an amount, picks a
 * method for a corporate account, or changes the selected method. PaymentMethodsScreen collects
 * the view model's flows and passes plain values and callbacks to PaymentMethodsContent, which
 * lays out the title row and PaymentMethodsList. The screen also wires the card payment SDK's
 * sheet and launcher back into the view model. The two PopupWindow helpers are separate: below API
 * 23 they look up a hidden member by reflection and keep it in this object's shared fields.
 */
package app.camera.compose

import app.payment3.PaymentMethodSelectedResult
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import android.os.Build
import android.util.Log
import android.widget.PopupWindow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.compose.SystemBarColor as StatusBarColor
import app.lifecycle.ui.buttonLabel as translate
import components.SelectableListItem
import app.functional.StringProvider as Translations
import app.payment3.NavigationActions
import app.payment.ui.CorporateMethodLabel
import paymentmethod.PaymentMethodIcon
import paymentmethod.PaymentMethodRow
import paymentmethod.PaymentMethodState
import androidx.compose.runtime.currentComposer
import app.navigation3.NavigateToCommand
import app.payment2.Routes
import tormevan.app.ui.screens.corporateaccounts.CorporateAccountsArgs
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import app.navigation.NavigationOptions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.ui.compose2.ComposeActionRow
import com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.rememberPaymentSheet
import payment2.ResultDispatcher
import payment2.collectPaymentIntents
import theme.LocalAppColors
import app.payment3.PaymentMethodViewModel
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.CorporateMethod
import tormevan.rider.data.payment.PaymentMethod
import tormevan.rider.data.payment.PaymentMethodsResponse
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The four fields below are shared by every call of the two PopupWindow helpers; a reflective
 * lookup is attempted only while its flag is false.
 */
object PaymentMethodScreens {
    /**
     * Stays false until setOverlapAnchor first runs on an API level below 23.
     */
    @JvmField
    var overlapAnchorResolved = false

    @JvmField
    var layoutTypeResolved = false

    /**
     * Holds the reflected mOverlapAnchor field, or null if the lookup has not run or found
     * nothing; setOverlapAnchor writes through it on each call.
     */
    @JvmField
    var overlapAnchorField: Field? = null

    /**
     * Holds the reflected setWindowLayoutType method; any failure in the lookup leaves it null,
     * and the helper then does nothing.
     */
    @JvmField
    var setWindowLayoutTypeMethod: Method? = null

    /**
     * Reads all view-model state first, then emits the content, then starts the payment SDK wiring
     * and the lifecycle observation in two separate effects.
     */
    @JvmStatic
    @Composable
    fun PaymentMethodsScreen(
        viewModel: PaymentMethodViewModel = hiltViewModel(),
        navigator: NavigationActions?,
        onBack: () -> Unit = {}
    ) {
        // The lifecycle object keys the second LaunchedEffect below, so observation restarts only
        // if the owner's lifecycle changes.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Null until a response arrives; every read below falls back through ?. and orEmpty, so a
        // null response renders only the title row.
        val methodsResponse by viewModel.addPaymentState.collectAsState()
        // The chosen method: the one being selected (loading while the server confirms), else the
        // server's selection.
        val pending by viewModel.pendingRequestFlow.collectAsState()
        // Example: a pending id "b" that is loading, with server selection "a", gives a loading
        // state for "b"; with no pending request it gives "a", not loading, because
        // pending?.loading == true is false for null.
        val state = PaymentMethodState(pending?.id ?: methodsResponse?.selectedPaymentMethodId, pending?.loading == true)
        val translations by viewModel.router.translations().collectAsState()
        // Ids in this list are animated out of the saved-method rows in PaymentMethodsList.
        val deletedMethodIds by viewModel.methods.collectAsState()
        // The key of the add-method action in progress; the list compares it with inProgressKey to
        // check one add option and passes it to isInProgress to disable adding.
        val selectedAction by viewModel.addPaymentMethodAction.collectAsState()
        // args.selectCorporate and args.controlFlow choose the click targets below.
        val args = viewModel.args

        // hasPreselectedAmount is checked before selectCorporate, so in the pay flow a click pays
        // even when the screen was opened for a corporate account. selectMode and allowDelete come
        // from the same flag, so deletion and the selection title always change together.
        PaymentMethodsContent(
            translations = translations,
            onBack = onBack,
            methodsResponse = methodsResponse,
            // In the pay flow (an amount to pay) a saved card pays; chosen for a corporate account it goes back to
            // the account's form; otherwise it becomes the selected method.
            onPaymentMethodClick = { method ->
                if (viewModel.hasPreselectedAmount) viewModel.payWithCard(method.id)
                else if (args.selectCorporate) viewModel.navigator.navigate(PopBackStackUpToCommand("paymentMethodRoute/{argumentPlaceholder}", true,
                    NavigationResultItem("PaymentMethodSelectedResult", null, PaymentMethodSelectedResult(method.id, method.title))))
                else viewModel.selectPaymentMethod(method.id)
            },
            onSwipeToDelete = viewModel::deletePaymentMethod,
            deletedMethodIds = deletedMethodIds,
            onAddPaymentMethodClick = viewModel::addPaymentMethod,
            paymentConfig = viewModel.logger,
            onStripePaymentMethod = { viewModel.payWithCard(it.id) },
            onStripePaymentResultSuccess = viewModel::onStripePaymentResultSuccess,
            onStripePaymentResultError = viewModel::onStripePaymentResultError,
            onStripePaymentResultCanceled = viewModel::onStripePaymentResultCanceled,
            selectedAction = selectedAction,
            // Choosing a method is the screen's mode unless it pays an amount; saved methods can be
            // removed only then.
            selectMode = !viewModel.hasPreselectedAmount,
            // Google Pay needs the payment SDK's Google Pay check, which the build does not have.
            isGooglePayAvailable = false,
            // The corporate entry's action: CREATE opens a new account's form, EDIT the rider's corporate
            // accounts; any other does nothing.
            onCorporateMethodClick = { action ->
                if (action == "CREATE") viewModel.navigator.navigate(NavigateToCommand(
                    Routes.route("corporateAccountRoute/{argumentPlaceholder}", CorporateAccountArgs(args.controlFlow)), null, null))
                else if (action == "EDIT") viewModel.navigator.navigate(NavigateToCommand(
                    Routes.route("corporateAccountsRoute/{argumentPlaceholder}", CorporateAccountsArgs(args.controlFlow)),
                    NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
            },
            allowDelete = !viewModel.hasPreselectedAmount,
            onAddCorporateAccount = {},
            state = state
        )
        StatusBarColor(Color.Transparent, true)
        // The card payment SDK: the view model's card payments (its logger's events) open the
        // payment sheet or launcher, whose results go back to the view model.
        val clientSecret = remember { mutableStateOf("") }
        // clientSecret and canNavigate are remembered across recompositions and shared with the
        // dispatcher, the sheet callback and collectPaymentIntents. A Completed sheet result
        // reports whatever clientSecret holds at that moment.
        val canNavigate = remember { mutableStateOf(true) }
        // Read here in composition because collectPaymentIntents runs in a coroutine, where a
        // CompositionLocal cannot be read.
        val colors = LocalAppColors.current
        // The dispatcher receives the logger, three callbacks into the view model and
        // clientSecret; it is rebuilt only when the view model changes.
        val results = remember(viewModel) {
            ResultDispatcher(viewModel.logger, { _: Any? -> viewModel.onStripePaymentResultError() },
                { viewModel.navigateAfterPayment(null) }, { viewModel.onStripePaymentResultCanceled() }, clientSecret)
        }
        // Launcher results go through the dispatcher, not straight to the view model as the
        // sheet's results do.
        val launcher = rememberPaymentLauncher(methodsResponse?.stripePublicKey.orEmpty()) { results.dispatch(it) }
        // Each of the three PaymentSheetResult cases maps to exactly one view-model handler, and
        // only Completed passes the secret.
        val sheet = rememberPaymentSheet { result ->
            when (result) {
                is PaymentSheetResult.Completed -> viewModel.onStripePaymentResultSuccess(clientSecret.value)
                is PaymentSheetResult.Canceled -> viewModel.onStripePaymentResultCanceled()
                is PaymentSheetResult.Failed -> viewModel.onStripePaymentResultError()
            }
        }
        // Keying the effect on merchantName restarts payment-intent collection with the new name
        // once the response supplies or changes it.
        val merchantName = methodsResponse?.merchantName.orEmpty()
        LaunchedEffect(viewModel, merchantName) {
            // Leaving composition, or a change of either key, cancels the coroutine running this
            // call.
            viewModel.logger.collectPaymentIntents(viewModel.navigator, "paymentMethodRoute/{argumentPlaceholder}", launcher, colors,
                sheet, merchantName, canNavigate, clientSecret)
        }
        // Kept apart from the payment effect so that a lifecycle change does not restart payment
        // collection, and a merchant change does not restart lifecycle observation.
        LaunchedEffect(lifecycle) {
            viewModel.observeLifecycle(lifecycle)
        }
        // A selection hands itself back to the screen below through the view model
        // (SetPaymentMethodResultHandler), so the screen has no navigation of its own here.
    }

    /**
     * Takes all its data and callbacks as parameters and keeps no state of its own beyond the
     * scroll position; selectMode picks the title key and the response's parts go to the list with
     * empty fallbacks.
     */
    @JvmStatic
    @Composable
    fun PaymentMethodsContent(
        translations: Translations,
        onBack: () -> Unit,
        methodsResponse: PaymentMethodsResponse?,
        onPaymentMethodClick: (PaymentMethod) -> Unit,
        onSwipeToDelete: (String) -> Unit,
        deletedMethodIds: List<String>,
        onAddPaymentMethodClick: (AddPaymentMethod) -> Unit,
        paymentConfig: io.sentry.android.core.d_2,
        onStripePaymentMethod: (tormevan.rider.data.payment.PaymentMethod) -> Unit,
        onStripePaymentResultSuccess: (String) -> Unit,
        onStripePaymentResultError: () -> Unit,
        onStripePaymentResultCanceled: () -> Unit,
        selectedAction: String,
        selectMode: Boolean,
        isGooglePayAvailable: Boolean,
        onCorporateMethodClick: (String) -> Unit,
        allowDelete: Boolean,
        onAddCorporateAccount: () -> Unit,
        state: PaymentMethodState?
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White
        ) {
          // The whole screen, title included, scrolls as one column. The list inside is a plain
          // Column, so every row is composed at once.
          Column(Modifier.verticalScroll(rememberScrollState())) {
            // The title row: back leaves the screen; a spinner shows while a choice is confirmed.
            ComposeActionRow(
                title = translate(translations, if (selectMode) "wallet.payment.method" else "payment.methods.title.pay"),
                onBackClick = onBack,
                isLoading = state?.isLoading == true
            )
            // selectedAction arrives as selectedId, so inside the list selectedId is the
            // in-progress action key; it is also handed to each saved-method row.
            PaymentMethodsList(
                methods = methodsResponse?.paymentMethods.orEmpty(),
                state = state,
                addMethods = methodsResponse?.addPaymentMethods.orEmpty(),
                onPaymentMethodClick = onPaymentMethodClick,
                translations = translations,
                onSwipeToDelete = onSwipeToDelete,
                deletedMethodIds = deletedMethodIds,
                onAddPaymentMethodClick = onAddPaymentMethodClick,
                selectedId = selectedAction,
                selectMode = selectMode,
                isGooglePayAvailable = isGooglePayAvailable,
                corporateMethod = methodsResponse?.corporateMethod,
                onCorporateMethodClick = onCorporateMethodClick,
                allowDelete = allowDelete
            )
          }
        }
    }

    /**
     * One add option as a radio row. It is checked only while selectedId equals inProgressKey of
     * this option's action, so at most the option whose key matches shows as checked, and the
     * check is recomputed only when the method or selectedId changes.
     */
    @JvmStatic
    @Composable
    fun AddPaymentMethodItem(
        method: AddPaymentMethod,
        selectedId: String,
        onClick: (AddPaymentMethod) -> Unit,
        enabled: Boolean
    ) {
        val isSelected = remember(method, selectedId) {
            selectedId == PaymentMethodViewModel.inProgressKey(method.action)
        }
        // The RadioButton gets a null onClick, so only the list item handles taps and the radio
        // just shows the state.
        SelectableListItem(
            text = method.title,
            onClick = { onClick(method) },
            enabled = enabled,
            selected = isSelected,
            leadingContent = { RadioButton(selected = isSelected, onClick = null) },
            subtitle = null,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            trailingContent = { PaymentMethodIcon(method) }
        )
    }

    /**
     * Renders, top to bottom: the saved methods, each animated out once its id is in
     * deletedMethodIds; the add options, filtered for Google Pay; then the corporate entry if
     * there is one. The add options and the corporate entry share one enabled flag.
     */
    @JvmStatic
    @Composable
    fun PaymentMethodsList(
        methods: List<PaymentMethod>,
        state: PaymentMethodState? = null,
        addMethods: List<AddPaymentMethod>,
        onPaymentMethodClick: (PaymentMethod) -> Unit,
        translations: Translations,
        onSwipeToDelete: (String) -> Unit,
        deletedMethodIds: List<String>,
        onAddPaymentMethodClick: (AddPaymentMethod) -> Unit,
        selectedId: String,
        selectMode: Boolean,
        isGooglePayAvailable: Boolean,
        corporateMethod: CorporateMethod?,
        onCorporateMethodClick: (String) -> Unit,
        allowDelete: Boolean
    ) {
        Column {
            Spacer(Modifier.height(8.dp))
            // Looked up once per composition of the list and shared by every row.
            val deleteLabel = translate(translations, "payment.method.delete")
            methods.forEach { method ->
                val isVisible = remember(deletedMethodIds, method) { method.id !in deletedMethodIds }
                // When an id joins deletedMethodIds, the row waits 200 ms, shrinks vertically over
                // 300 ms, then leaves composition; the row also receives isVisible.
                AnimatedVisibility(visible = isVisible, exit = shrinkVertically(tween(300, 200))) {
                    PaymentMethodRow(
                        method = method,
                        isVisible = isVisible,
                        state = state,
                        selectMode = selectMode,
                        selectedId = selectedId,
                        onDelete = onSwipeToDelete,
                        deleteLabel = deleteLabel,
                        onClick = onPaymentMethodClick,
                        allowDelete = allowDelete
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // Adding is blocked while an action is in progress or, in selection mode, while the state is loading
            val enabled = remember(state?.isLoading, selectedId, selectMode) {
                // Example: with no action in progress, selectMode true and a loading state give
                // false; the same with selectMode false give true, because the pay flow ignores
                // loading.
                !PaymentMethodViewModel.isInProgress(selectedId) && (!selectMode || state == null || !state.isLoading)
            }
            // An option is hidden only when its provider is STRIPE, its action is GOOGLE_PAY and
            // Google Pay is unavailable; the screen passes false, so such an entry never shows
            // there.
            addMethods.forEach { method ->
                if (method.paymentProvider != "STRIPE" || method.action != "GOOGLE_PAY" || isGooglePayAvailable) {
                    AddPaymentMethodItem(method, selectedId, onAddPaymentMethodClick, enabled)
                }
            }
            // The corporate entry never shows as selected and reports only its action string,
            // which the screen turns into CREATE or EDIT navigation.
            if (corporateMethod != null) {
                SelectableListItem(
                    text = corporateMethod.title,
                    onClick = { onCorporateMethodClick(corporateMethod.action) },
                    enabled = enabled,
                    leadingContent = { RadioButton(selected = false, onClick = null) },
                    subtitle = null,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    trailingContent = { CorporateMethodLabel(corporateMethod, 0)(currentComposer, 0) }
                )
            }
        }
    }

    /**
     * From API 23 the public setter is used. Below that the hidden field is written on each call;
     * a missing field or a refused write is logged, and the popup is left unchanged.
     */
    @JvmStatic
    fun setOverlapAnchor(view: PopupWindow, overlap: Boolean) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.setOverlapAnchor(overlap)
        } else {
            // Older platforms only expose the flag through the hidden field
            if (!overlapAnchorResolved) {
                try {
                    // getDeclaredField finds fields declared on PopupWindow itself, including
                    // private ones, and isAccessible must be set before a private field can be
                    // written.
                    val field = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                    field.isAccessible = true
                    this.overlapAnchorField = field
                } catch (e: NoSuchFieldException) {
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                }
                // Set even after a failed lookup, so later calls go straight to the null check
                // instead of searching again.
                this.overlapAnchorResolved = true
            }
            if (this.overlapAnchorField != null) {
                try {
                    val overlapAnchorField = this.overlapAnchorField!!
                    // Field.set unboxes the Boolean into the primitive field.
                    overlapAnchorField.set(view, overlap)
                } catch (e: IllegalAccessException) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                }
            }
        }
    }

    /**
     * Follows the same pattern as setOverlapAnchor, with a once-only reflective lookup below API
     * 23. Failures in the lookup or the call are caught without logging, so on failure the
     * window's layout type stays as it was.
     */
    @JvmStatic
    fun setWindowLayoutType(window: PopupWindow, layoutType: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            window.setWindowLayoutType(layoutType)
        } else {
            // Older platforms only expose the setter through reflection
            if (!this.layoutTypeResolved) {
                try {
                    // Int::class.javaPrimitiveType is Java's int, so the lookup matches
                    // setWindowLayoutType(int), not an Integer overload.
                    val method = PopupWindow::class.java.getDeclaredMethod("setWindowLayoutType", *arrayOf(Int::class.javaPrimitiveType))
                    method.isAccessible = true
                    this.setWindowLayoutTypeMethod = method
                } catch (e: Exception) {
                }
                this.layoutTypeResolved = true
            }
            if (this.setWindowLayoutTypeMethod != null) {
                try {
                    val method2 = this.setWindowLayoutTypeMethod!!
                    // Method.invoke takes boxed arguments and unboxes the Integer to int for the
                    // call.
                    method2.invoke(window, Integer.valueOf(layoutType))
                } catch (e: Exception) {
                }
            }
        }
    }
}

/**
 * The payment methods screen (paymentMethodRoute) as the navigation graph shows it, with its view
 * model from the graph; [onBack] leaves it.
 */
@Composable
fun PaymentMethodsScreen(navigator: NavigationActions?, onBack: () -> Unit) =
    PaymentMethodScreens.PaymentMethodsScreen(hiltViewModel(), navigator, onBack)

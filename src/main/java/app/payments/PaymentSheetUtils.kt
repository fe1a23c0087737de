/*
 * Builds the pieces behind the payment-method form: a Compose screen, a converter from entered
 * form values to a typed payment request, navigation-controller setup, guarded reflection lookups
 * and a camera flash check. In the form path, createPaymentRequest calls
 * createPaymentMethodDetails, which turns the Params-destination field values into a nested API
 * parameter map and optional billing details. createPaymentRequest then adds per-method options
 * and mandate data and picks the request type. The reflection helpers share one crash-shield key
 * and return null once that key is in the shield's crashing set. rememberNavController relies on
 * createWithDefaultInterceptors both on first creation and when saved state is restored.
 */
package app.payments

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import camera.CameraCharacteristicsCompat
import crashshield.CrashShieldHandler
import definitions.LayoutFormDescriptor
import definitions.PaymentMethodDefinitions
import fields.ApiParameterDestination
import fields.FieldKey
import fields.LocalParameterDestination
import app.payment.form.FormArguments
import logging.Logger
import lpm.SupportedPaymentMethod
import model.Address
import model.BacsDebitExtraParams
import model.BillingDetails
import model.BlikOptionsParams
import model.CardBrand
import model.CardOptionsParams
import model.DataRepository
import model.KonbiniOptionsParams
import model.WeChatPayOptionsParams
import navigation.NavHostController
import navigation.Navigator
import navigators.ComposeNavGraphNavigator
import navigators.ComposeNavigator
import navigators.DialogNavigator
import quirks.DeviceQuirks
import quirks.FlashAvailabilityQuirk
import selection.CustomPaymentRequest
import selection.GenericPaymentRequest
import selection.NewCardRequest
import selection.PaymentRequest
import sheet.SheetViewModel
import ui.PaymentMethodFormContent
import app.ride.ui.NestedMapUtils
import utils.collectAsState
import utils.createFormExtras
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.BufferUnderflowException
import java.util.Locale

// Key under which the crash shield records failures of the reflection helpers below
private object ReflectionShield

/**
 * Keeps the selected method code in saveable state, so it survives recreation. The form setup,
 * elements and extras are rebuilt only when that code changes.
 */
@Composable
fun PaymentMethodFormScreen(viewModel: SheetViewModel, modifier: Modifier) {
    val selectedCodeState = rememberSaveable { mutableStateOf(viewModel.initialPaymentMethodCode) }
    val supportedPaymentMethods = viewModel.supportedPaymentMethods
    val formSetup = remember(selectedCodeState.value) {
        viewModel.createFormSetup(selectedCodeState.value)
    }
    val paymentRequest = viewModel.paymentRequest.collectAsState()
    val linkConfiguration = viewModel.linkConfiguration.collectAsState()
    // Link is only offered together with the card form
    val cardLinkConfiguration = remember(linkConfiguration.value, selectedCodeState.value) {
        if (selectedCodeState.value == "card") linkConfiguration.value else null
    }
    // Keyed on the collected request, so error messages are cleared on first composition and again
    // each time the view model publishes a different request.
    LaunchedEffect(paymentRequest.value) {
        viewModel.clearErrorMessages()
    }
    val processing = viewModel.processing.collectAsState()
    val formElements = remember(selectedCodeState.value) {
        viewModel.formElementsFor(selectedCodeState.value)
    }
    val formExtras = remember(selectedCodeState.value) {
        createFormExtras(viewModel, selectedCodeState.value)
    }
    // Inputs are enabled only while no processing is under way.
    PaymentMethodFormContent(
        !processing.value,
        supportedPaymentMethods,
        selectedCodeState.value,
        formElements,
        cardLinkConfiguration,
        viewModel.formConfiguration,
        { paymentMethod ->
            selectedCodeState.value = paymentMethod.code
            viewModel.onPaymentMethodSelected(paymentMethod.code)
        },
        viewModel::onLinkSignUpStateUpdated,
        formSetup,
        formExtras,
        { formValues -> viewModel.onFormFieldValuesChanged(formValues, selectedCodeState.value) },
        modifier,
        { viewModel.onFormInteraction(selectedCodeState.value) }
    )
}

/**
 * The card check comes first, so "card" yields a NewCardRequest even if it is also listed among
 * the custom codes. Other codes become custom or generic requests. The options and mandate built
 * below reach only the generic request.
 */
fun createPaymentRequest(
    args: FormArguments,
    context: Context,
    paymentMethod: SupportedPaymentMethod,
    layoutFormDescriptor: LayoutFormDescriptor
): PaymentRequest {
    val processedRepo = createPaymentMethodDetails(args, paymentMethod.code, layoutFormDescriptor)
    // BLIK and Konbini values are read only from Options-destination entries. If that entry or its
    // value is missing, extra stays null.
    val options = args.fieldValuePairs.filter { it.key.destination == ApiParameterDestination.Options }

    val extra = when (paymentMethod.code) {
        "blik" -> options[FieldKey.BlikCode]?.value?.let { BlikOptionsParams(it) }
        "konbini" -> options[FieldKey.KonbiniConfirmationNumber]?.value?.let { KonbiniOptionsParams(it) }
        "wechat_pay" -> WeChatPayOptionsParams
        else -> null
    }

    val data = args.fieldValuePairs.filter { it.key.destination == LocalParameterDestination.Extras }
    // String.toBoolean is true only for "true" in any letter case, so "yes" gives false. A missing
    // BacsConfirmed entry passes null instead.
    val mandate = if (paymentMethod.code == "bacs_debit") {
        BacsDebitExtraParams(data[FieldKey.BacsConfirmed]?.value?.toBoolean())
    } else {
        null
    }

    return if (paymentMethod.code == "card") {
        // The card brand is looked up from all field values, not only the Params subset.
        val bacsStyle = CardOptionsParams(null, args.reuseRequest.setupFutureUsage)
        val paymentMethodOptions = CardBrand.fromCode(args.fieldValuePairs[FieldKey.CardBrand]?.value)
        NewCardRequest(
            processedRepo,
            paymentMethodOptions,
            args.reuseRequest,
            bacsStyle,
            null
        )
    } else if (paymentMethod.code in layoutFormDescriptor.customPaymentMethodCodes()) {
        CustomPaymentRequest(
            paymentMethod.code,
            processedRepo.billingDetailsCollectionConfiguration,
            paymentMethod.displayName.resolve(context),
            paymentMethod.iconResource,
            paymentMethod.lightThemeIconUrl,
            paymentMethod.darkThemeIconUrl
        )
    } else {
        GenericPaymentRequest(
            paymentMethod.displayName.resolve(context),
            paymentMethod.iconResource,
            paymentMethod.lightThemeIconUrl,
            paymentMethod.darkThemeIconUrl,
            processedRepo,
            args.reuseRequest,
            extra,
            mandate
        )
    }
}

/**
 * Registers the graph, composable and dialog navigators on a new controller. The graph navigator
 * is given the controller's own provider.
 */
fun createWithDefaultInterceptors(context: Context): NavHostController {
    return NavHostController(context).also {
        it.navigatorProvider.addNavigator(ComposeNavGraphNavigator(it.navigatorProvider))
        it.navigatorProvider.addNavigator(ComposeNavigator())
        it.navigatorProvider.addNavigator(DialogNavigator())
    }
}

/**
 * Returns null without trying when the reflection key is already in the shield's crashing set.
 * ClassNotFoundException also yields null and is not reported, while any other throwable is passed
 * to the shield.
 */
fun findClass(className: String): Class<*>? {
    if (CrashShieldHandler.crashingObjects.contains(ReflectionShield::class.java)) {
        return null
    }
    var clazz: Class<*>? = null
    try {
        clazz = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        // the class is not available, null is returned
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, ReflectionShield::class.java)
    }
    return clazz
}

/**
 * getDeclaredMethod finds methods of any visibility, but only those declared on clazz itself, not
 * inherited ones. Apart from that, the guards and null results match findClass.
 */
fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
    if (CrashShieldHandler.crashingObjects.contains(ReflectionShield::class.java)) {
        return null
    }
    var method: Method? = null
    try {
        method = clazz.getDeclaredMethod(methodName, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        // the method is not declared, null is returned
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, ReflectionShield::class.java)
    }
    return method
}

/**
 * getMethod finds only public methods, inherited ones included. The guards and null results match
 * findClass.
 */
fun findMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
    if (CrashShieldHandler.crashingObjects.contains(ReflectionShield::class.java)) {
        return null
    }
    var method: Method? = null
    try {
        method = clazz.getMethod(methodName, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        // the method does not exist, null is returned
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, ReflectionShield::class.java)
    }
    return method
}

/**
 * A failed cast of obj to clazz, or an IllegalArgumentException from invoke, reaches the outer
 * catch and is reported. Access and target exceptions just give null. A null obj is passed through
 * as is, which suits static methods.
 */
fun invokeMethod(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
    if (CrashShieldHandler.crashingObjects.contains(ReflectionShield::class.java)) {
        return null
    }
    try {
        val target = if (obj != null) clazz.cast(obj) else obj
        try {
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            // failed invocations yield null
        } catch (e: InvocationTargetException) {
            // failed invocations yield null
        }
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, ReflectionShield::class.java)
    }
    return null
}

/**
 * A BufferUnderflowException while reading the key counts as no flash. It is logged at debug level
 * on devices with the quirk and as an error on all others.
 */
fun isFlashAvailable(characteristics: CameraCharacteristicsCompat): Boolean {
    val flashAvailable: Boolean? = try {
        characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
    } catch (e: BufferUnderflowException) {
        if (DeviceQuirks.quirks.get(FlashAvailabilityQuirk::class.java) != null) {
            Logger.debug(
                "FlashAvailability",
                String.format(
                    "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                )
            )
        } else {
            Logger.error(
                "FlashAvailability",
                String.format(
                    "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                ),
                e
            )
        }
        false
    }
    // Reached with null only when the read succeeded but the key was absent. The exception path
    // has already produced false.
    if (flashAvailable == null) {
        Logger.warn(
            "FlashAvailability",
            "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
        )
    }
    return flashAvailable ?: false
}

/**
 * The saver writes the controller state to a Bundle. On restore it first rebuilds the default
 * navigators and then applies the saved state to them.
 */
@Composable
fun rememberNavController(vararg navigators: Navigator<*>): NavHostController {
    val context = LocalContext.current
    val navController = rememberSaveable(
        *navigators,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createWithDefaultInterceptors(context).apply { restoreState(it) } }
        )
    ) {
        createWithDefaultInterceptors(context)
    }
    // Runs on every composition, not only when the controller is created, so the passed navigators
    // are also registered on a restored controller.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}

/**
 * Example: for code "card" with a Params entry whose apiPath is "card[number]", the map gets
 * "type" -> "card" plus that value nested under its path segments. isFinancialConnectionFlow is
 * false when the code has no definition.
 */
fun createPaymentMethodDetails(
    args: FormArguments,
    paymentMethodCode: String,
    layoutFormDescriptor: LayoutFormDescriptor
): DataRepository {
    val isIdeal = PaymentMethodDefinitions.byCode[paymentMethodCode]?.requiresMandate(layoutFormDescriptor) ?: false
    val params = args.fieldValuePairs.filter { it.key.destination == ApiParameterDestination.Params }

    // Save-for-future-use and card brand are removed here, so they reach neither the nested map
    // nor the billing lookups below.
    val paramsPrepared = params - FieldKey.SaveForFutureUse - FieldKey.CardBrand

    val pmDetailsMap = mutableMapOf<String, Any?>()
    NestedMapUtils.putNested(pmDetailsMap, listOf("type"), paymentMethodCode)
    // Fields flagged with ignoreField are dropped before their apiPath becomes the map key.
    paramsPrepared
        .filterKeys { it.ignoreField.not() }
        .mapValues { it.value.value }
        .mapKeys { it.key.apiPath }
        .forEach { entry ->
            NestedMapUtils.putNested(
                pmDetailsMap,
                // path segments of a bracketed key such as a[b][c]
                Regex("[*([A-Za-z_0-9]+)]*").findAll(entry.key)
                    .map { it.value }
                    .filterNot { it.isEmpty() }
                    .toList(),
                entry.value
            )
        }
    // Drops only top-level entries whose value is null. Nested maps are left as they are.
    val pmDetailsParams = pmDetailsMap.filterValues { it != null }.toMap()

    val brandCode = paramsPrepared[FieldKey.Name]?.value
    val bankCode = paramsPrepared[FieldKey.Email]?.value
    val billingCountryCode = paramsPrepared[FieldKey.Phone]?.value
    val brandChoiceCode = paramsPrepared[FieldKey.Line1]?.value
    val eftposChoiceCode = paramsPrepared[FieldKey.Line2]?.value
    val ibanCode = paramsPrepared[FieldKey.City]?.value
    val stateOrProvinceCode = paramsPrepared[FieldKey.State]?.value
    val vpaVal = paramsPrepared[FieldKey.Country]?.value
    // Locale.ROOT keeps the upper-casing the same on every device locale, so "gb" always becomes
    // "GB".
    val vpa = vpaVal?.uppercase(Locale.ROOT)
    val countryCode = paramsPrepared[FieldKey.PostalCode]?.value
    val ausAddress = Address(
        ibanCode,
        vpa,
        brandChoiceCode,
        eftposChoiceCode,
        countryCode,
        stateOrProvinceCode
    )
    val gbpAddress = BillingDetails(
        ausAddress,
        bankCode,
        brandCode,
        billingCountryCode
    )
    // Billing details are sent only when at least one of the nine collected values is present.
    // When all nine are null, none are sent.
    val addressParams =
        if (
            ibanCode == null &&
            vpa == null &&
            brandChoiceCode == null &&
            eftposChoiceCode == null &&
            countryCode == null &&
            stateOrProvinceCode == null &&
            brandCode == null &&
            bankCode == null &&
            billingCountryCode == null
        ) {
            null
        } else {
            gbpAddress
        }

    // The product usage set is fixed and does not depend on the method code.
    return DataRepository(
        type = paymentMethodCode,
        billingDetailsCollectionConfiguration = addressParams,
        productUsage = setOf("PaymentSheet"),
        requiredFields = pmDetailsParams,
        isFinancialConnectionFlow = isIdeal
    )
}

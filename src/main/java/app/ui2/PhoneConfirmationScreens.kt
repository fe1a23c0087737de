/*
 * Builds the SMS confirmation screen and a set of logging helpers. PhoneConfirmationScreen
 * collects the view-model's flows and makes one FocusRequester per code slot. It passes state and
 * callbacks through PhoneConfirmationLayout to PhoneConfirmationContent, and lets view-model
 * events move focus between boxes. For as long as it is composed, it keeps an SMS receiver
 * registered and starts the SMS Retriever. CodeDigitBoxes draws one single-character field per
 * slot and reports each edit to onCodeChange with its slot index. The log functions check each
 * android.util.Log call through shouldLog against the global logLevel, after shortening the tag on
 * older API levels.
 */
package app.ui2

import android.os.Build
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.camera.compose.LabeledTextButton as LabeledButton
import app.camera.compose.StyledIconButton as StyledButton
import app.ride.ui.LifecycleCollectors.collectStateWithLifecycle
import app.lifecycle.ui.CollectEvents
import app.camera.compose.SystemBarColor
import app.lifecycle.ui.buttonLabel
import app.phoneconfirmation.IndexActionHandler
import app.phoneconfirmation.PhoneConfirmationViewModel
import theme.Palette
import app.functional.StringProvider

/**
 * A level below this value is logged only if Log.isLoggable allows it, and a level at or above it
 * is always logged. With 3, debug (3), info, warn and error always print. Raising it to 5 would
 * make debug and info depend on isLoggable while warn and error still print.
 */
var logLevel = 3

/**
 * Shows a full-width StyledButton with the given label, loading flag and enabled state, padded 24
 * dp above and 30 dp below; it takes no typed input.
 */
@Composable
fun CodeInputField(enabled: Boolean, onClick: () -> Unit, loading: Boolean, text: String) {
    StyledButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1.0f).padding(top = 24.dp, bottom = 30.dp),
        isLoading = loading,
        text = text,
        enabled = enabled
    )
}

/**
 * Connects the view model to the stateless layout and owns the SMS receiver's lifetime. The four
 * collected flows update on their own, so each one recomposes only what reads it.
 */
@Composable
fun PhoneConfirmationScreen(viewModel: PhoneConfirmationViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val viewState =
        collectStateWithLifecycle(viewModel.stateSource)
    val countdownState =
        collectStateWithLifecycle(viewModel.dispatcherProvider.observeStrings())
    val countdownFlow =
        collectStateWithLifecycle(viewModel.countdownFlow)
    val smsCodeList =
        collectStateWithLifecycle(viewModel.viewState)
    // These are created once from the first emitted slot list and never rebuilt, so the boxes,
    // which index them by slot, rely on the slot count staying the same.
    val codes = remember {
        (smsCodeList.value).map { FocusRequester() }
    }
    // The arguments are positional: the value from observeStrings fills the StringProvider slot,
    // and countdownFlow's value fills selectedIndex.
    PhoneConfirmationLayout(
        countdownState.value,
        viewModel::onBackButtonClick,
        viewModel.args.phoneNumber,
        viewModel.args.countryCallingCode,
        smsCodeList.value,
        viewModel::onSmsCodeValueChange,
        codes,
        countdownFlow.value,
        viewState.value.isResendLoading,
        viewModel::onResendClick,
        viewState.value.isContinueButtonLoading,
        viewModel::onContinueButtonClick,
        viewState.value.isContinueButtonEnabled
    )
    // Each view-model event names the code box that takes the focus next.
    @Suppress("UNCHECKED_CAST")
    CollectEvents(viewModel, IndexActionHandler(codes, null) as suspend (Any?) -> Any?)
    // Makes the system bars transparent with the flag set to true while this screen is shown.
    SystemBarColor(Color.Transparent, true)
    // Keyed on context: if the context changes, onDispose unregisters the old receiver before the
    // new one is registered, so at most one stays registered from here.
    DisposableEffect(context) {
        viewModel.registerSmsReceiver(context)
        onDispose { viewModel.unregisterSmsReceiver(context) }
    }
    // Starts the SMS Retriever so an incoming code SMS can reach the receiver registered above;
    // the returned task is not observed.
    LaunchedEffect(context) { SmsRetriever.getClient(context).startSmsRetriever() }
}

/**
 * Fills the screen with a white Surface and passes every argument on to PhoneConfirmationContent
 * unchanged.
 */
@Composable
fun PhoneConfirmationLayout(
    stringProvider: StringProvider,
    onBackAction: () -> Unit,
    phoneNumber: String,
    countryCode: String,
    smsCodes: List<Char?>,
    onCodeChange: (Int, String) -> Unit,
    focusRequesters: List<FocusRequester>,
    selectedIndex: Int,
    isResendLoading: Boolean,
    onResendClick: () -> Unit,
    isContinueButtonLoading: Boolean,
    onContinueButtonClick: () -> Unit,
    isContinueButtonEnabled: Boolean,
) {
    val bg = Color.White
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = bg
    ) {
        PhoneConfirmationContent(
            stringProvider,
            onBackAction,
            phoneNumber,
            countryCode,
            smsCodes,
            onCodeChange,
            focusRequesters,
            selectedIndex,
            isResendLoading,
            onResendClick,
            isContinueButtonLoading,
            onContinueButtonClick,
            isContinueButtonEnabled
        )
    }
}

/**
 * Shows a countdown label while secondsLeft is positive and the resend title otherwise. The button
 * is enabled only at exactly 0, so a negative value shows the resend title but stays disabled. For
 * example, secondsLeft = 15 shows the formatted "left" text for 15, disabled.
 */
@Composable
fun ResendCodeButton(
    stringProvider: StringProvider,
    secondsLeft: Int,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    val left = buttonLabel(
        stringProvider,
        "confirmation.resend.left.title"
    )
    // Keyed on both template and seconds, so the formatting runs again only when one of them
    // changes, about once per countdown tick.
    val formatted = remember(left, secondsLeft) {
        formatSafely(
            left,
            secondsLeft
        )
    }
    val resendTitle = buttonLabel(
        stringProvider,
        "confirmation.resend.title"
    )
    val label =
        if (secondsLeft > 0) formatted else resendTitle
    val weight = FontWeight.Bold
    val size14 = 14.sp
    val size24 = 24.sp
    LabeledButton(
        onClick = onClick,
        modifier = Modifier.padding(top = 12.dp),
        enabled = secondsLeft == 0,
        isLoading = isLoading,
        text = label,
        fontSize = size14,
        lineHeight = size24,
        fontWeight = weight
    )
}

/**
 * Draws one equal-width box per slot. Slot i is tied to focusRequesters[i], so both lists must be
 * the same length.
 */
@Composable
fun CodeDigitBoxes(
    smsCodes: List<Char?>,
    onCodeChange: (Int, String) -> Unit,
    focusRequesters: List<FocusRequester>,
) {
    val modifier =
        Modifier.padding(top = 40.dp)
    val ALIGN_KEY = Alignment.CenterVertically
    val ARRANGE_KEY = Arrangement.Start
    Row(modifier, ARRANGE_KEY, ALIGN_KEY) {
        val textStyle = MaterialTheme.typography.h5.copy(
            color = Palette.textPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 43.sp
        )
        val focusManager = LocalFocusManager.current
        smsCodes.forEachIndexed { i, digit ->
            val m2 = Modifier.padding(start = 5.dp, end = 5.dp)
                .background(Palette.codeBackground, RoundedCornerShape(8))
            // An equal weight gives all boxes the same share of the row, and each box is at least
            // 70 dp tall.
            val m3 = m2.weight(1.0f).heightIn(min = 70.dp)
            Box(m3, contentAlignment = Alignment.Center) {
                // Each box keeps its own focus flag so the placeholder hides as soon as the box is
                // focused.
                val isFocused = remember { mutableStateOf(false) }
                // A 1 dp downward shift applied to both the placeholder and the field, so the two
                // line up exactly.
                val offset = Modifier.graphicsLayer(
                    translationY = with(LocalDensity.current) { 1.dp.toPx() }
                )
                // Faded placeholder while the box is empty and not focused
                if (digit == null && !isFocused.value) {
                    Text("0", Modifier.alpha(0.3f).then(offset), style = textStyle)
                }
                // An empty slot shows an empty string; any typed string goes raw to onCodeChange,
                // which decides what the slot keeps.
                val text = digit?.toString() ?: ""
                // Backspace on an already empty box clears the box before it, acting only on KeyUp
                // so one press clears one box; box 0 has nowhere to go back to. Every box but the
                // last gets ImeAction Next, so onNext, which uses i + 1, never runs on the last
                // box, whose Done clears focus.
                BasicTextField(
                    value = text,
                    onValueChange = { s -> onCodeChange(i, s) },
                    modifier = Modifier.focusRequester(focusRequesters[i])
                        .onKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp && event.key == Key.Backspace && digit == null && i > 0) {
                                onCodeChange(i - 1, "")
                                true
                            } else false
                        }
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .then(offset),
                    textStyle = textStyle,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (i < smsCodes.size - 1) ImeAction.Next else ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() },
                        onNext = { focusRequesters[i + 1].requestFocus() }
                    ),
                    singleLine = true,
                    maxLines = 1
                )
            }
        }
        // True only when every slot is null, and recomputed whenever the slot list changes.
        val isEmpty = remember(smsCodes) { smsCodes.filterNotNull().isEmpty() }
        // Move focus to the first empty box
        LaunchedEffect(isEmpty) {
            // The effect is keyed on isEmpty, so it runs on first composition and when the slots
            // switch between all-empty and not, not on every digit. When no slot is null,
            // indexOfFirst gives -1 and focus stays put.
            val index = smsCodes.indexOfFirst { it == null }
            if (index >= 0) focusRequesters[index].requestFocus()
        }
    }
}

/**
 * Shows full-width, centered, bold 16 sp text with a 26 sp line height, 16 dp below what comes
 * before it.
 */
@Composable
fun HeaderText(s: String) {
    val modifier =
        Modifier.fillMaxWidth(1.0f).padding(top = 16.dp)
    val style = MaterialTheme.typography.h5
    val color = Palette.textPrimary
    val weight = FontWeight.Bold
    val size16 = 16.sp
    val align = TextAlign.Center
    val size26 = 26.sp
    Text(
        s,
        modifier,
        color = color,
        fontSize = size16,
        fontWeight = weight,
        textAlign = align,
        lineHeight = size26,
        style = style
    )
}

/**
 * Each logger shortens the tag first, then checks its Log level constant (3 debug, 4 info, 5 warn,
 * 6 error) with shouldLog.
 */
fun logDebug(tag: String, message: String) {
    val TAG = truncateTag(tag)
    if (shouldLog(3, TAG)) {
        Log.d(TAG, message)
    }
}

fun logError(tag: String, message: String) {
    val TAG = truncateTag(tag)
    if (shouldLog(6, TAG)) {
        Log.e(TAG, message)
    }
}

/**
 * Same gate as logError, but the throwable is passed so Log can add its stack trace.
 */
fun logErrorWithThrowable(tag: String, message: String, t: Throwable) {
    val TAG = truncateTag(tag)
    if (shouldLog(6, TAG)) {
        Log.e(TAG, message, t)
    }
}

/**
 * Logs at info level, 4.
 */
fun logInfo(tag: String, message: String) {
    val TAG = truncateTag(tag)
    if (shouldLog(4, TAG)) {
        Log.i(TAG, message)
    }
}

/**
 * Returns the same decision logDebug makes, so callers can skip building costly messages.
 */
fun isDebugLoggable(tag: String): Boolean {
    val TAG = truncateTag(tag)
    return shouldLog(3, TAG)
}

/**
 * When logLevel exceeds the level, the decision goes to Log.isLoggable; otherwise it is always
 * true. With logLevel 3, level 2 is checked but level 3 passes.
 */
fun shouldLog(level: Int, TAG: String): Boolean {
    return if (logLevel > level) {
        if (Log.isLoggable(TAG, level)) true else false
    } else true
}

/**
 * On API 25 and lower, tags longer than 23 characters are cut to their first 23, the limit
 * Log.isLoggable enforces there. On API 26 and up, tags pass unchanged.
 */
fun truncateTag(tag: String): String {
    return if (Build.VERSION.SDK_INT > 25) {
        tag
    } else if (23 < tag.length) {
        tag.substring(0, 23)
    } else tag
}

/**
 * Logs at warn level, 5.
 */
fun logWarning(tag: String, message: String) {
    val TAG = truncateTag(tag)
    if (shouldLog(5, TAG)) {
        Log.w(TAG, message)
    }
}

/**
 * Same gate as logWarning, but the throwable is passed so Log can add its stack trace.
 */
fun logWarningWithThrowable(tag: String, message: String, t: Throwable) {
    val TAG = truncateTag(tag)
    if (shouldLog(5, TAG)) {
        Log.w(TAG, message, t)
    }
}

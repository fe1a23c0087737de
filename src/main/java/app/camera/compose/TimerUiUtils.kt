/*
 * Renders a cancelable countdown screen and two helpers for text sizing. CancelableScreen collects
 * the view model's state and keeps the view model observing the lifecycle while it is shown. It
 * hands the state to StateContent, which picks either the remaining-time layout or a spinner with
 * a close button from the state's type. removeSizeSpans and scaleByUnit share -Float.MAX_VALUE as
 * an "unset size" marker.
 */
package app.camera.compose

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.countdown.CancelableViewModel
import app.countdown.Dimens
import app.countdown.StateContentHolder
import app.theme.assets.LocalThemeAssets
import app.ui2.ActionButton
import app.ui2.ThemedImage
import kotlin.time.Duration

// ==================== COUNTDOWN SCREEN ====================

/**
 * Displays the remaining time together with a cancel button.
 */
@Composable
fun DisplayTimeLeft(
    timeLeft: Duration,
    onCancel: () -> Unit,
    modifier: Modifier,
    messageResourceId: Int
) {
    // The formatted text is only recomputed when the remaining time changes.
    val context = LocalContext.current
    val formattedTime = remember(timeLeft) {
        // The minutes value is total minutes, so nothing rolls into hours. For example, 125
        // seconds gives "2:05" and 65 minutes gives "65:00".
        timeLeft.toComponents { minutes, seconds, _ ->
            context.getString(messageResourceId, "${minutes}:${seconds.toString().padStart(2, '0')}")
        }
    }
    
    // The content sits centered both ways inside the padded area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(2131166192),
                vertical = dimensionResource(2131166193)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ThemedImage(
            modifier = Modifier.padding(bottom = Dimens.imageBottomSpacing),
            image = LocalThemeAssets.current.countdownImage
        );

        Text(
            text = stringResource(2132018318),
            modifier = Modifier.padding(bottom = Dimens.textBottomSpacing),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            );

        // The line height is set to 1.3 times the body1 font size.
        Text(
            text = formattedTime,
            modifier = Modifier.padding(bottom = Dimens.textBottomSpacing),
            textAlign = TextAlign.Center,
            lineHeight = MaterialTheme.typography.body1.fontSize * 1.3f
        );
    
        ActionButton(
            onClick = onCancel
        ) {
            Text(text = stringResource(android.R.string.cancel))
        };
    };
};

@Composable
fun SurfaceContainer(
    onCancel: () -> Unit,
    modifier: Modifier
) = Scaffold(
    modifier = modifier,
    topBar = {
        IconButton(onClick = onCancel) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
) { paddingValues ->
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Center
    ) { CircularProgressIndicator() }
};

@Composable
fun StateContent(state: StateContentHolder, handleCancel: () -> Unit, modifier: Modifier = Modifier) {
    // The choice depends on the enum's declaration order. Reordering its constants changes which
    // screen each type shows. Ordinals other than 0 to 3 render nothing.
    when (state.type.ordinal) {
        0, 1, 3 -> DisplayTimeLeft (
            timeLeft = state.timeLeft,
            onCancel = handleCancel,
            modifier = modifier,
            messageResourceId = state.messageResId
        );

        2 -> SurfaceContainer(
            onCancel = handleCancel,
            modifier = modifier,
        );

        else -> {}
    };
};

@Composable
fun CancelableScreen(
    viewModel: CancelableViewModel,
    modifier: Modifier
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = viewModel.state.collectAsState();
    // Keyed on the lifecycle owner, so if the owner changes, the observer moves from the old
    // lifecycle to the new one. It is also removed when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }
    StateContent(
        state = state.value, 
        handleCancel = viewModel::handleCancel,
        modifier = modifier.fillMaxWidth(0.67f)
    )
}

/**
 * k and j are reset to their minimum sentinel values even when the text has no spans.
 */
fun removeSizeSpans(winner: Y2.a_2) {
    winner.k = -Float.MAX_VALUE
    winner.j = Int.MIN_VALUE

    // Plain text without spans has nothing to remove.
    if (winner.a !is Spanned) return;

    // Spanned text that is not mutable is replaced with a SpannableString copy, so its spans can
    // be removed in place.
    val spannable = if (winner.a as? Spannable == null) {
        winner.a = SpannableString.valueOf(winner.a)
        winner.a as Spannable;
    } else winner.a as Spannable;

    // Only absolute and relative size spans are removed, across the whole text; other styling
    // stays.
    spannable.getSpans(
        0, spannable.length,
        Any::class.java
    ).orEmpty().filter {
        (it is AbsoluteSizeSpan || it is RelativeSizeSpan)
    }.forEach { spannable.removeSpan(it); };
};

fun scaleByUnit(
    originalSize: Float,
    unit: Int,
    pixelDensity: Int,
    scaledDensity: Int
): Float {
    // The unset-size marker passes through unchanged, so it is never multiplied.
    if (originalSize == -Float.MAX_VALUE) return -Float.MAX_VALUE;
    // Unit 0 scales by scaledDensity, 1 by pixelDensity, and 2 keeps the value. For example, 12f
    // with unit 0 and scaledDensity 2 gives 24f. Any other unit returns the unset marker.
    val scale = when (unit) {
        (0) -> scaledDensity;
        (1) -> pixelDensity;
        (2) -> return originalSize;
        else -> return -Float.MAX_VALUE;
    };

    return originalSize * (scale.toFloat());
};

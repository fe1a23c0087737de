/*
 * Builds a QR scanning screen in Jetpack Compose, plus two set helpers. QrScannerScreen reads
 * strings and view state from a Hilt view model and keeps one ImageCapture for the screen's
 * lifetime. It installs a camera device into the shared Cameras holder only when none is there,
 * and hands everything to QrScannerContent, which draws a black surface around ScanScreenContent.
 * LabeledButton lays out a darkened overlay with a square window framed by four corner arrows, and
 * a bottom strip holding optional toggle and action buttons. The helpers hash a set as the sum of
 * its element hashes and remove a collection's elements, picking which side to walk by size.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.preview.CameraXDevice
import app.camera.preview.Cameras
import app.theme.LocalThemeColors
import app.tormevan.theme.Palette
import app.functional.StringProvider
import app.ui.compose2.ComposeActionRow
import app.codescan.ScanCodeViewModel
import app.codescan.ScanCodeViewState
import app.codescan.LifecycleCollectJob
import app.codescan.ScanScreenContent

/**
 * Sums element hash codes with null counted as zero, the rule java.util.Set.hashCode follows, so
 * equal sets of any implementation hash alike; the Int sum wraps on overflow instead of failing.
 */
fun setHashCode(set: Set<*>): Int = set.map { it?.hashCode() ?: 0 }.sum()

fun removeAll(set: MutableSet<Any?>, collection: Collection<*>): Boolean {
    var result = false
    val c = collection
    // When c is a Set larger than the target, walking the target and testing membership in c costs
    // less: a 3-element set against a 10-element c takes 3 lookups instead of 10 removals. A
    // non-Set c is always walked.
    if (c is Set<*> && c.size > set.size) {
        return set.removeAll { it in c }
    } else {
        // The non-short-circuit or makes every element get removed even after result turns true;
        // the result is true if any removal changed the set.
        for (element in c) result = result or set.remove(element)
        return result
    }
}

@Composable fun ColumnScope.ContentRow(color: Color,
                                       visible2: Boolean,
                                       icon2: () -> Unit,
                                       selected: Boolean,
                                       visible1: Boolean,
                                       icon1: () -> Unit) {

    // weight(1f) makes this strip share the column's leftover height with the other weighted
    // children, and the buttons sit centred in it.
    Box(modifier = Modifier.fillMaxSize().weight(1f).background(color), contentAlignment = Alignment.Center) {
        Row {
            if (visible2) ToggleIcon(icon2, selected)
            if (visible1) ActionIcon(icon1)
        }
    }
}

@Composable fun drawRotatedArrows(size: Dp,
                                  bgColor: Color) {

    Box(modifier = Modifier.size(size), contentAlignment = Alignment.TopStart) {
        val painter = painterResource(2131231526)
        val tint = LocalThemeColors.current.accent
        for (alignment in listOf(Alignment.TopStart, Alignment.TopEnd, Alignment.BottomEnd, Alignment.BottomStart)) {
            // The bgColor square is drawn first, so the arrow icon drawn after it sits on top in
            // the same corner.
            Box(modifier = Modifier.align(alignment).size(12.dp).background(bgColor))
            Icon(
                painter = painter, contentDescription = null,
                // the same corner arrow, turned to face each corner
                modifier = Modifier.align(alignment).rotate(when (alignment) {
                    Alignment.TopEnd -> 90f
                    Alignment.BottomEnd -> 180f
                    Alignment.BottomStart -> 270f
                    else -> 0f
                }),
                tint = tint
            )
        }
    }
}

/**
 * selected swaps the fill and content colours (black with an indigo icon, or indigo with a white
 * icon) and picks between two icon resources, while the indigo border stays the same.
 */
@Composable fun ToggleIcon(icon: () -> Unit, selected: Boolean) {
    ComposeWidgets.AnimatedLoader(
        icon, Modifier.padding(10.dp).size(60.dp),
        backgroundColor = if (selected) Color.Black else Color(Palette.Indigo.toULong()),
        contentColor = if (selected) Color(Palette.Indigo.toULong()) else Color.White,
        borderColor = Color(Palette.Indigo.toULong()),
        iconRes = if (selected) 2131231100 else 2131231099
    )
}

@Composable fun RowScope.FillBox(color: Color) {
    Spacer(modifier = Modifier.fillMaxHeight().weight(1f).background(color))
}

@Composable fun ActionIcon(icon: () -> Unit) {
    // Uses the same padding and size as ToggleIcon, so the two buttons line up in ContentRow.
    ComposeWidgets.AnimatedLoader(icon, Modifier.padding(10.dp).size(60.dp), backgroundColor = Color(Palette.Indigo.toULong()), iconRes = 2131231355)
}

@Composable
fun ColumnScope.LabeledButton(text: String, onClick: () -> Unit, enabled: Boolean, onAlphaUpdated: () -> Unit, selected: Boolean, visible: Boolean, onKeyboard: () -> Unit, weightA: Dp) {
    // The corner arrows span 70 percent of weightA: 200.dp gives a 140.dp frame.
    val arrowsSize = weightA * 0.7f
    val overlayColor = Color.Black.copy(alpha = 0.7f)
    Column(modifier = Modifier.fillMaxSize()) {
        // Top overlay strip; with weight 1 it splits the height left over after the square row
        // evenly with the bottom ContentRow.
        Spacer(modifier = Modifier.fillMaxSize().weight(1f).background(overlayColor))
        // square scan window between two overlay strips
        Row(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
            // Both side fills have the same weight, so the fixed-size arrow frame stays
            // horizontally centred.
            FillBox(overlayColor)
            drawRotatedArrows(arrowsSize, overlayColor)
            FillBox(overlayColor)
        }
        // enabled and onAlphaUpdated set the toggle button's visibility and callback; visible and
        // onKeyboard set the action button's.
        ContentRow(overlayColor, enabled, onAlphaUpdated, selected, visible, onKeyboard)
    }
    ComposeActionRow(text = text, onClick = onClick)
}

@Composable
fun QrScannerContent(title: StringProvider, onBackButtonClick: () -> Unit, isFlashOn: Boolean, onFlashButtonClick1: () -> Unit, onKeyboardButtonClick: () -> Unit, imageCapture: ImageCapture, clearErrorCallback: Boolean) {
    // Arguments go to ScanScreenContent in its own parameter order, which differs from this
    // function's.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) { ScanScreenContent(title, clearErrorCallback, imageCapture, isFlashOn, onFlashButtonClick1, onBackButtonClick, onKeyboardButtonClick) }
}

@Composable fun QrScannerScreen(viewModel: ScanCodeViewModel = hiltViewModel()) {
    // Both flows are collected only while the lifecycle is at least started, and each new value
    // triggers recomposition.
    val collectedResource = viewModel.navigator.observeStrings().collectAsStateWithLifecycle()
    val collectedState = viewModel.stateSource.collectAsStateWithLifecycle()
    // The frames a code is read from: the installed camera, else the one this preview binds.
    val imageCapture = remember { ImageCapture.Builder().build() }
    val context = LocalContext.current
    DisposableEffect(imageCapture) {
        // bound stays null when a device is already installed, which makes both the install below
        // and the cleanup in onDispose do nothing.
        val bound = if (Cameras.device == null) CameraXDevice(imageCapture, ContextCompat.getMainExecutor(context)) else null
        if (bound != null) Cameras.device = bound
        // Clears the slot only if it still holds this screen's device, so a device that another
        // owner installed meanwhile is kept.
        onDispose { if (bound != null && Cameras.device === bound) Cameras.device = null }
    }
    QrScannerContent(
        title = collectedResource.value, onBackButtonClick = viewModel::onBackButtonClick,
        isFlashOn = (collectedState.value as ScanCodeViewState).isFlashOn, onFlashButtonClick1 = viewModel::onFlashButtonClick, onKeyboardButtonClick = viewModel::onKeyboardButtonClick,
        imageCapture = imageCapture,
        clearErrorCallback = viewModel.args.isPromo
    )
    // The collect job runs in the effect's coroutine and is cancelled when the screen leaves
    // composition.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle and the view model, so the effect restarts when either changes.
    LaunchedEffect(lifecycle, viewModel) { LifecycleCollectJob(lifecycle, viewModel) }
}

/*
 * Builds the Compose screen for a multi-step photo flow. CameraScreen reads the view model's state
 * and step list, then passes plain values and callbacks to CameraScreenContent. While the current
 * step has no photo, the camera preview, shutter and flash toggle are shown; once it has one, the
 * photo is shown with retake and confirm buttons. A shutter tap goes to a CaptureController that
 * is remembered once per composition. CameraScreenContent collects that controller's requests and
 * takes the picture, handing the result to onImageSaved. A segmented bar across the top shows
 * progress and reports taps on a step back to the view model.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.proof.ui.EndRidePhotoViewModel as CameraViewModel
import app.proof.ui.onBackButtonClick
import app.proof.ui.onCameraPermissionDenied
import app.proof.ui.onDoneClick
import app.proof.ui.onFlashButtonClick
import app.proof.ui.onImageSaved
import app.proof.ui.onNextClick
import app.proof.ui.onRetakeClick
import app.proof.ui.steps
import app.proof.ui.uiState
import app.camera.compose.CameraPermissionScreen
import app.camera.compose.CircleIconButton
import app.camera.compose.takePicture
import app.camera.CaptureController
import app.common.Spacing
import app.layout.Dimens
import app.camera.compose.SystemBarColor as SystemBarColors
import app.camera.compose.SystemBarsEffect
import theme.AppTheme
import app.camera.compose.CameraColors.background as CameraBackground
import app.camera.compose.CameraColors.iconBackground as CaptionButtonBackground
import app.camera.compose.CustomRippleTheme as OverlayRippleTheme
import coil.compose.AsyncImage
import java.io.File

object CameraStepComponents {
    @Composable
    fun CameraScreen(viewModel: CameraViewModel = hiltViewModel()) {
        // collectAsState recomposes this screen on every new uiState emission, so each state.value
        // read below always reflects the latest state.
        val scope = rememberCoroutineScope()
        val state = viewModel.uiState().collectAsState()
        val context = LocalContext.current
        val steps = viewModel.args.steps
        // currentStep is 1-based, so getOrElse(currentStep - 1) maps step 1 to steps[0]. An
        // out-of-range step yields an empty instruction list instead of throwing.
        CameraScreenContent(
            onBackClick = viewModel::onBackButtonClick,
            currentStep = state.value.currentStep,
            file = state.value.image,
            instructions = steps.getOrElse(state.value.currentStep - 1) { emptyList() },
            onRetakeClick = viewModel::onRetakeClick,
            isLastStep = state.value.showDoneButton,
            isSaving = state.value.doneButtonLoading,
            onTakePhoto = { if (state.value.showDoneButton) viewModel.onDoneClick() else viewModel.onNextClick() },
            onFlashClick = viewModel::onFlashButtonClick,
            flashOn = state.value.isFlashOn,
            onImageSaved = viewModel::onImageSaved,
            onCameraPermissionDenied = viewModel::onCameraPermissionDenied,
            onStepClick = viewModel::selectPhotoAt,
            stepCount = steps.size
        )
        // The bars are made transparent with light icons so the dark camera background shows
        // through behind them.
        SystemBarColors(color = Color.Transparent, darkIcons = false)
        SystemBarsEffect()
    }

    @Composable
    fun CameraScreenContent(
        onBackClick: () -> Unit,
        currentStep: Int,
        file: File?,
        instructions: List<String>,
        onRetakeClick: () -> Unit,
        isLastStep: Boolean,
        isSaving: Boolean,
        onTakePhoto: () -> Unit,
        onFlashClick: () -> Unit,
        flashOn: Boolean,
        onImageSaved: (String) -> Unit,
        onCameraPermissionDenied: () -> Unit,
        onStepClick: (Int) -> Unit,
        stepCount: Int
    ) {
        val context = LocalContext.current
        // Set by the effect at the end of this function, which re-runs each time file changes. For
        // example, it becomes true after a photo is saved and false again after a retake clears
        // file.
        val imageShown = remember { mutableStateOf(false) }
        Surface(modifier = Modifier.fillMaxSize(), color = CameraBackground) {
            Box(modifier = Modifier.fillMaxSize()) {
                // remember keeps one controller for the life of this composition, so the
                // LaunchedEffect keyed on it starts once and is not restarted by recompositions.
                val captureController = remember { CaptureController() }
                // The camera shows until the step's photo is taken; the shutter takes it there.
                if (file == null) {
                    // The lambda reads captureController.imageCapture each time it is called, not
                    // once here, so the permission screen always gets the controller's current
                    // value.
                    CameraPermissionScreen({}, { captureController.imageCapture }, flashOn, true, onCameraPermissionDenied, true)
                }
                // Each request collected from the controller becomes one takePicture call. Success
                // passes the result to onImageSaved. Failure is logged and shown as a short toast,
                // using localizedMessage or, if that is null, the error's toString.
                LaunchedEffect(captureController) {
                    captureController.requests.collect {
                        captureController.imageCapture.takePicture(context, onImageSaved) { error ->
                            android.util.Log.w("CameraStepComponents", "photo not taken", error)
                            android.widget.Toast.makeText(context, error.localizedMessage ?: error.toString(), android.widget.Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Mapping: the cancel string labels retake, both ok strings label confirm,
                // isSaving feeds both allowPick and required, and currentStep is passed as both
                // index and flags. enabled is true only while no photo exists.
                PhotoStepContent(
                    file = file,
                    index = currentStep,
                    count = stepCount,
                    enabled = file == null,
                    title = context.getString(android.R.string.cancel),
                    onClick = onRetakeClick,
                    showHint = isLastStep,
                    allowPick = isSaving,
                    hint = context.getString(android.R.string.ok),
                    label = context.getString(android.R.string.ok),
                    onCapture = onTakePhoto,
                    state = captureController,
                    onSubmit = onFlashClick,
                    active = flashOn,
                    required = isSaving,
                    onRetry = onStepClick,
                    flags = currentStep
                )
            }
        }
        LaunchedEffect(file) {
            imageShown.value = file != null
        }
    }

    @Composable
    fun StepIndicator(
        selected: Int,
        count: Int,
        onClick: (Int) -> Unit,
        flags: Int,
        enabled: Boolean
    ) {
        Row(
            modifier = Modifier.padding(start = 21.dp, top = 2.dp, end = 21.dp)
        ) {
            // With zero or one step the Row stays empty, so no indicator is drawn.
            if (count > 1) {
                for (step in 1..count) {
                    // Steps up to the selected one are highlighted, the next reachable ones are dimmed
                    val color = if (step > selected) {
                        // The threshold is flags while a photo exists and flags + 1 while none
                        // does. As called from PhotoStepContent, flags equals selected. Example
                        // with count = 4 and selected = 2: without a photo, steps 1–2 are accent,
                        // step 3 is half-alpha accent and step 4 is white. With a photo, steps 1–2
                        // are accent and steps 3–4 are white.
                        if (step <= (if (enabled) flags else flags + 1)) {
                            AppTheme.colors.accent.copy(alpha = 0.5f)
                        } else {
                            Color.White.copy(alpha = 0.9f)
                        }
                    } else {
                        AppTheme.colors.accent
                    }
                    // clickable comes before padding, so the touch target includes the 22dp
                    // vertical padding around the 3dp bar. weight(1f) gives each segment an equal
                    // share of the row.
                    Box(
                        modifier = Modifier
                            .clickable(interactionSource = null, indication = null) { onClick(step) }
                            .padding(horizontal = 3.dp, vertical = 22.dp)
                            .fillMaxWidth()
                            .weight(1f)
                            .height(3.dp)
                            .clip(CircleShape)
                            .background(color)
                    )
                }
            }
        }
    }

    @Composable
    fun BoxScope.PhotoStepContent(
        file: File?,
        index: Int,
        count: Int,
        enabled: Boolean,
        title: String,
        onClick: () -> Unit,
        showHint: Boolean,
        allowPick: Boolean,
        hint: String,
        label: String,
        onCapture: () -> Unit,
        state: CaptureController,
        onSubmit: () -> Unit,
        active: Boolean,
        required: Boolean,
        onRetry: (Int) -> Unit,
        flags: Int
    ) {
        // The photo fills the Box with a 20% black layer over it, so the white indicator and
        // buttons drawn after it stay readable.
        if (file != null) {
            Box(modifier = Modifier.fillMaxSize()) {
                AsyncImage(
                    model = file,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.2f))
                )
            }
        }
        // The indicator is declared after the photo, so it draws on top of it in the BoxScope.
        StepIndicator(
            selected = index,
            count = count,
            onClick = onRetry,
            flags = flags,
            enabled = file != null
        )
        // One of two bottom layouts is shown: confirm/retake while a photo exists, or the shutter
        // row while none does.
        if (file != null) {
            Column(
                modifier = Modifier
                    .padding(start = 34.dp, end = 34.dp)
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .animateContentSize()
            ) {
                // allowPick carries isSaving here. While saving, the retake button is removed and
                // animateContentSize animates the column shrinking.
                if (!allowPick) {
                    DrawCaptionText(
                        text = title,
                        color = Color.White.copy(alpha = 0.3f),
                        onClick = onClick
                    )
                }
                // The text is hint on the last step and label otherwise. loading disables the
                // button and swaps its text for a spinner.
                DrawCaptionText(
                    modifier = Modifier.padding(top = 12.dp, bottom = Spacing.bottomPadding),
                    text = if (showHint) hint else label,
                    color = AppTheme.colors.accent,
                    onClick = onCapture,
                    loading = allowPick
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 24.dp, end = 24.dp, bottom = 31.dp)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty left third balances the flash toggle on the right, so the shutter stays
                // centered.
                WeightedColumn {}
                WeightedColumn {
                    CaptureButton(state = state, loading = required)
                }
                WeightedColumn {
                    // The flash toggle shows only when enabled is true.
                    if (enabled) {
                        ToggleIconButton(onClick = onSubmit, visible = active)
                    }
                }
            }
        }
    }

    @Composable
    fun ToggleIconButton(
        onClick: () -> Unit,
        visible: Boolean
    ) {
        // The button stays clickable whether or not visible is set. visible only adds or removes
        // the 24dp content.
        IconButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
            if (visible) {
                Box(modifier = Modifier.size(24.dp))
            }
        }
    }

    @Composable
    fun CaptureButton(state: CaptureController, loading: Boolean) {
        // While loading, Modifier replaces clickable, so taps do nothing and the spinner replaces
        // the inner white dot.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .size(74.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.4f))
                .then(if (loading) Modifier else Modifier.clickable { state.capture() }),
            contentAlignment = Alignment.Center
        ) {
            if (loading) {
                CircularProgressIndicator(color = Color.White)
            } else {
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(Color.White, CircleShape)
                )
            }
        }
    }

    @Composable
    fun InstructionsPanel(title: String, items: List<String>, onClick: () -> Unit) {
        // IntrinsicSize.Min sets the row height from its content, at least Dimens.minPanelHeight.
        // This gives the weighted Spacer in the right column a bounded height to fill, which keeps
        // the icon button at the top.
        Row(
            modifier = Modifier
                .systemBarsPadding()
                .padding(start = 24.dp, end = 24.dp)
                .heightIn(min = Dimens.minPanelHeight)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.sp,
                    style = MaterialTheme.typography.body1
                )
                // Each instruction string becomes its own Text under the bold title, in list
                // order. An empty list shows only the title.
                items.forEach { item ->
                    Text(
                        text = item,
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
            Column {
                CircleIconButton(
                    modifier = Modifier.padding(top = 12.dp),
                    onClick = onClick,
                    icon = 2131231168,
                    backgroundColor = CaptionButtonBackground,
                    tint = Color.White.copy(alpha = 0.9f)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    /**
     * Uses Kotlin ==, so two nulls compare equal, one null is unequal to any non-null value, and
     * otherwise the result comes from a.equals(b).
     */
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @Composable
    fun DrawCaptionText(
        modifier: Modifier = Modifier,
        text: String,
        color: Color,
        onClick: () -> Unit,
        loading: Boolean = false
    ) {
        // The provided ripple theme applies only to the Button inside this block.
        CompositionLocalProvider(LocalRippleTheme provides OverlayRippleTheme(0.25f, Color.White)) {
            Button(
                onClick = onClick,
                modifier = modifier.fillMaxWidth(),
                enabled = !loading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color,
                    disabledBackgroundColor = color
                )
            ) {
                if (loading) {
                    CircularProgressIndicator(color = Color.White)
                } else {
                    Text(text = text, color = Color.White)
                }
            }
        }
    }

    @Composable
    fun RowScope.WeightedColumn(
        content: @Composable ColumnScope.() -> Unit
    ) {
        // Every column takes weight(1f), so the columns in a row share the width equally. With
        // three columns, as in PhotoStepContent, each gets one third.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

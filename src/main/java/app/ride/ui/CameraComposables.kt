/*
 * Builds the camera capture screen in Compose. CameraRoute reads the view model's document, photo
 * file, loading and flash flows and passes them, with the view model's handlers, into
 * CameraScreenSurface, which stacks a top bar over CameraCaptureContainer. The container owns one
 * remembered ImageCapture use case and hands it to CameraPreview. For each File emitted by
 * takePictureEvents, it either lets app.camera.preview.Cameras.device write the photo, when that
 * is non-null, or asks ImageCapture to save it, then reports the path or the exception through
 * callbacks. PhotoPreviewContent runs inside that container and shows either the capture controls
 * or the taken photo, depending on whether a file is set.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ride.ui

import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import app.ride.ui.FlashOff
import app.ride.ui.FlashOn
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavOptions
import camera.CameraViewModel
import coil.compose.AsyncImage
import common.Dimens
import app.navigation3.NavigateToCommand
import components.TopBarDimens
import kotlinx.coroutines.flow.Flow
import model.CameraDocument
import system.EdgeToEdge
import system.SystemBarsColor
import app.camera.compose.CameraColors as AppColors
import app.camera.compose.CustomRippleTheme as AppRippleTheme
import theme.AppTheme
import widgets.CameraPreview
import widgets.consumeClicks
import java.io.File

/**
 * Full-width button whose background is the given colour and whose text and ripple are white. It
 * is disabled while isLoading, so onClick cannot fire then. The caller's modifier is kept, and
 * fillMaxWidth is appended to it.
 */
@Composable
fun OutlinedLabelButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit,
    isLoading: Boolean = false
) {
    val contentColor = Color.White
    // The ripple theme is provided around the Button, so its press feedback comes from the custom
    // theme built from 0.25f and the white content colour, not from the default Material ripple.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(0.25f, contentColor)) {
        Button(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            enabled = !isLoading,
            colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = contentColor)
        ) {
            Text(text = text)
        }
    }
}

/**
 * Column that takes weight 1 of the enclosing Row and centres its content. Three of these in one
 * row give three equal slots, so the middle slot stays centred even when a side slot is empty.
 */
@Composable
fun RowScope.FillWeightContainer(
    onContent: @Composable ColumnScope.() -> Unit
) = Column(
    Modifier.weight(1f),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = onContent
)

/**
 * Top bar of the camera screen: title on the left, close button on the right.
 */
@Composable
fun IconTitleCard(
    title: String,
    onClose: () -> Unit
) = Row(
    modifier = Modifier
        .statusBarsPadding()
        .padding(start = 24.dp, end = 24.dp)
        .heightIn(min = TopBarDimens.MinHeight)
        .height(IntrinsicSize.Min),
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 lets the title column take all the width left after the close button, so a long
    // title is cut to one line instead of pushing the button out of the row.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .weight(1f)
    ) {
        // The explicit colour, size, weight and line height take precedence over the matching
        // values in the h5 style, which only supplies what is not set here.
        Text(
            text = title,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
    }
    Column {
        // 2131231168 is a drawable resource id
        app.camera.compose.CircleIconButton(
            modifier = Modifier.padding(top = 12.dp),
            onClick = onClose,
            icon = 2131231168,
            backgroundColor = AppColors.iconBackground,
            tint = Color.White.copy(alpha = 0.9f)
        )
        // The weighted spacer takes whatever column height is left below the close button.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Stateless screen body: every value and callback comes from the caller. The same isFlashOn value
 * goes both to the flash icon inside the overlay and to the container that configures the preview.
 */
@Composable
fun CameraScreenSurface(
    document: CameraDocument,
    onBack: () -> Unit,
    file: File?,
    onRetake: () -> Unit,
    onCapture: () -> Unit,
    onFlash: () -> Unit,
    isFlashOn: Boolean,
    takePictureEvents: Flow<File>,
    onSaved: (String) -> Unit,
    onError: (Exception) -> Unit,
    onDenied: () -> Unit,
    isLoading: Boolean,
    onAddPhoto: () -> Unit
) = Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) {
    Column(Modifier.fillMaxSize()) {
        IconTitleCard(title = document.title, onClose = onBack)
        // The overlay is passed as a lambda rather than drawn here, so it runs in the container's
        // BoxScope, where its align modifiers apply.
        CameraCaptureContainer(
            content = {
                PhotoPreviewContent(
                    file = file,
                    isFlashOn = isFlashOn,
                    title = document.retakeButtonText,
                    onRetake = onRetake,
                    subtitle = document.addPhotoButtonText,
                    onSubmit = onAddPhoto,
                    onCapture = onCapture,
                    onFlash = onFlash,
                    showFlash = !isLoading,
                    isLoading = isLoading
                )
            },
            isFlashOn = isFlashOn,
            takePictureEvents = takePictureEvents,
            onPhotoSaved = onSaved,
            onCaptureError = onError,
            onDenied = onDenied
        )
    }
}

/**
 * Collects four StateFlows from the Hilt-provided view model as Compose state, so each new value
 * recomposes the screen, and binds the view model's methods as the screen's callbacks.
 */
@Composable
fun CameraRoute(
    viewModel: CameraViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val document by viewModel.documentSource.documents().collectAsState()
    val photoFile by viewModel.photoFile.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isFlashOn by viewModel.isFlashOn.collectAsState()
    // The arguments are positional and must follow CameraScreenSurface's parameter order. Capture
    // is wrapped in a lambda because onCaptureButtonClick needs the current Context.
    CameraScreenSurface(
        document,
        viewModel::onBackButtonClick,
        photoFile,
        viewModel::onRetakeButtonClick,
        { viewModel.onCaptureButtonClick(context) },
        viewModel::onFlashButtonClick,
        isFlashOn,
        viewModel.takePictureEvents,
        viewModel::onImageSaved,
        viewModel::onTakePictureError,
        viewModel::onCameraPermissionDenied,
        isLoading,
        viewModel::onAddPhoto
    )
    // Transparent system bars with edge-to-edge drawing let the content run under the bars.
    // IconTitleCard and the bottom controls add statusBarsPadding and navigationBarsPadding to
    // stay clear of them.
    SystemBarsColor(Color.Transparent, false)
    EdgeToEdge()
    // Keyed on the lifecycle owner, so the view model is added as an observer once per owner, and
    // again only if the owner changes. The view model therefore has to be a lifecycle observer.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
    }
}

/**
 * Bottom controls over the camera: the taken photo with retake / add buttons,
 * or the capture and flash buttons while no photo is taken yet.
 */
@Composable
fun BoxScope.PhotoPreviewContent(
    file: File?,
    isFlashOn: Boolean,
    title: String,
    onRetake: () -> Unit,
    subtitle: String,
    onSubmit: () -> Unit,
    onCapture: () -> Unit,
    onFlash: () -> Unit,
    showFlash: Boolean,
    isLoading: Boolean
) {
    // A taken photo is drawn full size with Crop scaling, which fills the area and trims the
    // overflowing edges. A black layer at 20% alpha is drawn over it.
    if (file != null) {
        Box(Modifier.fillMaxSize()) {
            AsyncImage(
                model = file,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f))) {}
        }
    }
    // The retake and add-photo buttons sit at the bottom centre above the navigation bar. The
    // first uses a translucent white fill and the second the theme accent. Only the second carries
    // top spacing and the bottom padding from Dimens.
    if (file != null) {
        Column(
            Modifier
                .padding(start = 34.dp, end = 34.dp)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .consumeClicks()
        ) {
            OutlinedLabelButton(
                text = title,
                color = Color.White.copy(alpha = 0.3f),
                onClick = onRetake
            )
            OutlinedLabelButton(
                modifier = Modifier.padding(top = 12.dp, bottom = Dimens.BottomPadding),
                text = subtitle,
                color = AppTheme.colors.accent,
                onClick = onSubmit
            )
        }
    } else {
        // With no photo, three equal slots hold nothing, the capture button and the flash toggle,
        // in that order, so the capture button sits at the horizontal centre of the row.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, bottom = 31.dp)
                .navigationBarsPadding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FillWeightContainer { }
            FillWeightContainer { ProgressToggleButton(onClick = onCapture, isLoading = isLoading) }
            FillWeightContainer {
                // When showFlash is false, the slot stays empty but keeps its width, so the
                // capture button does not shift sideways.
                if (showFlash) PaddedIconButton(onClick = onFlash, enabled = isFlashOn)
            }
        }
    }
}

/**
 * Camera preview with rounded top corners; takes a picture for every file
 * emitted by [takePictureEvents].
 */
@Composable
fun CameraCaptureContainer(
    content: @Composable BoxScope.() -> Unit,
    isFlashOn: Boolean,
    takePictureEvents: Flow<File>,
    onPhotoSaved: (String) -> Unit,
    onCaptureError: (Exception) -> Unit,
    onDenied: () -> Unit
) = Box(Modifier.fillMaxSize().clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))) {
    // remember keeps a single ImageCapture across recompositions, so the instance given to
    // CameraPreview is the same one that later takes pictures.
    val imageCapture = remember {
        // JPEG quality is 75 out of 100. The preferred aspect ratio is 4:3, with automatic
        // fallback. The target is 1050x1400, a 3:4 portrait size since 1400/1050 = 4/3. The
        // closest lower size is chosen, and a higher one only when no lower size exists.
        ImageCapture.Builder()
            .setJpegQuality(75)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(1050, 1400),
                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                        )
                    )
                    .build()
            )
            .build()
    }
    // The use case is given through a lambda that returns the remembered instance, so every call
    // yields the same object.
    CameraPreview(content, { imageCapture }, true, isFlashOn, onDenied, true)
    val context = LocalContext.current
    // Keyed on Unit, the collection starts once when the container enters composition and is
    // cancelled when it leaves. Files are handled one at a time in emission order.
    LaunchedEffect(Unit) {
        takePictureEvents.collect { photoFile ->
            // An installed camera (the stand-in of a run without a device camera) takes the photo
            // itself; the use case is then bound to nothing.
            val device = app.camera.preview.Cameras.device
            // The device branch writes the photo into photoFile. On success it reports the
            // absolute path, and any other exception goes to onCaptureError.
            if (device != null) {
                try {
                    device.takePhoto(photoFile)
                    onPhotoSaved(photoFile.absolutePath)
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onCaptureError(e)
                }
                // return@collect ends handling of this file only. The ImageCapture path below is
                // skipped, and the next emission is still collected.
                return@collect
            }
            // ImageCapture writes the file asynchronously and runs the callback on the main thread
            // through the main executor. collect therefore moves on to the next file without
            // waiting for the save.
            imageCapture.takePicture(
                ImageCapture.OutputFileOptions.Builder(photoFile).build(),
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // The reported path comes from the requested file, not from
                        // outputFileResults, because the output options name that file as the
                        // destination.
                        onPhotoSaved(photoFile.absolutePath)
                    }

                    override fun onError(exception: ImageCaptureException) {
                        onCaptureError(exception)
                    }
                }
            )
        }
    }
}

/**
 * The enabled parameter only chooses between the FlashOn and FlashOff icons. The IconButton itself
 * stays clickable in both states.
 */
@Composable
fun PaddedIconButton(onClick: () -> Unit, enabled: Boolean) = IconButton(
    onClick = onClick,
    modifier = Modifier.padding(8.dp)
) {
    Icon(
        imageVector = if (enabled) Icons.Filled.FlashOn else Icons.Filled.FlashOff,
        contentDescription = null,
        tint = Color.White
    )
}

/**
 * Round capture button; shows a progress indicator and ignores clicks while loading.
 */
@Composable
fun ProgressToggleButton(onClick: () -> Unit, isLoading: Boolean) = Box(
    Modifier
        .padding(8.dp)
        .size(74.dp)
        .clip(CircleShape)
        .background(Color.White.copy(alpha = 0.4f))
        .then(if (isLoading) Modifier else Modifier.clickable { onClick() }),
    contentAlignment = Alignment.Center
) {
    // The 50 dp white inner disc inside the 74 dp circle leaves a 12 dp translucent ring on each
    // side, since (74 - 50) / 2 = 12. While loading, the spinner takes the disc's place.
    if (isLoading) {
        CircularProgressIndicator(color = Color.White)
    } else {
        Box(Modifier.size(50.dp).background(Color.White, CircleShape)) {}
    }
}

/**
 * Builds a navigation command with single-top launch and state restore, so navigating to a
 * destination already on top does not stack a second copy. popUpTo receives -1 with inclusive and
 * saveState both false, and the command's third argument is null.
 */
fun buildWhereToGoDestination(): NavigateToCommand {
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(-1, false, false)
        .build()
    // The route is passed as a pattern string with its braced argument name left as written.
    return NavigateToCommand("taxiWhereToGoRoute/{argumentPlaceholder}", options, null)
}

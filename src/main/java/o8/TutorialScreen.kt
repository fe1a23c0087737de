/*
 * Renders a tutorial screen that explains how to scan a QR code before a ride starts.
 * TutorialRoute collects the screen state, strings and support visibility from StartRideViewModel
 * as lifecycle-aware state. It passes these values to the stateless TutorialScreenContent,
 * together with callbacks that forward to the view model. The content places a header, a list of
 * numbered step cards and a start button inside RideScreen on a white surface. Step cards are only
 * shown when the state is TutorialSuccess.
 */
package o8

import app.theme.LocalAppColors
import theme.Palette
import K4.TutorialStepImage
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.functional.StringProvider
import app.camera.compose.SystemBarColor as StatusBarColor
import app.camera.compose.SystemBarsEffect
import tormevan.rider.R
import tormevan.rider.data.tutorial.TutorialStep
import feature.startride.ScreenState
import feature.startride.StartRideViewModel
import feature.startride.TutorialSuccess

/**
 * Holds no state of its own: it draws only from its parameters and reports each click through the
 * callbacks, so previews or tests can drive it without a view model.
 */
@Composable
fun TutorialScreenContent(
    stringProvider: StringProvider,
    instructions: String,
    screenState: ScreenState,
    showGetSupport: Boolean,
    onStartRideClick: () -> Unit,
    onGetSupportClick: () -> Unit,
    onBackButtonClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        RideScreen(
            modifier = Modifier
                .fillMaxSize()
                ,
            instructions = instructions,
            onBackButtonClick = { onBackButtonClick() },
            screenState = screenState,
            showGetSupport = showGetSupport,
            onGetSupportClick = { onGetSupportClick() }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // TutorialHeader takes weight(1f) in this column, while the list and the button
                // are unweighted, so the header fills whatever height they leave.
                TutorialHeader(stringProvider.howToScanTheQRCode)

                // Any state other than TutorialSuccess, or a null step list, becomes an empty
                // list, so no cards are drawn. filterIsInstance keeps only TutorialStep elements.
                TutorialStepList((screenState as? TutorialSuccess)?.tutorialSteps.orEmpty().filterIsInstance<TutorialStep>())

                RoundedButton(
                    buttonText = stringProvider.letsStart,
                    Modifier.fillMaxWidth(),
                    onClick = { onStartRideClick() },
                )

            }
        }
    }
}

@Composable
fun TutorialRoute(
    startRideViewModel: StartRideViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen.
    val screenState by startRideViewModel.screenState.collectAsStateWithLifecycle()
    val stringProvider by startRideViewModel.stringRepository.stringProvider.collectAsStateWithLifecycle()
    val supportVisible by startRideViewModel.supportVisible.collectAsStateWithLifecycle()
    // A null title is passed on as empty instructions.
    val instructions = startRideViewModel.args.title ?: ""

    TutorialScreenContent(
        stringProvider = stringProvider,
        instructions = instructions,
        screenState = screenState,
        showGetSupport = supportVisible,
        onStartRideClick = { startRideViewModel.onStartRideClick() },
        onGetSupportClick = { startRideViewModel.onSupportClick() },
        onBackButtonClick = { startRideViewModel.onBackButtonClick() }
    )
    // These system-bar calls run on every composition, after the content has been emitted.
    StatusBarColor(Color.Transparent, true)
    SystemBarsEffect()
}

/**
 * Draws one step: a circular image with a number badge over it, followed by the step title in the
 * same row.
 */
@Composable
fun TutorialStepCard(
    step: TutorialStep,
) {

    Row(
        modifier = Modifier
            .padding(top = 12.dp, bottom = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.padding(end = 24.dp),
        ) {
            // Optional circular border whose width is given in pixels
            val modifier = step.borderWidth?.let { borderWidth ->
                val borderWidthDp = with(LocalDensity.current) { borderWidth.toInt().toDp() }
                Modifier
                    .border(
                        width = borderWidthDp,
                        color = hexAsColor(Color.Black, step.borderColor),
                        shape = CircleShape,
                    )
                    .padding(borderWidthDp)
            } ?: Modifier

            // Order matters here: size fixes the outer box at 110 dp, the border and its padding
            // sit inside that box, and clip rounds what is left. With a 2 dp border the visible
            // image is 106 dp across.
            TutorialStepImage(
                url = step.url,
                modifier = Modifier
                    .size(110.dp)
                    .then(modifier)
                    .clip(CircleShape),
            )

            // Box uses TopStart alignment by default, so this badge overlaps the top-left of the
            // image. The 29 dp white circle around the 25 dp inner circle leaves a 2 dp white
            // ring.
            Box(
                modifier = Modifier
                    .size(29.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(25.dp)
                        .background(LocalAppColors.current.primary, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The explicit size, weight and line height override the matching values from
                    // the headlineMedium style.
                    Text(
                        text = step.stepNr.toString(),
                        color = LocalAppColors.current.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
            }
        }

        // A null title is shown as empty text, and the row still keeps its space.
        Text(
            text = step.title ?: "",
            color = LocalAppColors.current.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}

@Composable
fun TutorialStepList(tutorialSteps: List<TutorialStep>) {
    // Every step is composed at once, in list order, with no lazy loading. This suits short lists
    // only.
    Column(
        modifier = Modifier
            .padding(top = 24.dp),
    ) {
        tutorialSteps.forEach { step ->
            TutorialStepCard(step)
        }
    }
}

@Composable
fun ColumnScope.TutorialHeader(howToScanTheQRCode: String) {
    // Inside the parent column, weight decides this header's height, and fillMaxSize stretches it
    // to the full width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(all = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one at the end carry equal weight, so the image and the text stay
        // centred vertically within the header's share of the height.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.header_scan_the_qr_code),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        Text(
            text = howToScanTheQRCode,
            color = Palette.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

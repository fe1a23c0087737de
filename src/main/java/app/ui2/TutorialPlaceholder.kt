/*
 * Draws a tutorial screen in Jetpack Compose and offers a checked wrapper around Room's database
 * builder. TutorialScreen collects the view model's state, string provider and support flag as
 * lifecycle-aware state, then passes plain values and callbacks to TutorialContent, which keeps no
 * state of its own. From the state, TutorialContent picks a loading message, an error message with
 * a retry button, or the step list, and it may add a support button underneath. StepList and
 * StepItem draw each step as a round image with a numbered badge beside its description.
 * TutorialMessage centres an image above a line of text.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tormevan.theme.AtomTheme
import app.tormevan.theme.ThemedTextPrimary
import app.tormevan.theme.ThemedTextSecondary
import app.strings.StringProvider
import app.systembars.SystemBarsColor
import app.systembars.SystemBarsEffect
import app.tutorial.TutorialState
import app.tutorial.TutorialViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import tormevan.rider.data.tutorial.TutorialStep

object TutorialPlaceholder {

    /**
     * The view model defaults to one obtained through hiltViewModel, so callers normally pass
     * nothing.
     */
    @Composable
    fun TutorialScreen(vm: TutorialViewModel = hiltViewModel()) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Each flow is collected only while the lifecycle is at least started, and each new value
        // recomposes the screen.
        val s by vm.state.collectAsStateWithLifecycle()
        val sp by vm.stringProvider.current().collectAsStateWithLifecycle()
        val supportVisible by vm.supportVisible.collectAsStateWithLifecycle()
        // Retry runs in this composition-bound scope, so a retry still in progress is cancelled
        // when the screen leaves composition. The context is captured here because the callback
        // runs outside composable code.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // A missing title is shown as empty text.
        TutorialContent(
            s = sp,
            title = vm.arguments.title ?: "",
            state = s,
            supportVisible = supportVisible,
            onRetry = { scope.launch { vm.retry(context) } },
            onSupportClick = vm::onSupportClick,
            onClose = vm::onBackButtonClick
        )

        SystemBarsColor(Color.Cyan, true)
        SystemBarsEffect()

        // Restarted whenever the lifecycle owner changes
        LaunchedEffect(lifecycleOwner) {
            // The collection also stops when the screen leaves composition, because LaunchedEffect
            // cancels its coroutine then.
            vm.observeLifecycle(lifecycleOwner)
        }
    }

    // ---------- CONTENT ----------

    @Composable
    fun TutorialContent(
        s: StringProvider,
        title: String,
        state: TutorialState,
        supportVisible: Boolean,
        onRetry: () -> Unit,
        onSupportClick: () -> Unit,
        onClose: () -> Unit
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Top bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only this back icon calls onClose; it carries no content description.
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(text = title)
                }

                // LOADING and ERROR are matched by equality and CONTENT by type, which smart-casts
                // state so its steps can be read.
                when (state) {
                    TutorialState.LOADING -> {
                        // TutorialMessage takes a weight in this column, so the message fills the
                        // height left under the top bar and pushes any support button to the
                        // bottom.
                        TutorialMessage(text = s.tutorialLoading)
                    }
                    TutorialState.ERROR -> {
                        TutorialMessage(text = s.tutorialTechnicalError)
                        // Placed below the error message and centred through the column scope;
                        // tapping it calls onRetry, which TutorialScreen turns into a coroutine.
                        TextButton(
                            onClick = onRetry,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        ) {
                            Text(text = s.tutorialRetry)
                        }
                    }
                    is TutorialState.CONTENT -> {
                        StepList(steps = state.steps)
                    }
                }

                // Shown whichever state is displayed, since the flag is independent of loading,
                // error or content.
                if (supportVisible) {
                    TextButton(
                        onClick = onSupportClick,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Text(text = s.tutorialSupport)
                    }
                }
            }
        }
    }

    @Composable
    fun StepList(steps: List<TutorialStep>) {
        // Two equal-weight spacers share the leftover height, so the steps sit vertically centred
        // below a 24 dp top gap.
        Column(
            modifier = Modifier.padding(top = 24.dp)
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // Steps are drawn in list order; an empty list leaves only the spacers.
            for (step in steps) {
                StepItem(step)
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun StepItem(step: TutorialStep) {
        Row(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Step image with the step number badge on top of it
            Box(modifier = Modifier.padding(end = 24.dp)) {
                // Coil loads the image from step.url asynchronously, and the image is clipped to a
                // 110 dp circle.
                AsyncImage(
                    model = step.url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(110.dp)
                        .clip(CircleShape)
                )

                // Drawn after the image inside the same Box, so the badge lies on top of it at the
                // top-start corner, which is the Box default. The 29 dp white circle behind a 25
                // dp primary circle leaves a white ring of (29 - 25) / 2 = 2 dp.
                Box(
                    modifier = Modifier
                        .size(29.dp)
                        .background(Color.White, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(25.dp)
                            .background(AtomTheme.colors.primary, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The explicit size, weight, alignment and line height override the
                        // matching values from the h5 style.
                        Text(
                            text = step.stepNr.toString(),
                            color = AtomTheme.colors.onPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 19.sp,
                            style = MaterialTheme.typography.h5
                        )
                    }
                }
            }

            // A null description is shown as an empty string. The text gets the row width left
            // after the 110 dp image and its 24 dp end padding.
            Text(
                text = step.description ?: "",
                color = ThemedTextSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.h5
            )
        }
    }

    /**
     * Declared on ColumnScope so it can use weight; it must be called inside a Column, where it
     * takes the remaining height.
     */
    @Composable
    fun ColumnScope.TutorialMessage(text: String) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal-weight spacers above and below centre the image and text vertically in that
            // area.
            Spacer(modifier = Modifier.weight(1f))
            // Drawn from a fixed drawable resource id and scaled to fit its bounds without
            // cropping.
            Image(
                painter = painterResource(2131231233),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            Text(
                text = text,
                color = ThemedTextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.h5
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    /**
     * Rejects blank names before delegating, so an empty or all-space name throws
     * IllegalArgumentException pointing to the in-memory builder. Otherwise it returns Room's
     * builder unbuilt, leaving configuration and the build call to the caller.
     */
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
        require(name.isNotBlank()) {
            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        return Room.databaseBuilder(context, klass, name)
    }

}

/*
 * Provides a painter-drawing Icon composable and a helper that serializes TutorialArgs to JSON
 * with Moshi, escapes it twice and navigates to the tutorial route with it as the path argument,
 * reusing a tutorial destination already on top.
 */
package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.tutorial.TutorialArgs
import java.net.URLEncoder

object IconComposables {

    @Composable
    fun Icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = 1.0f,
        colorFilter: ColorFilter? = null,
    ) {
        var semanticsModifier: Modifier = Modifier
        if (contentDescription != null) {
            semanticsModifier = semanticsModifier.semantics {
                this.contentDescription = contentDescription
            }
        }
        // The layout takes only the minimum constraints, so without a size or minimum size from
        // modifier the icon measures 0 by 0 and draws nothing; the painter's intrinsic size is not
        // used.
        Layout(
            modifier = modifier.then(semanticsModifier)
                .clipToBounds()
                .paint(
                    painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter
                ),
            measurePolicy = { _, constraints ->
                layout(constraints.minWidth, constraints.minHeight) {}
            }
        )
    }

    fun navigateToTutorial(navController: NavController, tutorialArgs: TutorialArgs) {
        val typedContent = Moshi.Builder().build()
            .adapter(TutorialArgs::class.java)
            .toJson(tutorialArgs)

        // '%' is escaped before '+' so the '%' in %2B is not escaped again; for example a+b%
        // becomes a%2Bb%25, which URLEncoder then turns into a%252Bb%2525.
        val replace = typedContent.replace("%", "%25").replace("+", "%2B")

        val route = "tutorialRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(replace, "utf-8")
        )

        navController.navigate(route) {
            launchSingleTop = true
        }
    }
}

/*
 * Chooses what an animated content slot shows for an image load state. The loading and error slots
 * both receive the stored box scope, and a loaded image is drawn with the stored modifier, content
 * scale and color filter.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.image.ImageLoadState
import app.ride.ui.ImageContent

/** Shows the slot for the current load state, or the loaded image. */
private class UrlImageContent(
    private val loadingContent: @Composable (s0.v_2) -> Unit,
    private val boxScope: s0.v_2,
    private val errorContent: @Composable (s0.v_2) -> Unit,
    private val modifier: Modifier,
    private val contentScale: q1.j_2,
    private val colorFilter: d1.t_2?,
) : @Composable (androidx.compose.animation.AnimatedContentScope, ImageLoadState) -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.animation.AnimatedContentScope, state: ImageLoadState) {
        // Loading and Error are matched by equality and Success by type; any other state draws
        // nothing.
        when {
            state == ImageLoadState.Loading -> loadingContent(boxScope)
            state == ImageLoadState.Error -> errorContent(boxScope)
            state is ImageLoadState.Success -> ImageContent(
                state.image,
                null,
                modifier.testTag("StripeImageFromUrl"),
                contentScale = contentScale,
                colorFilter = colorFilter,
            )
            else -> {}
        }
    }
}

/*
 * Draws an icon that fills its box and is centered in it, tinted with the given color and chosen
 * at runtime by looking up a drawable resource from the icon name. The text passed to invoke is
 * not read; only the constructor's tint and icon name affect what is drawn.
 */
package app.tormevan.subscriptions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import java.util.Locale

class PackageIconContent(
    private val tint: Color,
    private val iconName: String
) {

    @Composable
    operator fun invoke(text: String) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val ctx = LocalContext.current
            // Drawable named "ic_<icon name>", resolved once per context and icon name.
            val resId = remember(ctx, iconName) {
                // Lower-casing with Locale.ROOT keeps the resource name independent of the device
                // language, so "Scooter" always becomes "scooter", even under a locale with
                // special casing rules.
                ctx.resources.getIdentifier(
                    "ic_${iconName.lowercase(Locale.ROOT)}", "drawable", ctx.packageName
                )
            }
            // getIdentifier returns 0 when no drawable has that name, so a missing icon leaves the
            // box empty instead of reaching painterResource with an invalid id.
            if (resId > 0) {
                Icon(
                    painter = painterResource(resId),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    tint = tint
                )
            }
        }
    }
}

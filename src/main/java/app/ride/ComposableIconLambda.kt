/*
 * Gives a fixed set of composable icons as singletons. Each draws one drawable resource with a
 * theme tint when it is invoked inside composition. Callers pick an instance from the companion
 * and call it like a function.
 */
package app.ride

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.tormevan.theme.Palette
import app.theme.AppColors

sealed class ComposableIconLambda {

    abstract @Composable operator fun invoke()
    companion object {
        // This icon is tinted with AppColors.iconTint, while the warning and info icons take
        // Palette.current.program. Each icon has a null content description, so accessibility
        // services treat it as decorative.
        val CHIP_ICON = object : ComposableIconLambda() {
            @Composable
            override fun invoke() {
                Icon(
                    painterResource(2131231160),
                    null,
                    tint = AppColors.iconTint
                )
            }
        }

        val WARNING_ICON = object : ComposableIconLambda() {
            @Composable
            override fun invoke() {
                Icon(
                    painterResource(2131231153),
                    null,
                    tint = Palette.current.program
                )
            }
        }

        val INFO_ICON = object : ComposableIconLambda() {
            @Composable
            override fun invoke() {
                Icon(
                    painterResource(2131231199),
                    null,
                    tint = Palette.current.program
                )
            }
        }

        // This instance draws nothing, so callers can always invoke an icon even when none should
        // show.
        val DEFAULT_ICON = object : ComposableIconLambda() {
            @Composable
            override fun invoke() {
            }
        }
    }
}

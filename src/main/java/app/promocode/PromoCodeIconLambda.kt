/*
 * Draws a single icon from a drawable resource with no content description. When the flags report
 * no change and the composer is skipping, it skips the group instead.
 */
package app.promocode

import androidx.compose.runtime.Composer
import app.camera.compose.ImageResources
import app.ride.ui.IconComposables

internal object PromoCodeIconLambda : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, p1: Int) =
        run {
            val composer2 = composer
            if ((p1 and 11) == 2 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else {
                IconComposables.icon(ImageResources.painter(composer, 2131231221), null, null, null, null, 0.0f, null, composer, 56, 124)
            }
            Unit
        }
}

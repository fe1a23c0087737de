package app.camera.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ride.ui.ComposeTextStyles

/**
 * ride's ComposeTextStyles.TitledCard as the Java add-on sheet (AddonInfoComposables) calls it: its
 * Color? parameter gives the Kotlin function a JVM name Java can not write.
 */
object AddonInfoCard {
    @JvmStatic
    @Composable
    fun titledCard(onClose: () -> Unit, title: String?, content: @Composable ColumnScope.() -> Unit) {
        ComposeTextStyles.TitledCard(onClose, title = title, content = content)
    }
}

package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A shadow under the top bar, shown once the content below has scrolled ([scrollOffset] > 0). */
@Composable
fun ScrollShadow(scrollOffset: Int) {
    if (scrollOffset > 0) {
        Box(Modifier.fillMaxWidth().height(6.dp).background(Brush.verticalGradient(listOf(Color(0x22000000), Color.Transparent))))
    }
}

/** A one-line text field; with [enabled] false it only shows [value] (read-only). */
@Composable
fun TextInput(value: String, onValueChange: (String) -> Any?, modifier: Modifier, enabled: Boolean) {
    TextField(value = value, onValueChange = { onValueChange(it) }, modifier = modifier.padding(top = 16.dp), enabled = enabled, singleLine = true)
}

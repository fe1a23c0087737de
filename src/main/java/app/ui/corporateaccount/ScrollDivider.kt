package app.ui.corporateaccount

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.DividerColor

/** The divider under a screen's title bar, shown once the content below has scrolled ([visible]). */
@Composable
fun ScrollDivider(visible: Boolean) {
    if (visible) Divider(Modifier.fillMaxWidth(), color = DividerColor)
}

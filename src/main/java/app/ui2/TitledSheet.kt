package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ride.ui.ComposeTextStyles

/**
 * [ComposeTextStyles.TitledCard] (a card under a drag handle, with a title row whose close button
 * calls [onClose]) for Java screens: the card's own name is mangled (its colour parameter), so
 * Java can not call it.
 */
@Composable
fun TitledSheet(onClose: () -> Unit, title: String?, content: @Composable ColumnScope.() -> Unit) {
    ComposeTextStyles.TitledCard(onClick = onClose, title = title, scrollEnabled = false, content = content)
}

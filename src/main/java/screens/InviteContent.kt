/*
 * Lays out the invite screen as one vertically scrolling column with 24 dp side margins, top to
 * bottom in the order written. It keeps no state: texts come from [state] and the string provider,
 * the code from [inviteCode], and every tap goes to one of the caller's lambdas.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation3.CompositionLocals
import state.InviteState

/**
 * The invite screen's body: back, the logo, the title, the rider's invite code, the texts and the
 * share / copy / message / e-mail icons.
 */
@Composable
fun InviteContent(
    state: InviteState,
    onBackClick: () -> Unit,
    inviteCode: String,
    onShareClick: () -> Unit,
    onCopyClick: () -> Unit,
    onMessageClick: () -> Unit,
    onEmailClick: () -> Unit,
) {
    // Scroll comes before padding, so the margins lie inside the scrolling area and move with the
    // content.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
        TextButton(onClick = onBackClick) { Text(CompositionLocals.LocalStringProvider.current.getString("close.button")) }
        Logo()
        TitleText(state.title)
        HighlightedText(inviteCode)
        DescriptionText(state.description)
        ActionIcons(onShareClick, onCopyClick, onMessageClick, onEmailClick)
        SubtitleText(state.subtitle)
    }
}

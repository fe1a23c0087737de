package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.invite.InviteViewModel
import kotlinx.coroutines.launch
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import D0.e
import F1.h
import state.InviteState
import system.SystemBarsColor
import theme.LocalAppColors
import theme.TextPrimary
import theme.TextSecondary

/**
 * Stateless layout that receives every text, the code and all four actions as parameters, so it
 * can be rendered without a view model; it paints a full-size white surface and passes each
 * argument unchanged, in the same order, to InviteContent.
 */
@Composable
fun InviteScreenContent(
    state: InviteState,
    onBackClick: () -> Unit,
    inviteCode: String,
    onShareClick: () -> Unit,
    onCopyClick: () -> Unit,
    onMessageClick: () -> Unit,
    onEmailClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        InviteContent(state, onBackClick, inviteCode, onShareClick, onCopyClick, onMessageClick, onEmailClick)
    }
}

/**
 * Connects the view model, navigation and clipboard to the stateless layout; the share, message
 * and email actions run in a coroutine scope tied to this composition, so unfinished work is
 * cancelled when the screen leaves it, while copying runs at once.
 */
@Composable
fun InviteScreen(viewModel: InviteViewModel = hiltViewModel()) {
    // The texts come from the app's translations and the invite code from the user flow, so the
    // screen recomposes when either changes.
    val state = InviteState.of(CompositionLocals.LocalStringProvider.current)
    // Until the session holds a user, referralCode resolves to null, so both the shown code and
    // the copied text fall back to an empty string.
    val user by viewModel.sessionState.collectAsState()
    val navController = LocalNavController.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // Back pops the stack up to and including "sharePromoCodeRoute" because the second argument is
    // true; by position, the message callback calls onInviteClick and the email callback calls
    // onInviteFriendsClick.
    InviteScreenContent(
        state,
        { navController.popBackStack("sharePromoCodeRoute", true) },
        user?.referralCode ?: "",
        { scope.launch { viewModel.shareInvite() } },
        { clipboard.setText(AnnotatedString(user?.referralCode ?: "")) },
        { scope.launch { viewModel.onInviteClick() } },
        { scope.launch { viewModel.onInviteFriendsClick() } },
    )
    // Runs on each composition after the content and uses the same white as the surface, so the
    // system bars blend with the screen background.
    SystemBarsColor(Color.White, true)
}

/**
 * Full-width centred image; a null content description marks it as decorative, so accessibility
 * services skip it.
 */
@Composable
fun Logo() {
    Image(
        painter = painterResource(2131231188),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center,
    )
}

/**
 * Padding comes before background in the modifier chain, so the 40dp gap above stays untinted and
 * only the 60dp band is coloured.
 */
@Composable
fun HighlightedText(text: String) {
    // The background is the primary colour at 10% alpha, and the text inside is in the colour of
    // codes (the default primary is a light grey, unreadable on it).
    Box(
        modifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .height(60.dp)
            .background(LocalAppColors.current.primary.copy(alpha = 0.1f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines = 1 keeps a long code on one line so the band keeps its fixed 60dp height.
        Text(
            text = text,
            color = LocalAppColors.current.codeText,
            fontSize = 24.sp,
            fontWeight = FontWeight.h,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.e,
        )
    }
}

/**
 * Uses the secondary text colour at 14sp, with 24dp above and 20dp below to separate it from the
 * blocks around it.
 */
@Composable
fun DescriptionText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 20.dp),
        color = TextSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.h,
        textAlign = TextAlign.Center,
        lineHeight = 19.sp,
        style = MaterialTheme.typography.e,
    )
}

/**
 * Same centred style as the title but at 16sp, with only a 20dp top gap, so it sits closer to the
 * element above it.
 */
@Composable
fun SubtitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.h,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.e,
    )
}

/**
 * Four tappable icons in a row centred under a 40dp gap, drawn in parameter order: share, copy,
 * message, email.
 */
@Composable
fun ActionIcons(
    onShareClick: () -> Unit,
    onCopyClick: () -> Unit,
    onMessageClick: () -> Unit,
    onEmailClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // clickable comes before padding, so the touch area also covers the 7dp on each side and
        // neighbouring icons sit 14dp apart with no dead space between them.
        Image(
            painter = painterResource(2131231181),
            contentDescription = null,
            modifier = Modifier.clickable { onShareClick() }.padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center,
        )
        Image(
            painter = painterResource(2131231225),
            contentDescription = null,
            modifier = Modifier.clickable { onCopyClick() }.padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center,
        )
        Image(
            painter = painterResource(2131231180),
            contentDescription = null,
            modifier = Modifier.clickable { onMessageClick() }.padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center,
        )
        Image(
            painter = painterResource(2131231207),
            contentDescription = null,
            modifier = Modifier.clickable { onEmailClick() }.padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center,
        )
    }
}

/**
 * Primary-coloured 24sp heading whose line height equals its font size, so a wrapped title keeps
 * its lines tight.
 */
@Composable
fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
        color = TextPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.h,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.e,
    )
}

/*
 * Shows the fleet selection screen, using the view model's args.controlFlow to decide which fleet
 * list and which active fleet id to pass down. SelectFleetScreen collects three view model flows,
 * derives those two values, and hands them with the view model callbacks to SelectFleetContent.
 * SelectFleetContent draws a white full-screen surface around FleetMenu. The remaining functions
 * are case helpers that change or fold only the ASCII letters A–Z and a–z.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.FleetMenu as FleetScreenLambda
import app.ride.sharing.RideSharingViewModel as SharingViewModel
import app.functional.StringProvider as FleetUiState
import modifiers.screenInsetsPadding
import app.systemui.DefaultNavigationBar as DefaultNavigationBarColor
import app.systemui.SystemBarsColor as StatusBarColor

object SelectFleetScreens {
    @Composable
    fun SelectFleetScreen(
        viewModel: SharingViewModel = hiltViewModel()
    ) {
        val selectFleetState = viewModel.flow.collectAsState()
        val currentUserState = viewModel.userFlow.collectAsState()
        // accountFlow is collected with a null initial value, so active stays null until the first
        // account emission.
        val accountState = viewModel.accountFlow.collectAsState(null)
        val state = selectFleetState.value
        val slotSnapshot = currentUserState.value
        val controlFlow = viewModel.args.controlFlow
        // Only the exact strings "SHARING" and "RENTAL" select a list. Any other value, or a null
        // user snapshot, passes null fleets.
        val fleets = when (controlFlow) {
            "SHARING" -> slotSnapshot?.fleets
            "RENTAL" -> slotSnapshot?.rentalFleets
            else -> null
        }
        val effectSnapshot = accountState.value
        val ctrl = viewModel.args.controlFlow
        // The active id follows the same control flow switch, so the fleet list and the
        // highlighted id always come from the same mode.
        val active = when (ctrl) {
            "SHARING" -> effectSnapshot?.userFleetId
            "RENTAL" -> effectSnapshot?.rentalFleetId
            else -> null
        }
        SelectFleetContent(
            state = state,
            fleets = fleets,
            activeFleetId = active,
            onBackButtonClick = viewModel::onBackButtonClick,
            fleetSelected = { viewModel.onFleetSelected(it) },
            onJoinWithCodeClick = viewModel::onJoinWithCodeClick
        )
        // The transparent status bar and default navigation bar are applied on every composition
        // of this screen.
        StatusBarColor(Color.Transparent, true)
        DefaultNavigationBarColor()
    }

    @Composable
    fun SelectFleetContent(
        state: FleetUiState,
        fleets: List<*>?,
        activeFleetId: Int?,
        onBackButtonClick: () -> Unit,
        fleetSelected: (Int) -> Unit,
        onJoinWithCodeClick: () -> Unit
    ) {
        Surface(
            modifier = Modifier.fillMaxSize().screenInsetsPadding(),
            color = Color.White
        ) {
            // The arguments are positional, so their order, which differs from this function's
            // parameter order, must match FleetMenu's declaration.
            FleetScreenLambda(
                state,
                onBackButtonClick,
                fleets,
                activeFleetId,
                onJoinWithCodeClick,
                fleetSelected
            )
        }
    }

    // Compares ignoring case for ASCII letters only
    fun equalsIgnoreCaseAscii(sequence: CharSequence, s: String): Boolean {
        val length = sequence.length
        // Identical references short-circuit to true, and strings of differing lengths can never
        // match.
        if (sequence === s) {
            return true
        }
        if (length != s.length) {
            return false
        }
        for (i in 0 until length) {
            val charAt = sequence[i]
            val charAt1 = s[i]
            if (charAt != charAt1) {
                // OR 0x20 folds A–Z onto a–z, and subtracting 97 maps a–z to 0..25. Anything below
                // 'a' wraps to a large Char, so c < 26 holds only for letters. For example, 'A'
                // and 'a' both give 0 and match. '[' and '{' both fold to 123, giving 26, which is
                // rejected.
                val c = ((charAt.code or 0x20) - 97).toChar()
                if (c >= '\u001a' || c != ((charAt1.code or 0x20) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Scans up to the first A–Z; if there is none, the same instance is returned without a copy.
     * Otherwise it copies the string and continues from that index with the shared counter,
     * flipping bit 0x20 on each A–Z, so 'Q' (0x51) becomes 'q' (0x71). Other characters, including
     * non-ASCII letters, stay unchanged.
     */
    fun toLowerCaseAscii(s: String): String {
        val length = s.length
        var i = 0
        while (i < length) {
            val charAt = s[i]
            if (charAt >= 'A' && charAt <= 'Z') {
                val cs = s.toCharArray()
                while (i < length) {
                    val c = cs[i]
                    if (c >= 'A' && c <= 'Z') {
                        cs[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(cs)
            }
            i++
        }
        return s
    }

    /**
     * Mirrors toLowerCaseAscii for a–z: XOR 0x20 clears the lowercase bit, so 'q' (0x71) becomes
     * 'Q' (0x51). An empty string or one with no a–z is returned as is.
     */
    fun toUpperCaseAscii(s: String): String {
        val length = s.length
        var i = 0
        while (i < length) {
            val charAt = s[i]
            if (charAt >= 'a' && charAt <= 'z') {
                val cs = s.toCharArray()
                while (i < length) {
                    val c = cs[i]
                    if (c >= 'a' && c <= 'z') {
                        cs[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(cs)
            }
            i++
        }
        return s
    }
}

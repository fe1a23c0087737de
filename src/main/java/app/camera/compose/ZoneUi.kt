/*
 * Builds a focused zone input sheet plus a toggle row and a close-and-title row. ZoneSheetHost
 * keeps one InputFieldState across recompositions, passes it to ZoneSheetContent for display and
 * streams each change of its text to onTapAlert. ZoneSheetContent requests focus for that state
 * outside previews.
 */
package app.camera.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ride.ui.inputDefaultsFor
import app.ui.compose.IconType
import app.ui.form.FormScaffold
import app.ui.format.InputFormatter
import app.ui.input.InputFieldState
import app.ui.input.InputFieldValue
import app.ui.rows.SwitchRow
import app.ui.surface.SheetSurface
import kotlin.jvm.functions.Function1

// =========================================================================
// MAIN UI
// =========================================================================

@Composable
fun ZoneSheetContent(
    state: InputFieldState,
    iconType: IconType,
    text: String
) {
    // A 7.5% tint of the opposite extreme keeps the field visible against both dark and light
    // sheets.
    val backgroundColor = if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.075f) else Color.Black.copy(alpha = 0.075f)
    val focusRequester = remember { FocusRequester() }
    // Previews have no focus system to request focus from
    if (!LocalInspectionMode.current) {
        // Keyed on state, so focus is requested again only when a different state object arrives.
        LaunchedEffect(state) {
            focusRequester.requestFocus()
        }
    }
    SheetSurface {
        ZoneInputField(
            state = state,
            iconType = iconType,
            hint = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .focusRequester(focusRequester)
        )
    }
}

@Composable
fun ZoneSheetHost(
    iconType: IconType,
    text: String,
    onTapAlert: Function1<String, Unit>
) {
    val state = remember {
        // The remember has no key, so a later change of iconType does not reset the field or its
        // defaults.
        InputFieldState(InputFormatter(), InputFieldValue(initial = inputDefaultsFor(iconType)))
    }
    FormScaffold {
        ZoneSheetContent(state, iconType, text)
        LaunchedEffect(state) {
            // snapshotFlow emits the current text first and then each distinct change, so
            // onTapAlert also receives the initial value.
            snapshotFlow { state.text }.collect { onTapAlert.invoke(it.toString()) }
        }
    }
}

@Composable
fun ZoneToggleRow(checked: State<Boolean>, actions: ZoneToggleActions) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        val title = stringResource(2132018220)
        val checkedBool = checked.value
        // The switch shows checked.value as read during composition; a click only calls
        // actions.onToggle, and the switch changes once the caller updates that state.
        SwitchRow(title, false, checkedBool, onClick = { actions.onToggle() })
    }
}

@Composable
fun ZoneTitleRow(modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = { onClick() }, modifier = modifier) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
    // The button and title are emitted as siblings, so their placement depends on the caller's
    // parent layout.
    TitleText(stringResource(2132018221), Modifier.padding(bottom = 16.dp))
}

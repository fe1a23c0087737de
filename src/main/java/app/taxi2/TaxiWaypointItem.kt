/*
 * Holds everything one waypoint row needs and draws it when invoked with a column scope and a
 * focus flag. The row has a leading marker, a text field with a hint shown behind it while empty,
 * a clear button, and, when editable, a drag handle and a delete button; non-editable rows get a
 * fixed spacer instead. Focus moves in two ways: when focusedIndex equals index, the row asks its
 * own field for focus, and the keyboard's Next action moves focus to the focusRequester passed in.
 * When no focusRequester is given, the Done action clears focus and calls onRemoveRequest. The row
 * casts a shadow while it is focused or while its drag handle is pressed.
 */
package app.taxi2

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.reorder.ReorderableListState
import app.reorder.detectReorderDrag
import app.theme.AppTheme
import app.tormevan.theme.Palette
import app.ui.compose.IconActionButton
import app.ui.compose.itemRowDecoration
import app.ui.shadow.ShadowDrawLambda

/**
 * One waypoint row in the taxi where-to-go list.
 */
class TaxiWaypointItem(
    val isEditable: Boolean,
    val index: Int,
    val count: Int,
    val stringResolver: StringProvider,
    val onDelete: () -> Unit,
    val item: PlaceListItem,
    val onTextChange: (TextFieldValue) -> Unit,
    val coroutineScope: ReorderableListState,
    val focusedIndex: Int,
    val onFocus: () -> Unit,
    val focusRequester: FocusRequester?,
    val onRemoveRequest: () -> Unit
) {

    /**
     * isFocused comes from the caller and is separate from the text field's own focus state. It
     * drives the shadow, the handle tint and whether the delete button is visible.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, isFocused: Boolean) {
        // Interaction source shared with the drag handle; a pressed handle shows the shadow.
        val interactionSource = remember(isEditable) { MutableInteractionSource() }
        // The handle button reports presses into interactionSource, so this reads true while the
        // handle is held. Because the source is keyed on isEditable, changing isEditable creates a
        // new source and drops any pressed state.
        val isHandlePressed by interactionSource.collectIsPressedAsState()
        // The first row gets the blue pin, the last row the green pin, and middle rows get null,
        // which selects the dot icon. With count = 3, index 0 is blue, 1 is null and 2 is green.
        // The 0 branch is checked first, so with count = 1 the single row is blue.
        val iconResId: Int? = remember(index, count) {
            when (index) {
                0 -> R.drawable.pin_blue
                count - 1 -> R.drawable.pin_green
                else -> null
            }
        }
        // This uses the same first, last and middle split as the icon, so a single row (count = 1)
        // gets the pick-up hint. The key includes stringResolver, so a new resolver resolves the
        // text again.
        val hint = remember(stringResolver, index, count) {
            stringResolver.getString(
                when (index) {
                    0 -> "taxi.choose.destination.pick.up.location"
                    count - 1 -> "taxi.choose.destination.destination"
                    else -> "taxi.add.stop"
                }
            )
        }
        // The inner row takes all remaining width through weight, and the trailing delete button
        // or spacer sits outside it.
        Row {
            // Modifier order matters here: the shadow is applied after the 24dp start inset and
            // before the rounded background. That places it around the 14dp-rounded input area
            // rather than the whole row.
            Row(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .itemRowDecoration()
                    .padding(start = 24.dp)
                    .then(
                        if (!isFocused && !isHandlePressed) {
                            Modifier
                        } else if (Build.VERSION.SDK_INT < 28) {
                            // Below API 28 this uses the built-in elevation shadow. On API 28 and
                            // above it draws ShadowDrawLambda behind the content instead.
                            Modifier.shadow(2.dp, RoundedCornerShape(18.dp))
                        } else {
                            Modifier.drawBehind(ShadowDrawLambda(22, 0, 4, 0.2f, Color.Black))
                        }
                    )
                    .background(Palette.inputBackground, RoundedCornerShape(14.dp))
                    .padding(start = 10.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Middle stops show a solid dot. The two ends show a tinted white pin with a
                // coloured pin layered over it.
                if (iconResId == null) {
                    Icon(
                        painter = painterResource(R.drawable.drawable_dot_solid),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 6.5.dp),
                        tint = AppTheme.colors.primary
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 10.dp)
                            .height(25.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.pin_white_dot_with_arrow),
                            contentDescription = null,
                            tint = AppTheme.colors.primary
                        )
                        // A Box draws later children on top, so this coloured pin covers the
                        // tinted white one. Color.Unspecified keeps the drawable's own colours.
                        Icon(
                            painter = painterResource(iconResId),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                }
                // This is recomputed only when the text changes. It controls both the hint overlay
                // and the clear button.
                val isEmpty = remember(item.textFieldValue.text) { item.textFieldValue.text.isEmpty() }
                // This is set only by onFocusChanged below. It is remembered without keys, so it
                // keeps its value across recompositions of this row.
                val isTextFieldFocused = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier.weight(1f, fill = true),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint shares the Box with the text field and is drawn beneath it. It
                    // appears only while the text is empty, and the field on top still receives
                    // input.
                    if (isEmpty) {
                        Text(
                            text = hint,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, end = 14.dp, bottom = 4.dp),
                            color = Palette.secondaryText,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    val focusManager = LocalFocusManager.current
                    // This requester belongs to this row's own field. The focusRequester property
                    // points to the field that Next should move to.
                    val textFieldFocusRequester = remember { FocusRequester() }
                    // The 14dp end padding applies only when the field is unfocused and the row is
                    // not editable. The IME action is Next when a follow-on focusRequester exists
                    // and Done otherwise.
                    BasicTextField(
                        value = item.textFieldValue,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusable(focusedIndex >= 0)
                            .onFocusChanged { state ->
                                isTextFieldFocused.value = state.isFocused
                                // onFocus fires each time the field gains focus and never on loss.
                                if (state.isFocused) onFocus()
                            }
                            .focusRequester(textFieldFocusRequester)
                            .padding(end = if (!isTextFieldFocused.value && !isEditable) 14.dp else 0.dp),
                        textStyle = MaterialTheme.typography.body1.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 20.sp
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = if (focusRequester != null) ImeAction.Next else ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                                onRemoveRequest()
                            },
                            onNext = { focusRequester?.requestFocus() }
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(Palette.cursor)
                    )
                    // This re-runs whenever focusedIndex or index changes. For example, if a
                    // reorder moves this row to index 2 while focusedIndex is 2, the row requests
                    // focus again.
                    LaunchedEffect(focusedIndex, index) {
                        if (focusedIndex == index) textFieldFocusRequester.requestFocus()
                    }
                }
                if (!isEmpty && isTextFieldFocused.value) {
                    // Clearing sends an empty TextFieldValue through onTextChange, so the text
                    // only disappears once the caller writes it back into item. The larger padding
                    // sits toward the handle when the row is editable and toward the end when it
                    // is not.
                    IconActionButton(
                        onClick = { onTextChange(TextFieldValue("")) },
                        modifier = Modifier
                            .padding(start = if (isEditable) 0.dp else 4.dp)
                            .height(44.dp)
                            .width(30.dp),
                        painter = painterResource(2131231160),
                        tint = Palette.iconMuted,
                        rippleAlpha = 0.35f,
                        contentPadding = if (isEditable) {
                            PaddingValues(start = 9.dp, end = 3.dp)
                        } else {
                            PaddingValues(start = 3.dp, end = 9.dp)
                        }
                    )
                }
                if (isEditable) {
                    // The click handler is empty because dragging is handled by pointerInput,
                    // which passes item.id rather than index to detectReorderDrag. That keeps the
                    // dragged row identified while indexes shift. The shared interactionSource
                    // lets a press shadow the row and hide the delete button.
                    IconActionButton(
                        onClick = {},
                        modifier = Modifier
                            .height(44.dp)
                            .width(32.dp)
                            .pointerInput(coroutineScope) { detectReorderDrag(coroutineScope, item.id) },
                        painter = painterResource(2131231006),
                        tint = if (isFocused) AppTheme.colors.primary else Palette.secondaryText,
                        rippleAlpha = 0.2f,
                        contentPadding = PaddingValues(end = 6.dp),
                        shape = RoundedCornerShape(14.dp, 14.dp, 14.dp, 14.dp),
                        interactionSource = interactionSource
                    )
                }
            }
            // The delete button fades through alpha instead of being removed, which keeps the row
            // width stable. It is invisible on the first row and during focus or drag, and it
            // ignores clicks while invisible.
            if (isEditable) {
                // The same three-part condition gates both onClick and alpha, so the two must be
                // changed together, or a button that cannot be seen could still be clicked.
                IconActionButton(
                    onClick = { if (index != 0 && !isFocused && !isHandlePressed) onDelete() },
                    modifier = Modifier
                        .height(44.dp)
                        .padding(end = 8.dp)
                        .alpha(if (index != 0 && !isFocused && !isHandlePressed) 1f else 0f),
                    painter = painterResource(2131231168),
                    tint = Palette.secondaryText,
                    rippleAlpha = 0.2f
                )
            } else {
                // Non-editable rows reserve 24dp where the delete button would be.
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
    }
}

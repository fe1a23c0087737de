/*
 * Renders a selection dropdown driven by a DropDownState. DropDown collects the state's title
 * resource and selected index, picks either the full or the tiny header, and toggles a local
 * expanded flag to open an AppDropdownMenu. Each menu row is a DropDownItem whose text comes from
 * the state's labels by index, and tapping a row calls state.select and closes the menu. Both
 * headers show the arrow only when the choice can change and showArrow is set; the full header
 * needs a non-null title resource, while the tiny one shows only the label.
 */
package ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.AppDropdownMenu
import components.FieldLabel
import components.checkIcon
import theme.LocalAppColors

/**
 * Fixed width in dp of the open menu.
 */
const val MenuWidth = 280f

/**
 * Minimum row height in dp, also the unit for the menu's height cap.
 */
const val ItemHeight = 48f

/*
 * Dropdown component: a header showing the current selection and an
 * overlay menu listing every item of the [DropDownState].
 */
@Composable
fun DropDown(
    state: DropDownState,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true,
) {
    // Collected as Compose state, so a new title or selection in the state recomposes the header
    // and the checked row.
    val titleRes by state.titleRes.collectAsState()
    val selectedIndex by state.selectedIndex.collectAsState()
    val items = state.items
    // A single item that may not be changed leaves nothing to choose from
    val isSingleFixed = items.size == 1 && state.lockSingleItem
    val isClickable = enabled && !isSingleFixed
    // The open/closed flag is local to this composition, not part of DropDownState, and starts
    // closed whenever the composable enters composition again.
    var expanded by remember { mutableStateOf(false) }
    // Header text is the label of the current selection, looked up by index.
    val label = state.labels.labelAt(selectedIndex)
    // Used only to query the disabled label color below.
    val interactionSource = remember { MutableInteractionSource() }
    // When the dropdown cannot be opened (disabled, or a single fixed item), the text and arrow
    // use the text field's disabled label color instead of the theme content color.
    val contentColor = if (isClickable) {
        LocalAppColors.current.content
    } else {
        TextFieldDefaults.textFieldColors()
            .labelColor(enabled = false, error = false, interactionSource = interactionSource).value
    }
    // The caller's modifier is chained after the background, so any padding it adds sits inside
    // the painted background.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.TopStart)
            .background(LocalAppColors.current.background, RectangleShape)
            .then(modifier)
    ) {
        Box(
            modifier = Modifier
                .focusProperties { canFocus = false }
                .clickable(
                    enabled = isClickable,
                    onClickLabel = stringResource(2132018127),
                    onClick = { expanded = !expanded }
                )
                .testTag("DropDown:" + if (state.isTiny) "tiny" else "normal")
        ) {
            if (state.isTiny) {
                TinyDropDownHeader(label, contentColor, isSingleFixed, showArrow)
            } else {
                DropDownHeader(titleRes, isClickable, label, contentColor, isSingleFixed, showArrow)
            }
        }
        AppDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(LocalAppColors.current.background, RectangleShape)
                .width(MenuWidth.dp)
                .heightIn(max = (ItemHeight * 8.9f).dp)
        ) {
            // Only the item count is used here. Each row's text comes from labels by index, the
            // row whose index equals selectedIndex is marked selected, and a click selects that
            // index and then closes the menu.
            items.forEachIndexed { index, _ ->
                DropDownItem(
                    text = state.labels.labelAt(index),
                    selected = index == selectedIndex,
                    color = contentColor,
                    onClick = {
                        state.select(index)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * One menu row at least ItemHeight tall. The selected row is drawn in the primary color, bold,
 * with a trailing check icon; other rows use the given color.
 */
@Composable
fun DropDownItem(
    text: String,
    selected: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ItemHeight.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 13.dp)
                .fillMaxWidth(0.8f),
            color = if (selected) MaterialTheme.colors.primary else color,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        if (selected) {
            Icon(
                imageVector = checkIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Full header: a field label from titleRes above the selected label, with an optional arrow
 * centered vertically on the right.
 */
@Composable
fun DropDownHeader(
    titleRes: Int?,
    enabled: Boolean,
    text: String,
    color: Color,
    isSingleFixed: Boolean,
    showArrow: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // titleRes must be non-null here, or this throws. enabled receives the caller's
            // isClickable, so the label also looks disabled for a single fixed item.
            FieldLabel(stringResource(titleRes!!), enabled = enabled)
            Row(
                modifier = Modifier.fillMaxWidth(0.9f),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(text = text, color = color)
            }
        }
        // The arrow appears only when the choice can change and the caller asked for it.
        if (!isSingleFixed && showArrow) {
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Icon(
                    painter = painterResource(2131231960),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = color
                )
            }
        }
    }
}

/**
 * Compact header with just the selected label and an optional arrow. It takes no title, so a state
 * used in tiny mode needs no title resource.
 */
@Composable
fun TinyDropDownHeader(
    text: String,
    color: Color,
    isSingleFixed: Boolean,
    showArrow: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, color = color)
        if (!isSingleFixed && showArrow) {
            // Unlike in the full header, the arrow tint is the theme icon color rather than the
            // content color, so it does not dim when the dropdown is disabled.
            Icon(
                painter = painterResource(2131231960),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.icon
            )
        }
    }
}

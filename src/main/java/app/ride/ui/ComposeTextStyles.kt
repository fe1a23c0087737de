/*
 * Gives subclasses two abstract hooks, one taking a typeface with a bold flag and one taking a
 * style index, and holds the bottom sheet composables in its companion. BottomSheet passes its
 * arguments straight to SheetLayout, while ModalSheet wraps Material's ModalBottomSheetLayout so
 * that the sheet moves only when sheetState is changed. TitledCard draws a drag handle above a
 * white card with rounded top corners. The card holds a scrolling column of header, an optional
 * LabelRow and then content. LabelRow draws the title, an optional subtitle, a close button and a
 * divider. The composables share no state, and the only state created here is TitledCard's default
 * remembered scroll state.
 */
package app.ride.ui

import android.graphics.Typeface
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sheet.SheetLayoutState
import theme.Palette
import widgets.SheetLayout

/**
 * Bottom sheet composables and a font callback base for the ride UI.
 */
abstract class ComposeTextStyles {

    /**
     * Subclasses implement both hooks. The companion composables below call neither of them, so
     * font handling and sheet layout stay separate.
     */
    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)
    abstract fun applyStyleIndex(index: Int)

    /**
     * The composables are reached through the class name and need no subclass instance.
     */
    companion object {

        // The default scrim is black at 30% opacity. The default content color is derived from the
        // background, which is transparent unless the caller passes one.
        @Composable
        fun BottomSheet(
            state: SheetLayoutState,
            modifier: Modifier = Modifier,
            shape: Shape = MaterialTheme.shapes.large,
            elevation: Dp = 0.dp,
            backgroundColor: Color = Color.Transparent,
            contentColor: Color = contentColorFor(backgroundColor),
            scrimColor: Color = Color.Black.copy(alpha = 0.3f),
            content: @Composable ColumnScope.() -> Unit
        ) {
            // The arguments are positional, so their order must match SheetLayout's parameters.
            // The three Color values would still compile if swapped, so a wrong order shows up
            // only as wrong colors on screen.
            SheetLayout(
                state,
                modifier,
                shape,
                elevation,
                backgroundColor,
                contentColor,
                scrimColor,
                content
            )
        }

        // sheetState is required but comes after the defaulted modifier, so callers must name it.
        // With gestures off, the sheet opens and closes only through that state, for example its
        // suspending show and hide calls.
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun ModalSheet(
            sheetContent: @Composable ColumnScope.() -> Unit,
            modifier: Modifier = Modifier,
            sheetState: ModalBottomSheetState,
            shape: Shape = MaterialTheme.shapes.large,
            elevation: Dp = 0.dp,
            backgroundColor: Color = Color.Transparent,
            contentColor: Color = contentColorFor(backgroundColor),
            scrimColor: Color = Color.Black.copy(alpha = 0.3f),
            content: @Composable () -> Unit
        ) {
            // Dragging the sheet by gesture is turned off.
            ModalBottomSheetLayout(
                sheetContent = sheetContent,
                modifier = modifier,
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetShape = shape,
                sheetElevation = elevation,
                sheetBackgroundColor = backgroundColor,
                sheetContentColor = contentColor,
                scrimColor = scrimColor,
                content = content
            )
        }

        // onClick is wired only to LabelRow's close button. With a null title, no LabelRow is
        // drawn, so nothing invokes onClick and subtitle is ignored. The default scroll state is
        // remembered per call site.
        @Composable
        fun TitledCard(
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            title: String? = null,
            subtitle: String? = null,
            scrollEnabled: Boolean = true,
            scrollState: ScrollState = rememberScrollState(),
            backgroundColor: Color? = null,
            header: @Composable ColumnScope.() -> Unit = {},
            content: @Composable ColumnScope.() -> Unit
        ) {
            // The navigation bar inset pads the handle and the card together, keeping both above
            // the system bar. The handle's RoundedCornerShape(50) rounds each corner by 50
            // percent, which makes the 34 by 4 dp bar a pill.
            Column(modifier = modifier.navigationBarsPadding()) {
                // Drag handle above the card.
                Spacer(
                    modifier = Modifier
                        .size(34.dp, 4.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(Color.White, RoundedCornerShape(50))
                )
                // The 6 dp top padding leaves a gap under the handle. A null backgroundColor falls
                // back to white.
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    color = backgroundColor ?: Color.White
                ) {
                    // The header sits inside the scrolling column, so it scrolls away with the
                    // content instead of staying pinned. With scrollEnabled false, the state is
                    // still attached but the user cannot scroll.
                    Column(modifier = Modifier.verticalScroll(scrollState, enabled = scrollEnabled)) {
                        header()
                        // Without a title, both the label row and its divider are left out.
                        if (title != null) {
                            LabelRow(title, onClick, subtitle)
                        }
                        content()
                    }
                }
            }
        }

        // The divider is emitted after the Row into the caller's column. It therefore spans the
        // full width below the row, ignoring the row's 24 dp start inset.
        @Composable
        fun LabelRow(
            title: String,
            onClick: () -> Unit,
            subtitle: String?
        ) {
            Row(
                modifier = Modifier.padding(start = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padding keeps the text block close in height in both cases. With the title
                // alone it is 18 + 26 + 18 = 62 dp of line height and padding. With a subtitle it
                // is 10 + 26 + 19 + 10 = 65 dp.
                val verticalPadding = if (subtitle != null) 10.dp else 18.dp
                // Weight 1f gives the text column all the width the close button leaves, which
                // keeps the button at the right edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = verticalPadding, bottom = verticalPadding)
                ) {
                    // A lone title is SemiBold and becomes Medium when a subtitle follows. Both
                    // lines are limited to one line, so longer text is cut.
                    Text(
                        text = title,
                        color = Palette.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = if (subtitle != null) FontWeight.Medium else FontWeight.SemiBold,
                        lineHeight = 26.sp,
                        maxLines = 1
                    )
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = theme.TextSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 19.sp,
                            maxLines = 1
                        )
                    }
                }
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.padding(end = 12.dp)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Palette.divider
            )
        }
    }
}

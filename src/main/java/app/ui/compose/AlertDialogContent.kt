/*
 * Holds the arguments of one of three dialog layouts in shared untyped fields and draws that
 * layout when invoked as a composable. Each constructor fixes switchIndex and fills primary,
 * secondary, extra and label in its own order, so invoke must cast each field back to the type
 * stored by the matching constructor. The fields enabled, flag and onClick are shared by all three
 * layouts but mean different things in each: selection, loading, label choice or button styling.
 * Any switchIndex other than 0 or 1 falls through to the location sheet.
 */
package app.ui.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.Localizer
import app.localization.ui.localizedString
import app.ride.ui.ActionButton
import app.ride.ui.LoadingIndicator
import app.ride.ui.PrimaryButton
import app.ride.ui.RideTextBlock
import app.ride.ui.TextSourceRow
import app.ride.ui.TextSourceTrailing
import app.tormevan.theme.Palette
import app.ui.compose2.ClickableTextSource
import app.ui.compose2.TextSource
import app.ui.modifiers.sheetSurface

/**
 * Composable content for three screens, chosen by [switchIndex]:
 *   0 - a selectable tab column wrapping the given content.
 *   1 - a title followed by either a loading indicator or a scrollable item list and a button.
 *   2 - a location alert sheet with icon, title, description and an action button.
 */
private class AlertDialogContent {
    /**
     * In layout 0 this is the tab's selected state. In layout 1, true shows the spinner instead of
     * the list and button. In layout 2 it gives the action button a 60dp minimum height and 18dp
     * corners instead of a pill shape.
     */
    private val enabled: Boolean
    /**
     * In layout 0 it decides whether the tab accepts clicks. In layout 1 it is the primary
     * button's loading state. In layout 2, true picks the settings label over the OK label.
     */
    private val flag: Boolean
    private val onClick: () -> Unit
    /**
     * Set only by the constructors, to 0, 1 or 2, and never changed, so one instance always draws
     * the same layout.
     */
    private val switchIndex: Int
    /**
     * These four slots have a runtime type that depends on switchIndex. For example, primary is a
     * Modifier in layout 0, the heading String in layout 1 and a nullable Dp in layout 2.
     */
    private val primary: Any?
    private val secondary: Any?
    private val extra: Any?
    private val label: Any?

    constructor(
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        indication: Indication,
        flag: Boolean,
        onClick: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // In layout 0, modifier goes to primary, interaction source to secondary, indication to
        // extra and the column content to label.
        switchIndex = 0
        this.primary = modifier
        this.enabled = enabled
        this.secondary = interactionSource
        this.extra = indication
        this.flag = flag
        this.onClick = onClick
        this.label = content
    }

    /**
     * In layout 1, text becomes the heading and title becomes the button text. The items list and
     * the caption shared by every row go to extra and label, and showIcon drives the button's
     * loading state.
     */
    constructor(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
        showIcon: Boolean,
        title: String,
        items: List<TextSource>,
        caption: String
    ) {
        switchIndex = 1
        this.primary = text
        this.enabled = enabled
        this.onClick = onClick
        this.flag = showIcon
        this.secondary = title
        this.extra = items
        this.label = caption
    }

    /**
     * In layout 2, descriptionKey is a localization key, not display text, and state is a
     * three-way waiting flag in which null behaves like false.
     */
    constructor(
        padding: Dp?,
        locale: Localizer,
        state: Boolean?,
        descriptionKey: String,
        onAction: () -> Unit,
        enabled: Boolean,
        showSettings: Boolean
    ) {
        switchIndex = 2
        this.primary = padding
        this.secondary = locale
        this.extra = state
        this.label = descriptionKey
        this.onClick = onAction
        this.enabled = enabled
        this.flag = showSettings
    }

    /**
     * Each branch reads the fields back with casts that match the constructor that set
     * switchIndex.
     */
    @Composable
    operator fun invoke() {
        when (switchIndex) {
            0 -> {
                // Role.Tab makes the column announce itself as a tab. Selection comes from
                // enabled, while flag alone decides whether clicks reach onClick.
                Column(
                    modifier = (primary as Modifier).selectable(
                        selected = enabled,
                        interactionSource = secondary as MutableInteractionSource,
                        indication = extra as Indication,
                        enabled = flag,
                        role = Role.Tab,
                        onClick = onClick
                    ).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The cast restores the receiver-lambda type, so the content runs inside this
                    // Column's scope.
                    val content = label as @Composable ColumnScope.() -> Unit
                    content()
                }
            }
            1 -> {
                // The weighted scroll list below takes the height left over after the heading and
                // button within this column's measured height.
                Column(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // maxLines = 1 keeps the heading to a single line, however long the text is.
                    RideTextBlock(
                        text = primary as String,
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        color = Palette.Blue,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center,
                        lineHeight = 25.sp,
                        maxLines = 1
                    )
                    // While enabled is true, only the spinner is composed. The list and button
                    // leave the composition entirely, so their scroll state is created anew when
                    // they return.
                    if (enabled) {
                        Box(
                            modifier = Modifier.padding(top = 18.dp, bottom = 32.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            LoadingIndicator()
                        }
                    } else {
                        // Using weight(1f) with verticalScroll lets a long list shrink and scroll
                        // while the button below keeps its full height.
                        Column(
                            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                        ) {
                            // The index is not used; each item becomes a row, clickable only for clickable sources
                            (extra as List<TextSource>).forEachIndexed { _, item ->
                                val caption = label as String
                                // Sources that are not ClickableTextSource get a null onClick,
                                // which makes the row non-clickable. The lambda relies on item
                                // being smart-cast, and every row gets the same caption.
                                TextSourceRow(
                                    text = item.text,
                                    onClick = if (item is ClickableTextSource) {
                                        { item.onClick() }
                                    } else {
                                        null
                                    },
                                    content = { TextSourceTrailing(item, caption) }
                                )
                            }
                        }
                        // remember(onClick) keeps one wrapper lambda across recompositions until
                        // onClick changes, so PrimaryButton sees a stable argument.
                        PrimaryButton(
                            onClick = remember(onClick) { { onClick() } },
                            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                            loading = flag,
                            text = secondary as String,
                            fontSize = 16.sp,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
            else -> {
                // The bottom padding is used only when it is non-null and non-zero; otherwise the
                // sheet pads for the navigation bar.
                val padVal = primary as Dp?
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                        .sheetSurface()
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp)
                        .then(
                            if (padVal != null && padVal != 0.dp) {
                                // For example, padVal = 16.dp gives a 16dp bottom inset, while
                                // null or 0.dp falls through to navigationBarsPadding.
                                Modifier.padding(bottom = padVal)
                            } else {
                                Modifier.navigationBarsPadding()
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A fixed glyph is drawn as the sheet icon above the title.
                    Text(
                        text = "\uD83D\uDCE1",
                        modifier = Modifier.padding(top = 32.dp),
                        fontSize = 40.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 40.sp,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    val locale = secondary as Localizer
                    // Both titles are looked up on every composition, and waiting picks one below.
                    val waitingTitle = localizedString(locale, "alert.waiting.for.location.title")
                    val locationTitle = localizedString(locale, "alert.location.title")
                    // Only true selects the waiting title, waiting description and visible
                    // spinner. Both false and null show the location texts and the action button.
                    val waiting = extra as Boolean?
                    RideTextBlock(
                        text = if (waiting != true) locationTitle else waitingTitle,
                        modifier = Modifier.padding(top = 12.dp),
                        color = Palette.Blue,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W800,
                        lineHeight = 30.sp,
                        maxLines = 1
                    )
                    val waitingDescription = localizedString(locale, "alert.waiting.for.location.description")
                    // The label holds a key, so it goes through localization here, unlike layout
                    // 1's caption, which is used as given.
                    val description = localizedString(locale, label as String)
                    Text(
                        text = if (waiting != true) description else waitingDescription,
                        modifier = Modifier.padding(top = 12.dp),
                        color = Palette.Secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // The Box stacks the spinner and the button in the same place, so switching
                    // between them keeps the sheet's height region.
                    Box(
                        modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
                    ) {
                        // Kept in the layout while hidden so the button area keeps its place
                        LoadingIndicator(modifier = Modifier.alpha(if (waiting == true) 1f else 0f))
                        val settingsLabel = localizedString(locale, "action_settings")
                        val okLabel = localizedString(locale, "alert.ok")
                        // The button is not composed while waiting, so onClick cannot fire until
                        // waiting becomes false or null.
                        if (waiting != true) {
                            // RoundedCornerShape(50) gives 50 percent corners, which makes a pill.
                            // When enabled is true, the button instead gets 18dp corners and a
                            // 60dp minimum height.
                            ActionButton(
                                onClick = onClick,
                                modifier = Modifier.fillMaxWidth()
                                    .then(if (enabled) Modifier.heightIn(min = 60.dp) else Modifier),
                                text = if (flag) settingsLabel else okLabel,
                                shape = if (enabled) RoundedCornerShape(18.dp) else RoundedCornerShape(50)
                            )
                        }
                    }
                }
            }
        }
    }
}

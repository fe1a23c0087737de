/*
 * Draws two kinds of top bar in Compose. ActionRow is a white, status-bar-padded row with a
 * clickable icon, a centered title and a faint divider. ActionRowBody is a row with an icon slot,
 * a centered title, an optional subtitle and caller content pinned at its end. Both tint
 * everything with the Palette.Blue accent and register a BackHandler, so system back runs the same
 * onClick as the icon. The ComposeActionRow object and functions forward to these two, and the
 * forms taking a Composer build a composable lambda and run it on the composer they were given.
 */
package app.ui.compose2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text as LegacyText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tormevan.theme.Palette
import app.ui.components.ClickableIcon
import tormevan.app.R as Res

/**
 * Height of ActionRow's inner row only; the status bar inset is added on top of it.
 */
val ActionRowHeight = 44.dp

/**
 * Height of ActionRowBody's outer Box, which sits below the status bar inset.
 */
val ActionRowBodyHeight = 64.dp

@Composable
fun ActionRow(
    text: String,
    onClick: () -> Unit
) {
    // While this row is in composition, a system back press runs onClick instead of the default
    // back behaviour.
    BackHandler { onClick() }
    // The Palette.Blue value is converted to ULong and handed to Color's constructor as a packed
    // colour; the same accent tints the icon, the title and the divider.
    val accent = Color(Palette.Blue.toULong())
    Column(modifier = Modifier.background(Color.White, RectangleShape)) {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 14.dp, end = 24.dp)
                .height(ActionRowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 48dp full-height area is the touch target, which is much wider than the 21dp
            // icon inside it.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = Res.drawable.icon_white_slide_up_24dp),
                    contentDescription = null,
                    modifier = Modifier.width(21.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(accent)
                )
            }
            // The end padding balances the icon. The left side takes 14 + 48 = 62dp and the right
            // side takes 24 + 38 = 62dp, so the centred text lands on the row's true centre.
            // maxLines = 1 keeps a long title to one line.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 38.dp),
                color = accent,
                fontSize = 17.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium
            )
        }
        // A 10% alpha version of the accent, drawn under the row across its full width.
        Divider(color = accent.copy(alpha = 0.1f))
    }
}

@Composable
fun ActionRowBody(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String? = null,
    onClick: () -> Unit,
    selected: Boolean = true,
    content: @Composable (Color) -> Unit = {}
) {
    // As in ActionRow, system back runs the same onClick as the icon while this body is shown.
    BackHandler { onClick() }
    val accent = Color(Palette.Blue.toULong())
    Box(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(ActionRowBodyHeight),
        contentAlignment = Alignment.CenterStart
    ) {
        // The caller's modifier is applied only to the outer Box, so any padding or background it
        // carries shows once.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 68dp slot is mirrored by the 68dp Spacer at the end of the row, so the weighted
            // title box stays centred on the full width.
            Box(
                modifier = Modifier.width(68.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // When selected is true, which is the default, the icon is the megaphone;
                // otherwise it is the slide-up icon. Tapping either calls onClick.
                ClickableIcon(
                    modifier = Modifier.padding(start = 24.dp),
                    onClick = onClick,
                    icon = if (selected) Res.drawable.megaphone else Res.drawable.icon_white_slide_up_24dp,
                    tint = accent
                )
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    LegacyText(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = accent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    // Only null hides the second line; an empty subtitle still adds an empty Text
                    // below the title.
                    if (subtitle != null) {
                        LegacyText(
                            text = subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            color = accent,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
            // Mirrors the left icon slot. The end content is drawn over this area rather than
            // placed in it.
            Spacer(modifier = Modifier.width(68.dp))
        }
        // The end content is a sibling of the Row in the outer Box, so its width never shifts the
        // title. If it is wider than 68dp, it overlaps the centred text. The content lambda
        // receives the accent colour for its own tinting.
        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            content(accent)
        }
    }
}

/**
 * The two rows under the names their callers use: [ComposeActionRow.topBar] is [ActionRowBody] in
 * its compiled form, bit n of `defaults` leaving parameter n (modifier, title, subtitle, onClick,
 * selected, content) to its default.
 */
object ComposeActionRow {
    /**
     * Builds ActionRowBody from the raw arguments and runs it on the given composer with changed
     * flags of 0. A parameter that is null or flagged in defaults gets ActionRowBody's default.
     * Bit 3 is never tested, so onClick is always used.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun topBar(
        modifier: Modifier?,
        title: String?,
        subtitle: String?,
        onClick: Function0<*>,
        selected: Boolean,
        content: Function3<*, *, *, *>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // True when the parameter's bit is clear. For example, defaults = 4 (binary 100) makes
        // given(2) false, so subtitle becomes null even if one was passed.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // A composable lambda with no parameters can be invoked as (Composer, Int) -> Unit. The
        // cast below relies on this to run the row on the caller's composer.
        val row: @Composable () -> Unit = {
            ActionRowBody(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                title = if (given(1) && title != null) title else "",
                subtitle = if (given(2)) subtitle else null,
                onClick = { onClick.invoke() },
                selected = if (given(4)) selected else true,
                content = if (given(5) && content != null) {
                    { color -> (content as Function3<Color, Composer, Int, Unit>)(color, currentComposer, 0) }
                } else {
                    {}
                },
            )
        }
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** [ActionRow] under the name its callers use. */
@Composable
fun ComposeActionRow(text: String, onClick: () -> Unit) = ActionRow(text, onClick)

/** [ActionRow] in its compiled form, for callers that pass the composer. */
@JvmName("ComposeActionRowCompiled")
@Suppress("UNCHECKED_CAST")
fun ComposeActionRow(text: String, onClick: Function0<*>, composer: Composer, changed: Int) {
    // Same approach as topBar: wrap ActionRow in a composable lambda, then call it with the given
    // composer and changed flags of 0. The changed argument is not used.
    val row: @Composable () -> Unit = { ActionRow(text) { onClick.invoke() } }
    (row as (Composer, Int) -> Unit)(composer, 0)
}

/** [ComposeActionRow.topBar] under the parameter names of its other callers. */
fun ComposeActionRow(
    modifier: Modifier?,
    text: String?,
    onClick: String?,
    primaryAction: Function0<*>,
    enabled: Boolean,
    secondaryAction: Function3<*, *, *, *>?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = ComposeActionRow.topBar(modifier, text, onClick, primaryAction, enabled, secondaryAction, composer, changed, changed1)

/** A title row with a back icon ([onBack]) and [actions] at its end. */
@Composable
fun ComposeActionRow(
    title: String,
    onBack: () -> Unit,
    showDivider: Boolean = true,
    actions: @Composable () -> Unit = {},
) {
    // Column stacks the optional divider under the body, because ActionRowBody draws no divider of
    // its own.
    Column {
        // selected = false shows the slide-up icon. The actions lambda ignores the accent colour
        // that ActionRowBody passes to content.
        ActionRowBody(title = title, onClick = onBack, selected = false, content = { actions() })
        if (showDivider) {
            // Same colour and alpha as ActionRow's divider.
            Divider(color = Color(Palette.Blue.toULong()).copy(alpha = 0.1f))
        }
    }
}

/** A title row with a back icon ([onBackClick]) that shows a progress indicator while [isLoading]. */
@Composable
fun ComposeActionRow(title: String, onBackClick: () -> Unit, isLoading: Boolean) {
    // The content lambda always runs, but it draws nothing while isLoading is false, so the end of
    // the row is empty.
    ActionRowBody(title = title, onClick = onBackClick, selected = false) { color ->
        if (isLoading) {
            // The end padding keeps the 20dp spinner 24dp from the edge, and it takes the accent
            // colour passed in by ActionRowBody.
            CircularProgressIndicator(modifier = Modifier.padding(end = 24.dp).size(20.dp), color = color, strokeWidth = 2.dp)
        }
    }
}

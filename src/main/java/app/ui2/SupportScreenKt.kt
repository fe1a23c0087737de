/*
 * Builds the support screen. An entry point collects the view model's item and area flows and
 * passes them, with a SupportActionHandler, to a content layer that reads the string provider from
 * the composition and fills a white surface with the body. The body shows a back arrow, a title, a
 * loader while the response is null, an optional area row, and one card per support entry. It
 * skips chat entries unless a chat is configured. Each card takes its icon from the entry's type
 * and its tint from a colour string. Two separate helpers compute how far an ellipsized line of an
 * Android text Layout must shift horizontally.
 */
package app.ui2

import android.graphics.Color as GraphicsColor
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import tormevan.rider.data.support.SupportScreenResponse
import tormevan.app.support.SupportActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector
import app.navigation3.CompositionLocals.LocalStringProvider
import app.functional.StringProvider
import support.MessageType
import app.support.ChatEngineConfig
import app.support.ChatFlags
import support.SupportItem
import app.systemui.DefaultNavigationBar
import app.systemui.SystemBarsColor
import app.destination.RideUiStateFlow

@Composable
fun SupportScreen(
    showBackButton: Boolean,
    supportActionHandler: SupportActionHandler,
    viewModel: RideUiStateFlow = hiltViewModel()
) {
    // Both flows are observed as state, so each emission recomposes the content with the new
    // response or area id.
    val supportItems by viewModel.items.collectAsState()
    val supportCategoryDetail by viewModel.areas.collectAsState()
    // Back taps go to navigateBack and area-row taps go to selectArea, on the same handler that
    // opens the entries.
    SupportScreenContent(
        onBackClicked = { supportActionHandler.navigateBack() },
        supportScreenResponse = supportItems,
        onSupportCategoryDetailClicked = {
            supportActionHandler.selectArea()
        },
        showBackButton = showBackButton,
        supportCategoryDetail = supportCategoryDetail,
        actionHandler = supportActionHandler
    )
    SystemBarsColor(Color.Transparent, true)
    DefaultNavigationBar()
}

@Composable
fun SupportScreenContent(
    onBackClicked: () -> Unit,
    supportScreenResponse: SupportScreenResponse?,
    onSupportCategoryDetailClicked: () -> Unit,
    showBackButton: Boolean,
    supportCategoryDetail: Int?,
    actionHandler: SupportActionHandler,
) {
    // Read once here and passed down, so the body takes its strings as a parameter instead of from
    // the composition local.
    val stringResolver = LocalStringProvider.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
        content = {
            SupportScreenBody(
                stringResolver = stringResolver,
                onBackClicked = onBackClicked,
                supportScreenResponse = supportScreenResponse,
                supportCategoryDetail = supportCategoryDetail,
                supportActionHandler = actionHandler,
                showBackButton = showBackButton,
                onSupportCategoryDetailClicked = onSupportCategoryDetailClicked
            )
        }
    )
}

@Composable
fun SupportItemCard(
    item: SupportItem,
    onItemSelected: (() -> Unit)?
) {
    // Older platforms draw an elevation shadow, newer ones a custom soft shadow
    val cardShadow = if (Build.VERSION.SDK_INT < 28) {
        Modifier.shadow(elevation = 2.dp, shape = RoundedCornerShape(18.dp))
    } else {
        // From API 28 on, ambientColor and spotColor take effect, so the 4 dp shadow is drawn in
        // ten percent black to keep it faint.
        Modifier.shadow(elevation = 4.dp, shape = RoundedCornerShape(18.dp), ambientColor = Color.Black.copy(alpha = 0.1f), spotColor = Color.Black.copy(alpha = 0.1f))
    }
    // The modifier order matters. The first padding is a margin outside the shadow, and the clip
    // rounds both the white background and the click ripple. The second padding comes after
    // clickable, so the inset area is tappable too. A null onItemSelected leaves the card
    // clickable, but a tap then does nothing.
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp)
            .defaultMinSize(minHeight = 64.dp)
            .then(cardShadow)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White, RectangleShape)
            .clickable(onClick = { onItemSelected?.invoke() })
            .padding(start = 18.dp, top = 21.dp, end = 18.dp, bottom = 21.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description and only the title next to it
        // is read.
        Icon(
            imageVector = supportIcon(item.type),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = supportTint(item.iconTint)
        )
        // The title is limited to one line, so a long title is cut off instead of making the card
        // taller.
        Text(
            text = item.title,
            modifier = Modifier.padding(start = 15.dp),
            color = SupportTitleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.41).sp,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}

/**
 * Horizontal shift of an ellipsized left-to-right line whose left edge lies before the layout start.
 */
fun ellipsisShiftLeft(layout: Layout, line: Int, textPaint: Paint): Float {
    // A shift is computed only for an ellipsized left-to-right line whose left edge is negative.
    // Every other line returns 0.
    val textLineLeft: Float = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) > 0
        && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
        && textLineLeft < 0
    ) {
        // Character offset where the ellipsis starts. Its x position minus the negative lineLeft
        // gives the width up to the ellipsis.
        val leftTarget = layout.getLineStart(line) + layout.getEllipsisStart(line)
        val begin = layout.getPrimaryHorizontal(leftTarget) - textLineLeft

        // Adds the width of the ellipsis character as measured with the given paint.
        val totalWidth = begin + textPaint.measureText("…")
        val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
        // Any alignment other than ALIGN_CENTER, null included, uses the full leftover width. For
        // example, with width 200, lineLeft -30, the ellipsis at x 120 and 10 wide: begin is 150
        // and total is 160. A non-centred line shifts 40 + 30 = 70, and a centred line shifts 20 +
        // 30 = 50.
        var shift: Float =
            if (paragraphAlignment ===
                Layout.Alignment.ALIGN_CENTER
            ) (layout.width - totalWidth) / 2 else layout.width - totalWidth
        shift += Math.abs(textLineLeft)
        return shift
    }
    return 0f
}

/**
 * Horizontal shift of an ellipsized right-to-left line whose right edge lies past the layout width.
 */
fun ellipsisShiftRight(layout: Layout, line: Int, textPaint: Paint): Float {
    // A line that isn't ellipsized returns 0 without reading its direction or edges.
    if (layout.getEllipsisCount(line) > 0) {
        val paragraphDir: Int = layout.getParagraphDirection(line)
        val boxRight: Float = layout.width.toFloat()
        val textLineRight: Float = layout.getLineRight(line)
        // Applies only to a right-to-left paragraph whose right edge runs past the layout width.
        if (paragraphDir == Layout.DIR_RIGHT_TO_LEFT && boxRight < textLineRight) {
            val rightTarget = layout.getLineStart(line) + layout.getEllipsisStart(line)
            // Width from the ellipsis position to the line's right edge.
            val begin = textLineRight - layout.getPrimaryHorizontal(rightTarget)

            val totalWidth = begin + textPaint.measureText("…")
            val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
            // The result is negative and moves the line left. For example, with width 200,
            // lineRight 230, the ellipsis at x 90 and 10 wide: begin is 140 and total is 150. A
            // non-centred line gives 200 - 230 - 50 = -80, and a centred line gives 200 - 230 - 25
            // = -55.
            val shift: Float =
                if (paragraphAlignment ===
                    Layout.Alignment.ALIGN_CENTER
                ) boxRight - layout.getLineRight(line) - (layout.width - totalWidth) / 2 else boxRight - layout.getLineRight(
                    line
                ) - (layout.width - totalWidth)
            return shift
        }
    }
    return 0f
}

/** Colour of the entries' titles and the area row. */
private val SupportTitleColor = Color(0xFF1B2A5C)

/** The icon of an entry, by what it opens. */
private fun supportIcon(type: MessageType): ImageVector = when (type) {
    MessageType.Tutorial -> Icons.Filled.PlayArrow
    MessageType.Web -> Icons.Filled.Info
    MessageType.Email -> Icons.Filled.Email
    MessageType.Chat -> Icons.Filled.Face
    MessageType.Call -> Icons.Filled.Call
    MessageType.Unknown -> Icons.Filled.Info
}

/** The entry's tint ("RRGGBB" or "AARRGGBB", with or without '#'); the title colour when it can't be read. */
private fun supportTint(tint: String): Color = try {
    // The '#' is stripped and then added back, so "1B2A5C" and "#1B2A5C" both parse as the same
    // colour.
    Color(GraphicsColor.parseColor("#" + tint.removePrefix("#")))
} catch (e: IllegalArgumentException) {
    // parseColor throws IllegalArgumentException for text it can't read, such as a string of the
    // wrong length.
    SupportTitleColor
}

/**
 * The support screen's body: a back arrow (when [showBackButton]), the title, the area row (tap:
 * [onSupportCategoryDetailClicked], the area sheet) when the answer has areas and one is chosen, then one card per
 * entry (a chat entry only while a chat is configured), which [supportActionHandler] opens. The title and a loader while the answer loads.
 */
@Composable
fun SupportScreenBody(
    stringResolver: StringProvider,
    onBackClicked: () -> Unit,
    supportScreenResponse: SupportScreenResponse?,
    supportCategoryDetail: Int?,
    supportActionHandler: SupportActionHandler,
    showBackButton: Boolean,
    onSupportCategoryDetailClicked: () -> Unit,
) {
    // The whole body scrolls, and the top and bottom padding scroll with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(top = 24.dp, bottom = 24.dp)) {
        if (showBackButton) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResolver.getString("back"),
                modifier = Modifier.padding(start = 12.dp).clickable(onClick = onBackClicked).padding(8.dp),
                tint = SupportTitleColor
            )
        }
        Text(
            text = stringResolver.getString("support.title"),
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp),
            color = SupportTitleColor,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        // a loader under the title until the answer comes
        if (supportScreenResponse == null) {
            // While the response is null, the area and entry sections below are empty, so the
            // loader is the only thing under the title.
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp))
        }
        // A null response or a null area list both become empty, so the area row is skipped.
        val areas = supportScreenResponse?.areas.orEmpty()
        if (areas.isNotEmpty() && supportCategoryDetail != null) {
            // If no area matches the chosen id, the row still shows and stays tappable, but it has
            // no title.
            val area = areas.firstOrNull { it.id == supportCategoryDetail }
            Text(
                text = area?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSupportCategoryDetailClicked)
                    .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
                color = SupportTitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Entries keep the response's order, and each card's tap opens its own entry through the
        // handler.
        for (item in supportScreenResponse?.items.orEmpty()) {
            // a chat entry only while a chat is configured (the first commit's route passes ChatFlags or ChatEngineConfig)
            if (item.type == MessageType.Chat && !(ChatFlags.enabled || ChatEngineConfig.enabled)) continue
            SupportItemCard(item) { supportActionHandler.open(item) }
        }
    }
}

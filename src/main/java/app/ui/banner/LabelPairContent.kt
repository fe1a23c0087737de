/*
 * Renders a title and a subtitle in one of several Compose layouts, chosen by the integer variant
 * each time invoke runs during composition. Variant 0 and variants 3 through 6, plus any unmatched
 * value, read the maximum width from the passed scope, so the caller must supply a
 * BoxWithConstraintsScope for them. Variants 1 and 2 ignore the scope. Variant 0 hands both
 * strings and the width to BannerCard through LabelRowContent, variants 1 and 2 stack the texts in
 * a centered column, and the rest place them side by side in a row.
 */
package app.ui.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.BannerCard
import app.ui.compose.BasicText
import app.ui.compose.LocalTypography
import theme.LocalThemeColors
import app.tormevan.theme.Palette
import widgets.TextBlock

/** Title/subtitle pair; [variant] selects which of the layouts below is drawn. */
class LabelPairContent(
    val title: String,
    val subtitle: String,
    val variant: Int
) {
    /**
     * Because scope is typed as Any, passing some other scope to a width-reading variant is not
     * caught at compile time. It fails with a ClassCastException when that branch composes.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                BannerCard(null, null, null, LabelRowContent(title, maxWidth, subtitle))
            }
            1 -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both lines are drawn in the theme's background color and clipped to one line
                    // each. The subtitle is drawn even when it is empty, so the column always
                    // holds two text slots.
                    TextBlock(text = title, color = LocalThemeColors.current.background, fontSize = 14.sp, fontWeight = FontWeight.h, lineHeight = 19.sp, maxLines = 1)
                    TextBlock(text = subtitle, color = LocalThemeColors.current.background, fontSize = 12.sp, fontWeight = FontWeight.f, lineHeight = 16.sp, maxLines = 1)
                }
            }
            2 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextBlock(text = title, color = LocalThemeColors.current.background, fontSize = 14.sp, fontWeight = FontWeight.i, lineHeight = 19.sp, maxLines = 1)
                    // Unlike variant 1, an empty subtitle adds no second line here, so the
                    // full-width column centers the title alone. A present subtitle is drawn at
                    // 80% opacity of the same background color.
                    if (!subtitle.isNullOrEmpty()) {
                        TextBlock(text = subtitle, color = LocalThemeColors.current.background.copy(alpha = 0.8f), fontSize = 11.sp, fontWeight = FontWeight.h, lineHeight = 16.sp, maxLines = 1)
                    }
                }
            }
            3 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                // The row measures the unweighted subtitle first, capped at 70% of maxWidth. The
                // weighted title then takes whatever width is left, including its 8.dp end gap.
                // For example, if the row spans 360.dp and the subtitle is long, the subtitle gets
                // at most 252.dp and the title text gets 100.dp.
                Row(modifier = Modifier.padding(top = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    BasicText(text = title, modifier = Modifier.weight(1f).padding(end = 8.dp), color = Palette.Blue, fontSize = 14.sp, fontWeight = FontWeight.h, lineHeight = 24.sp, style = LocalTypography.current.body)
                    BasicText(text = subtitle, modifier = Modifier.widthIn(max = maxWidth * 0.7f), color = Palette.Blue, fontSize = 15.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                }
            }
            4 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                // Uses the same width split as variant 3, but is padded only below and drawn in
                // Palette.Teal, with both texts at 13.sp and the same weight.
                Row(modifier = Modifier.padding(bottom = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    BasicText(text = title, modifier = Modifier.weight(1f).padding(end = 8.dp), color = Palette.Teal, fontSize = 13.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                    BasicText(text = subtitle, modifier = Modifier.widthIn(max = maxWidth * 0.7f), color = Palette.Teal, fontSize = 13.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                }
            }
            5 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                // Padded 19.dp above and below; otherwise this matches variant 3's row.
                Row(modifier = Modifier.padding(top = 19.dp, bottom = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    BasicText(text = title, modifier = Modifier.weight(1f).padding(end = 8.dp), color = Palette.Blue, fontSize = 14.sp, fontWeight = FontWeight.h, lineHeight = 24.sp, style = LocalTypography.current.body)
                    BasicText(text = subtitle, modifier = Modifier.widthIn(max = maxWidth * 0.7f), color = Palette.Blue, fontSize = 15.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                }
            }
            6 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                // Draws exactly what variant 5 draws, so editing only one of these two branches
                // makes the variants diverge.
                Row(modifier = Modifier.padding(top = 19.dp, bottom = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    BasicText(text = title, modifier = Modifier.weight(1f).padding(end = 8.dp), color = Palette.Blue, fontSize = 14.sp, fontWeight = FontWeight.h, lineHeight = 24.sp, style = LocalTypography.current.body)
                    BasicText(text = subtitle, modifier = Modifier.widthIn(max = maxWidth * 0.7f), color = Palette.Blue, fontSize = 15.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                }
            }
            else -> {
                // Every unmatched variant, including negative values, lands here. It still casts
                // the scope and uses variant 3's blue styling, with padding only below.
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                Row(modifier = Modifier.padding(bottom = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    BasicText(text = title, modifier = Modifier.weight(1f).padding(end = 8.dp), color = Palette.Blue, fontSize = 14.sp, fontWeight = FontWeight.h, lineHeight = 24.sp, style = LocalTypography.current.body)
                    BasicText(text = subtitle, modifier = Modifier.widthIn(max = maxWidth * 0.7f), color = Palette.Blue, fontSize = 15.sp, fontWeight = FontWeight.f, lineHeight = 24.sp, style = LocalTypography.current.body)
                }
            }
        }
    }
}

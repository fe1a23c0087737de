/*
 * Lays out a dialog body as one horizontally centred column. From top to bottom it holds an
 * optional image, title, message and caller-supplied content, then a button block. The image is
 * either large text or a MarkerContent, depending on the runtime type of image. The message's top
 * gap depends on whether a title was drawn. extraText chooses the button layout: without it,
 * cancel and confirm share a row; with it, confirm, extra and cancel are stacked. The callbacks
 * run only from button clicks.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.shadow.TimestampCollectorCoroutine
import app.map.marker.MarkerContent
import app.tormevan.theme.Palette

/**
 * No parameter has a default, so every call site spells out all of them; passing null for image,
 * title, message, content, extraText or cancelText leaves that piece out entirely.
 */
@Composable
fun LabeledFieldContent(
    image: Any?,
    imageTextSize: TextUnit?,
    imageWidth: Int?,
    imageHeight: Int?,
    title: String?,
    titleTextSize: TextUnit,
    message: String?,
    messageTextSize: TextUnit,
    content: (@Composable () -> Unit)?,
    extraText: String?,
    cancelText: String?,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    confirmEnabled: Boolean,
    confirmLoading: Boolean,
    confirmColor: Color,
    confirmText: String,
    onExtraClick: () -> Unit,
    extraColor: Color,
) {
    // There is no bottom padding on this column; the gap below the buttons comes from the 12.dp
    // bottom padding of whichever button container is chosen. Keying pointerInput on Unit means
    // its handler is started once and is not restarted on recomposition.
    Column(
        // Taps of a second finger are consumed while one is down (ModifierHelpers.withFillMaxWidth).
        modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp).pointerInput(Unit, TimestampCollectorCoroutine()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (image != null) {
            // Any String is drawn as text, and any other non-null value goes to MarkerContent.
            if (image is String) {
                // Font size and line height share one value, 40.sp when imageTextSize is null, so
                // a single line is exactly as tall as its glyph size.
                Text(
                    text = image,
                    modifier = Modifier.padding(top = 18.dp),
                    fontSize = imageTextSize ?: 40.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = imageTextSize ?: 40.sp,
                    style = MaterialTheme.typography.headlineMedium,
                )
            } else {
                // A fixed size is applied only when both dimensions are given
                val sizeModifier = if (imageWidth != null && imageHeight != null) {
                    // The raw ints are read as dp, so a width of 48 and a height of 48 give a
                    // 48.dp square.
                    Modifier.size(imageWidth.dp, imageHeight.dp)
                } else {
                    // With either dimension null, the image gets no size constraint here and only
                    // the top padding applies.
                    Modifier
                }
                // The padding sits outside the size in the chain, so a 48×48 image occupies 48.dp
                // wide by 66.dp tall, counting the 18.dp gap.
                MarkerContent(image, Modifier.padding(top = 18.dp).then(sizeModifier), null)
            }
        }
        // The message sits closer to the title when a title is shown
        var messageTopPadding = 24.dp
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 18.dp),
                color = Color(Palette.Blue.toULong()),
                fontSize = titleTextSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            // With a title, the message starts 11.dp below it. Without one, it starts 24.dp below
            // the image, or below the column top.
            messageTopPadding = 11.dp
        }
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier.padding(top = messageTopPadding),
                color = Color(Palette.Blue.toULong()),
                fontSize = messageTextSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
            )
        }
        // The content slot comes after the message and before the buttons, so anything it draws
        // sits above the button block.
        content?.invoke()
        if (extraText == null) {
            // Weighted spacers split the row's free width equally. With cancel present, three
            // spacers place both buttons evenly. Without cancel, two spacers centre the confirm
            // button.
            Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                if (cancelText != null) {
                    Spacer(Modifier.weight(1f))
                    DialogButton(
                        onClick = { onCancel() },
                        color = Color(Palette.Grey.toULong()),
                        text = cancelText,
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        height = 50.dp,
                    )
                }
                Spacer(Modifier.weight(1f))
                // Only the confirm button receives the enabled and loading flags; cancel and extra
                // pass neither.
                DialogButton(
                    onClick = { onConfirm() },
                    enabled = confirmEnabled,
                    isLoading = confirmLoading,
                    color = confirmColor,
                    text = confirmText,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    height = 50.dp,
                )
                Spacer(Modifier.weight(1f))
            }
        } else {
            // In the stacked layout the order is fixed: confirm, then extra, then the optional
            // cancel, each later button 2.dp below the previous one.
            Column(
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DialogButton(
                    onClick = { onConfirm() },
                    enabled = confirmEnabled,
                    isLoading = confirmLoading,
                    color = confirmColor,
                    text = confirmText,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    height = 50.dp,
                )
                DialogButton(
                    onClick = { onExtraClick() },
                    modifier = Modifier.padding(top = 2.dp),
                    color = extraColor,
                    text = extraText,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    height = 50.dp,
                )
                // Cancel is optional here as in the row layout, so a stack may hold only confirm
                // and extra.
                if (cancelText != null) {
                    DialogButton(
                        onClick = { onCancel() },
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color(Palette.Grey.toULong()),
                        text = cancelText,
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        height = 50.dp,
                    )
                }
            }
        }
    }
}

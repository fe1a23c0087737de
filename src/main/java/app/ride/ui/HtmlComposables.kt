/*
 * Renders settings rows and HTML-derived rich text in Compose. htmlText forwards to
 * htmlTextContent and adds link opening through an ACTION_VIEW intent. htmlTextContent gets its
 * AnnotatedString from buildAnnotatedHtml, which walks the parsed spans of the HTML. It then pairs
 * image placeholders with caller-supplied drawables or with bitmaps that Coil loads in the
 * background. annotatedTextBlock draws the result and turns taps into character offsets, which are
 * matched against "URL" annotations to find the tapped link.
 */
package app.ride.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import htmltext.InlineDrawable
import images.ImageFormat
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringProvider
import theme.AppColors

/**
 * Full-width row showing a title and description on the left, then an on/off state label and an
 * arrow. The row reacts to taps only while enabled is true.
 */
@Composable
fun addonToggleRow(
    stringProvider: StringProvider,
    title: String,
    description: String,
    checked: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true
) {

    // Clipping comes before clickable so the press ripple stays inside the rounded shape. The
    // outer 8dp padding lies outside the tappable area, while the inner 16dp padding added on the
    // row lies inside it.
    val clickableModifier = Modifier.fillMaxWidth()
        .padding(start = 8.dp, end = 8.dp)
        .clip(RoundedCornerShape(16.dp))
        .then(if (enabled) Modifier.clickable{onClick()} else Modifier)

    Row(
        modifier = clickableModifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title,
                color = AppColors.Teal,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                maxLines = 1)
            Text(description,
                color = AppColors.Green,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 19.sp,
                maxLines = 1)
        }
        // The state label is looked up again only when the provider or the checked flag changes,
        // using the "addon.on.state" or "addon.off.state" key.
        val stateText = remember(stringProvider, checked) {
            stringProvider.get(if (checked) "addon.on.state" else "addon.off.state")
        }
        Text(
            text = stateText,
            modifier = Modifier.padding(start = 8.dp).widthIn(max = 150.dp),
            color = AppColors.Teal,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 19.sp,
            maxLines = 1
        )

        Image(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            alignment = Alignment.Center
        )
    }

}

@Composable
fun annotatedTextBlock(
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent>,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    // Holds the latest layout so a tap position can be mapped to a character offset. A tap that
    // arrives before the first layout is ignored because this is still null.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    BasicText(
        text = text,
        // Taps are reported as character offsets of the laid out text
        modifier = modifier.pointerInput(onClick) {
            // pointerInput is keyed on onClick, so the gesture detector restarts with the new
            // callback whenever a different lambda is passed.
            detectTapGestures { position ->
                layoutResult?.let { onClick(it.getOffsetForPosition(position)) }
            }
        },
        style = style.copy(color = color),
        onTextLayout = {
            layoutResult = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent
    )
}

/**
 * Wraps htmlTextContent so that tapping a link opens its URL in another app. When enabled is
 * false, link taps do nothing at all.
 */
@Composable
fun htmlText(
    html: String,
    modifier: Modifier,
    inlineContent: Map<String, InlineDrawable> = emptyMap(),
    color: Color,
    style: TextStyle,
    enabled: Boolean = true,
    linkStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    placeholderVerticalAlign: PlaceholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline,
    onLinkClick: () -> Unit = {}
) {
    val context = LocalContext.current

        htmlTextContent(
            html = html,
            modifier = modifier,
            color = color,
            style = style,
            linkStyle = linkStyle,
            placeholderVerticalAlign = placeholderVerticalAlign,
            onLinkClick = { url ->
                if (enabled) {
                    // The caller's callback runs before the activity is started, so it fires even
                    // when no app can open the URL.
                    onLinkClick()
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link, so the tap does nothing.
                    }
                }
            },
            inlineContent = inlineContent
        )
    }

/**
 * Turns html into annotated text, resolves its image placeholders, and reports the URL of any
 * tapped link to onLinkClick.
 */
@Composable
fun htmlTextContent(
        html: String, 
        modifier: Modifier, 
        inlineContent: Map<String, InlineDrawable>, 
        color: Color, 
        style: TextStyle, 
        linkStyle: SpanStyle, 
        placeholderVerticalAlign: PlaceholderVerticalAlign, 
        onLinkClick: (String) -> Unit
) {
    val context = LocalContext.current

    val annotatedString = buildAnnotatedHtml(html, inlineContent, linkStyle)
    var imagesLoaded by remember { mutableStateOf(false) }
    // The remembered lambda builds a Coil request for one image URL, using the context captured at
    // first composition.
    val imageRequest = remember { { url: String -> ImageRequest.Builder(context).data(url).build() } }

    // Inline drawables supplied by the caller, sized relative to the body font size
    val drawableContent = inlineContent.entries.associate { (key, value) ->
        val painter = painterResource(value.drawableId)
        // Aspect ratio of the drawable, used to size its placeholder. For example, a 24x12
        // drawable with a 16sp body1 font gets a 32sp by 16sp placeholder, so its height always
        // matches the body text.
        val ratio = painter.intrinsicSize.width / painter.intrinsicSize.height
        key to InlineTextContent(
            Placeholder(
                MaterialTheme.typography.body1.fontSize * ratio,
                MaterialTheme.typography.body1.fontSize,
                placeholderVerticalAlign
            )
        ) {
            Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }

    // Sets the flag that allows the text to be shown once loaded content exists. It is called only
    // after the loaded map has been published.
    val onImagesLoaded = { imagesLoaded = true }

    // Image references in the text that have no inline drawable and have to be loaded
    val remoteImages = annotatedString.getStringAnnotations(0, annotatedString.text.length).filter { range ->
        ImageFormat.entries.any { format ->
            format.extensions.any { range.item.endsWith(it, ignoreCase = true) }
        } && !inlineContent.keys.contains(range.item)
    }

    // Kept outside composition so the loaded map survives recomposition and is observed through
    // collectAsState below.
    val loadedImages = remember { MutableStateFlow<Map<String, InlineTextContent>>(emptyMap()) }
    val density = LocalDensity.current
    if (remoteImages.isNotEmpty()) {
        // Loading restarts whenever the annotated string changes. Images are fetched one after
        // another, and the map is published once, after the last request finishes.
        LaunchedEffect(annotatedString) {
            val loaded = LinkedHashMap<String, InlineTextContent>()
            remoteImages.forEach { range ->
                val request = imageRequest(range.item)
                // A request that yields no drawable is skipped, so its placeholder keeps no
                // content and nothing is drawn there.
                val drawable = request.context.imageLoader.execute(request).drawable ?: return@forEach
                val bitmap = drawable.toBitmap().asImageBitmap()
                // Intrinsic pixel sizes are converted to sp through the current density, so the
                // placeholder matches the bitmap's pixel size on screen.
                val width = with(density) { drawable.intrinsicWidth.toSp() }
                val height = with(density) { drawable.intrinsicHeight.toSp() }
                loaded[range.item] = InlineTextContent(Placeholder(width, height, placeholderVerticalAlign)) {
                    Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize())
                }
            }
            loadedImages.value = loaded
            onImagesLoaded()
        }
    }
    val loadedContent by loadedImages.collectAsState()

    // The text is shown while nothing has been loaded, with remote image placeholders still empty,
    // or once loading has finished. Loaded bitmaps are merged over caller drawables that share the
    // same key.
    if (loadedContent.isEmpty() || imagesLoaded) {
        annotatedTextBlock(
            text = annotatedString,
            color = color,
            style = style,
            modifier = modifier.semantics(mergeDescendants = true) {},
            inlineContent = drawableContent + loadedContent,
            onClick = { offset ->
                annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                    // Only the first "URL" annotation that covers the tapped offset is reported.
                    onLinkClick(it.item)
                }
            }
        )
    }
}

/**
 * Converts the parsed HTML spans into an AnnotatedString. Bold, italic, underline, color and link
 * spans become style ranges. Bullets become inserted text, and images become inline-content
 * placeholders keyed by their source.
 */
@Composable
fun buildAnnotatedHtml(
        html: String, 
        inlineContent: Map<String, InlineDrawable> = emptyMap(), 
        linkStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline)
): AnnotatedString {
    // Parsing runs again only when the html string changes, and the build below runs again only
    // when the parse result changes.
    val htmlParsed = remember(html) { parseHtml(html) }
    
    return remember(htmlParsed) { buildAnnotatedString {

        // Walk the spans in order of their start, appending the plain text that precedes each of them
        var idx = 0
        // Characters inserted into the built string that are not in the parsed text, such as bullets
        var shift = 0
        // Sorting by start lets the walk append plain text in order, with idx marking how much of
        // the parsed text has been copied so far.
        val spans = htmlParsed.getSpans(0, htmlParsed.length, Any::class.java)
            .sortedBy { span -> htmlParsed.getSpanStart(span) }

        spans.forEach {
            val start = htmlParsed.getSpanStart(it)
            val end = htmlParsed.getSpanEnd(it)
            when {
                // A span is skipped when the text is already consumed, when it starts past the
                // end, or when it starts before idx. The last case happens when it lies inside an
                // image range that idx has already jumped past.
                htmlParsed.toString().length <= idx || start >= htmlParsed.toString().length || start - idx < 0 -> {
                    //ignore
                }

                // The image's own range in the parsed text is dropped, because idx moves to its
                // end, and is replaced by one placeholder character. shift is not changed, so
                // later offsets stay aligned only while that range is a single character. When the
                // source is null, the range is dropped and nothing is inserted.
                it is ImageSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    val key = it.source
                    if (key != null) {
                        if (inlineContent.isNotEmpty() && inlineContent.containsKey(key)) {
                            appendInlineContent("${it.source}", "\uFFFD")
                        }
                        else {
                            appendInlineContent("${it.source}", "\uFFFD")
                        }
                    }
                    idx = end
                }

                // Only BOLD, ITALIC and BOLD_ITALIC add a style; any other style value just
                // flushes the preceding text.
                it is StyleSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    when (it.style) {
                        // The range can reach past what has been appended so far, because the
                        // builder keeps it and later steps append the covered text.
                        Typeface.BOLD -> {
                            // Style ranges use offsets from the parsed text, moved by the number
                            // of characters inserted before them, such as bullets.
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start = start + shift, end = end + shift)
                        }

                        Typeface.ITALIC -> {
                            addStyle(SpanStyle(fontStyle = FontStyle.Italic), start = start + shift, end = end + shift)
                        }

                        Typeface.BOLD_ITALIC -> {
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start = start + shift, end = end + shift)
                        }
                    }
                    // idx stays at the span start rather than its end, so the styled text itself
                    // is appended by later spans or by the final flush.
                    idx = start
                }

                it is UnderlineSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    idx = start
                    addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start = idx + shift, end = end + shift)
                }

                // For example, a bold span at 5..9 in the parsed text that follows one earlier
                // bullet is styled at 7..11 in the built string.
                it is BulletSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    idx = start
                    // The bullet and tab are inserted text, so every span and annotation added
                    // after this point is moved two characters later by the shift.
                    append("•\t")
                    shift += 2
                }

                it is ForegroundColorSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    idx = start
                    // The span's ARGB int is used directly as the Compose color.
                    addStyle(SpanStyle(color = Color(it.foregroundColor)), start = idx + shift, end = end + shift)
                }

                // The link gets linkStyle plus a "URL" annotation carrying its address. This is
                // the tag htmlTextContent searches for when the text is tapped.
                it is URLSpan -> {
                    append(htmlParsed.toString().substring(idx, start))
                    idx = start
                    addStyle(linkStyle, start = idx + shift, end = end + shift)
                    addStringAnnotation(
                        tag = "URL",
                        annotation = it.url,
                        start = idx + shift,
                        end = end + shift
                    )
                }

                else -> {
                    // Any other span type only flushes the text before it; its formatting is
                    // dropped.
                    append(htmlParsed.toString().substring(idx, start))
                    idx = start
                }
            }
        }
        // Copies any text after the last span's start that earlier steps did not append.
        if (idx != htmlParsed.toString().length) {
            append(htmlParsed.toString().substring(idx))
        }
    } }
}

/*
 * Provides the app's shared Compose buttons and icon targets, plus three scanners for link syntax
 * in text. StyledButton and LabeledButton resolve colors, sizes and padding, then hand off to
 * BaseStyledButton, which provides a ripple theme, throttles clicks with remembered state and
 * swaps its content for a spinner while loading. Both of these render their label through
 * IconLabel. IconSurface, OutlinedIconSurface, PainterButton and CircleIconButton build smaller
 * clickable icon targets, each inside its own ripple theme provider. The scan functions are
 * independent of the UI: each walks a CharSequence from a start index and returns an exclusive end
 * or -1, and each defers backslash handling to isEscapable.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ride.ui

import android.os.SystemClock
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.compose.CustomRippleTheme as AppRippleTheme
import theme.AppTheme
import app.ride.theme.DisabledButtonColor
import app.ride.theme.NoRippleTheme
import app.ride.theme.OutlineColor

/**
 * Primary filled or outlined button with a fixed height. One content color drives both the ripple
 * and the label, and the label is drawn at half alpha when disabled. throttleClicks is not
 * forwarded, so BaseStyledButton's default of true always applies here.
 */
@Composable
fun StyledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    rippleEnabled: Boolean = true,
    text: String? = null,
    height: Dp = 50.dp,
    isSquare: Boolean = false,
    isLoading: Boolean = false,
    contentColor: Color? = null,
    icon: (@Composable (Color) -> Unit)? = null,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    shape: Shape = RoundedCornerShape(50),
    outlined: Boolean = false,
    borderColor: Color = OutlineColor,
    throttleMillis: Int = 300,
) {
    // A caller-supplied colors wins outright, so outlined then changes only the border and content
    // color, not the container.
    val buttonColors = colors ?: ButtonDefaults.buttonColors(
        containerColor = if (outlined) Color.Transparent else AppTheme.colors.primary,
        disabledContainerColor = if (outlined) Color.Transparent else DisabledButtonColor,
    )
    // An explicit contentColor overrides both the outlined and filled defaults.
    val color = contentColor ?: if (outlined) OutlineColor else AppTheme.colors.onPrimary
    var sizeModifier: Modifier = Modifier
    // aspectRatio after the fixed height makes the width follow the height, e.g. 50.dp by 50.dp by
    // default; BaseStyledButton also drops the content padding in this case.
    if (isSquare) {
        sizeModifier = Modifier.aspectRatio(1f)
    }
    // When outlined, any border argument is replaced by solidBorder(1, borderColor).
    BaseStyledButton(
        onClick = onClick,
        modifier = modifier.height(height).then(sizeModifier),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = if (outlined) solidBorder(1, borderColor) else border,
        colors = buttonColors,
        contentPadding = contentPadding,
        rippleEnabled = rippleEnabled,
        isSquare = isSquare,
        isLoading = isLoading,
        shape = shape,
        rippleColor = color,
        contentColor = color,
        throttleMillis = throttleMillis,
    ) {
        // Dimming depends on enabled only; while loading, BaseStyledButton shows a spinner instead
        // of this label.
        IconLabel(
            icon,
            if (enabled) color else color.copy(alpha = 0.5f),
            text,
            fontSize,
            fontWeight,
            TextUnit.Unspecified,
        )
    }
}

/**
 * Shared button core used by StyledButton and LabeledButton. Loading does not disable the Button:
 * it stays enabled, but onClick is suppressed and a 20.dp progress indicator in contentColor
 * replaces content.
 */
@Composable
fun BaseStyledButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.primary,
        disabledContainerColor = DisabledButtonColor,
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    rippleEnabled: Boolean = true,
    isSquare: Boolean = false,
    isLoading: Boolean = false,
    shape: Shape = RoundedCornerShape(50),
    rippleColor: Color = AppTheme.colors.onPrimary,
    contentColor: Color = AppTheme.colors.onPrimary,
    throttleClicks: Boolean = true,
    throttleMillis: Int = 300,
    content: @Composable RowScope.() -> Unit,
) {
    // Either theme is provided through LocalRippleTheme around the Button below.
    val rippleTheme = if (rippleEnabled) AppRippleTheme(0.25f, rippleColor) else NoRippleTheme
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // Remembered so throttling survives recomposition; starting at 0 lets the first click
        // pass, since elapsedRealtime counts from boot.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        Button(
            onClick = {
                // Ignores clicks while loading and, when throttling, clicks that come too soon after the last one
                val now = SystemClock.elapsedRealtime()
                if (!isLoading && (!throttleClicks || now - lastClickTime >= throttleMillis)) {
                    // Only accepted clicks move the window: with 300 ms, clicks at 1000 and 1200
                    // leave it at 1000, so a click at 1300 is accepted.
                    lastClickTime = now
                    onClick()
                }
            },
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border,
            contentPadding = if (isSquare) PaddingValues(0.dp) else contentPadding,
            interactionSource = interactionSource,
        ) {
            // Provided locally so icons and text inside content inherit contentColor without it
            // being passed down.
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = contentColor,
                        strokeWidth = 2.dp,
                    )
                } else {
                    content()
                }
            }
        }
    }
}

/**
 * Clickable box, circular or rounded at 12.dp. When selected, the background becomes the ripple
 * color at 0.17 alpha, the same 0.17f value passed to AppRippleTheme.
 */
@Composable
fun IconSurface(
    modifier: Modifier,
    onClick: () -> Unit,
    rippleColor: Color,
    backgroundColor: Color,
    circular: Boolean = false,
    selected: Boolean = false,
    borderColor: Color? = null,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(0.17f, rippleColor)) {
        val shape = if (circular) CircleShape else RoundedCornerShape(12.dp)
        // clip comes before clickable so touch feedback is confined to the shape; the border is
        // drawn only when borderColor is non-null.
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .clip(shape)
                .background(if (selected) rippleColor.copy(alpha = 0.17f) else backgroundColor, shape)
                .then(if (borderColor != null) Modifier.border(1.dp, borderColor, shape) else Modifier)
                .clickable(onClick = onClick),
        ) {
            content()
        }
    }
}

/**
 * Always circular, with tint used for ripple, border and icon alike; the icon has no content
 * description.
 */
@Composable
fun OutlinedIconSurface(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconRes: Int,
    tint: Color,
    backgroundColor: Color = Color.Transparent,
    selected: Boolean = false,
) {
    IconSurface(
        modifier = modifier,
        onClick = onClick,
        rippleColor = tint,
        backgroundColor = backgroundColor,
        circular = true,
        selected = selected,
        borderColor = tint,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = tint)
    }
}

/**
 * Bare tinted icon with no Material button container; rippleAlpha falls back to 0.25f like the
 * other buttons, and a null interactionSource is passed straight to clickable.
 */
@Composable
fun PainterButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    painter: Painter,
    tint: Color,
    rippleAlpha: Float? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    shape: Shape = RoundedCornerShape(50),
    interactionSource: MutableInteractionSource? = null,
) {
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(rippleAlpha ?: 0.25f, tint)) {
        // Padding is applied after clickable, so the padded area is part of the touch target.
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .clip(shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(contentPadding),
        ) {
            Icon(painter = painter, contentDescription = null, tint = tint)
        }
    }
}

/**
 * Text-style button with text button colors, a minimum rather than fixed height, and one color for
 * ripple, spinner and label. Unlike StyledButton it also dims the label while loading and lets
 * callers turn throttling off.
 */
@Composable
fun LabeledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    isLoading: Boolean = false,
    icon: (@Composable (Color) -> Unit)? = null,
    color: Color = AppTheme.colors.accent,
    text: String?,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 19.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    throttleClicks: Boolean = true,
    throttleMillis: Int = 300,
    minHeight: Dp = 38.dp,
) {
    BaseStyledButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = minHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        isLoading = isLoading,
        rippleColor = color,
        contentColor = color,
        throttleClicks = throttleClicks,
        throttleMillis = throttleMillis,
    ) {
        IconLabel(
            icon,
            if (enabled && !isLoading) color else color.copy(alpha = 0.5f),
            text,
            fontSize,
            fontWeight,
            lineHeight,
        )
    }
}

/**
 * Material IconButton sized to a size-by-size square. A disabled icon uses tint at 0.4 alpha even
 * when iconColor differs, and the ripple always follows tint.
 */
@Composable
fun CircleIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    size: Dp = 50.dp,
    tint: Color,
    backgroundColor: Color = Color.Unspecified,
    iconColor: Color = tint,
    enabled: Boolean = true,
    iconRes: Int,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(0.25f, tint)) {
        IconButton(
            onClick = onClick,
            modifier = modifier.size(size),
            enabled = enabled,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = backgroundColor,
                contentColor = iconColor,
                disabledContentColor = tint.copy(alpha = 0.4f),
            ),
            interactionSource = interactionSource,
        ) {
            Icon(painter = painterResource(iconRes), contentDescription = null)
        }
    }
}

/**
 * Lays out the icon, then the text, in one vertically centered row, giving the icon lambda the
 * same color as the text; with both null the row is empty, and text is capped at one line.
 */
@Composable
fun IconLabel(
    icon: (@Composable (Color) -> Unit)?,
    color: Color,
    text: String?,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    lineHeight: TextUnit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            icon(color)
        }
        if (text != null) {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                maxLines = 1,
            )
        }
    }
}

/**
 * Returns the index just past a link destination starting at [start], either `<...>`-enclosed
 * or bare with balanced parentheses (at most 32 deep), or -1 if there is none.
 */
fun scanDestination(start: Int, input: CharSequence): Int {
    // In the angle form index is the moving cursor; the bare form leaves it at the start so an
    // empty destination can be detected.
    var index = start
    if (index >= input.length) {
        return -1
    }
    // Angle form: for "<ab>" at 0 the loop reaches '>' at 3 and the function returns 4; a line
    // break, another '<' or end of input before '>' rejects it.
    if (input[index] == '<') {
        while (true) {
            index++
            if (index >= input.length) {
                return -1
            }
            val c = input[index]
            if (c == '\n' || c == '<') {
                return -1
            }
            if (c == '>') {
                break
            }
            // A backslash steps over the next character only when isEscapable accepts that
            // position, so a character it accepts cannot end or reject the destination.
            if (c != '\\') {
                continue
            }
            val next = index + 1
            if (isEscapable(next, input)) {
                index = next
            }
        }
        // Step past '>' so the result is exclusive.
        index++
        return index
    }
    // Bare form: depth counts open parentheses; for "a(b)c d" the '(' at 1 raises it to 1, the ')'
    // at 3 lowers it to 0, and the space at 5 ends the scan, returning 5.
    var depth = 0
    var i = index
    while (i < input.length) {
        val c = input[i]
        // NUL and space terminate the destination; at the start they mean it is empty, which is
        // rejected.
        if (c != '\u0000' && c != ' ') {
            if (c == '\\') {
                val next = i + 1
                if (isEscapable(next, input)) {
                    i = next
                }
                // Advance past the backslash, or past the escaped character when one was stepped
                // over.
                i++
                continue
            }
            if (c == '(') {
                // The 33rd unclosed '(' rejects the whole destination.
                if (++depth > 32) {
                    return -1
                }
                i++
                continue
            }
            // Any other ISO control character ends the destination, or rejects it when it is the
            // first character.
            if (c != ')') {
                if (!Character.isISOControl(c)) {
                    i++
                    continue
                }
                if (i == index) {
                    return -1
                }
            } else if (depth != 0) {
                // A ')' inside parentheses closes one level; at depth 0 it falls through and ends
                // the destination before itself, which at the start returns start rather than -1.
                depth--
                i++
                continue
            }
        } else if (i == index) {
            return -1
        }
        // Reached only for a terminator, so the returned index points at the terminating
        // character.
        return i
    }
    // Running out of text ends a bare destination without rejection, even with parentheses still
    // open.
    return input.length
}

/**
 * Returns the index of the closing `]` of a link label, -1 on a nested `[`,
 * or the input length if the label is not closed.
 */
fun scanLabelEnd(start: Int, input: CharSequence): Int {
    // For "ab]" at 0 the scan passes 'a' and 'b' and returns 2.
    var i = start
    while (i < input.length) {
        when (input[i]) {
            '[' -> return -1
            '\\' -> {
                // When isEscapable accepts the next position, that character is stepped over, so a
                // bracket there neither closes the label nor counts as nested.
                val next = i + 1
                if (isEscapable(next, input)) {
                    i = next
                }
            }
            ']' -> return i
        }
        i++
    }
    // An unclosed label returns input.length rather than -1, so callers must tell it apart from a
    // found index.
    return input.length
}

/**
 * Returns the index of [endDelimiter] closing a link title, -1 on an unescaped `(`
 * inside a parenthesized title, or the input length if the title is not closed.
 */
fun scanTitleEnd(input: CharSequence, start: Int, endDelimiter: Char): Int {
    // For "(a)" with start 1 and endDelimiter ')', 'a' is passed and 2 is returned.
    var i = start
    while (i < input.length) {
        val c = input[i]
        val next = i + 1
        // An escaped character is stepped over before the delimiter check, so an escaped delimiter
        // does not close the title.
        if (c == '\\' && isEscapable(next, input)) {
            i = next
        } else {
            if (c == endDelimiter) {
                return i
            }
            // Only a ')' delimiter forbids an inner '('; with any other delimiter '(' is ordinary
            // text.
            if (endDelimiter == ')' && c == '(') {
                return -1
            }
        }
        i++
    }
    return input.length
}

package app.camera.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation3.CompositionLocals.LocalStringProvider
import android.app.Activity
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** The colour of the sign-in form's texts. */
val PrimaryTextColor: Color = theme.TextPrimary

/** The underline of the sign-in form's fields. */
val IndicatorColor: Color = theme.DividerColor

/** The colour of the sign-in form's actions ("create an account"). */
val LoginActionColor: Color = theme.PrimaryButtonBackground

/** A one-line text field without a label: the sign-in form's phone, dial code and flag fields. */
@Composable
fun PlainTextSection(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = placeholder,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors,
    )
}

/** The form's main button; while [isLoading] it shows progress instead of [text] and takes no clicks. */
@Composable
fun StyledIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    isLoading: Boolean = false,
) {
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = theme.PrimaryButtonBackground, contentColor = Color.White),
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(text = text)
            }
        }
    }
}

/** A text button (the phone confirmation's resend); while [isLoading] it shows progress and takes no clicks. */
@Composable
fun LabeledTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    text: String,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 19.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
) {
    TextButton(onClick = { if (!isLoading) onClick() }, modifier = modifier, enabled = enabled) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = theme.PrimaryButtonBackground, strokeWidth = 2.dp)
        } else {
            Text(text = text, fontSize = fontSize, lineHeight = lineHeight, fontWeight = fontWeight)
        }
    }
}

/**
 * The server knows no account with the phone: its [dialog] message, with the offer to register
 * ([onPositiveButtonClick]) or to stay ([onDismissRequest]).
 */
@Composable
fun UserNotFoundDialog(
    dialog: String,
    onDismissRequest: () -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    val strings = LocalStringProvider.current
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text = dialog) },
        confirmButton = {
            TextButton(onClick = onPositiveButtonClick) { Text(text = strings.get("registration.title")) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(text = strings.get("general.cancel")) }
        },
    )
}

/** The window behind the screen: [color] under the system bars, with dark icons when [darkIcons]. */
@Composable
fun ThemedBackground(color: Color, darkIcons: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
}

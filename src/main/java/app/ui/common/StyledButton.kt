package app.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The screens' main button: [text], or a progress circle while [loading] (then it takes no tap). */
@Composable
fun StyledButton(text: String, loading: Boolean, onClick: () -> Any?, modifier: Modifier = Modifier) {
    Button(onClick = { onClick() }, enabled = !loading, modifier = modifier.height(50.dp)) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(text, fontSize = 16.sp)
    }
}

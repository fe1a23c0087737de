package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The drawable resource [id] as a painter. */
@Composable
fun drawablePainter(id: Int): Painter = painterResource(id)

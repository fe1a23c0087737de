@file:JvmName("EmojiSize")

package api

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** An emoji icon's size in sp, as the Java dialogs pass it on (a boxed TextUnit). */
fun emojiSp(size: Int): TextUnit? = size.sp

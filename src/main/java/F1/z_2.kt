package F1

import androidx.compose.ui.text.font.FontWeight

/**
 * Compose's FontWeight under the shortened name the rebuilt Kotlin code uses, with its weights as
 * `z_2.b` (100) ... `z_2.j` (900): import them (`import F1.*`).
 */
typealias z_2 = FontWeight

val FontWeight.Companion.b: FontWeight get() = W100
val FontWeight.Companion.c: FontWeight get() = W200
val FontWeight.Companion.d: FontWeight get() = W300
val FontWeight.Companion.e: FontWeight get() = W400
val FontWeight.Companion.f: FontWeight get() = W500
val FontWeight.Companion.g: FontWeight get() = W600
val FontWeight.Companion.h: FontWeight get() = W700
val FontWeight.Companion.i: FontWeight get() = W800
val FontWeight.Companion.j: FontWeight get() = W900

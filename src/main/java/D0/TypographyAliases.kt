package D0

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** Material's Typography under the shortened name the rebuilt Kotlin code uses; its styles a to m. */
typealias y4_2 = Typography

val Typography.a: TextStyle get() = h1
val Typography.b: TextStyle get() = h2
val Typography.c: TextStyle get() = h3
val Typography.d: TextStyle get() = h4
val Typography.e: TextStyle get() = h5
val Typography.f: TextStyle get() = h6
val Typography.g: TextStyle get() = subtitle1
val Typography.h: TextStyle get() = subtitle2
val Typography.i: TextStyle get() = body1
val Typography.j: TextStyle get() = body2
val Typography.k: TextStyle get() = button
val Typography.l: TextStyle get() = caption
val Typography.m: TextStyle get() = overline

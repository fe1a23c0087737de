package F1

import androidx.compose.ui.text.font.FontWeight

/** Compose's font weights under the shortened names the rebuilt code reads: b is 100 ... j is 900. */
object z_2 {
    @JvmField val b: FontWeight = FontWeight.W100
    @JvmField val c: FontWeight = FontWeight.W200
    @JvmField val d: FontWeight = FontWeight.W300
    @JvmField val e: FontWeight = FontWeight.W400
    @JvmField val f: FontWeight = FontWeight.W500
    @JvmField val g: FontWeight = FontWeight.W600
    @JvmField val h: FontWeight = FontWeight.W700
    @JvmField val i: FontWeight = FontWeight.W800
    @JvmField val j: FontWeight = FontWeight.W900
}

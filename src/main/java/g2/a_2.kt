package g2

import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/** Resource parsing helpers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Whether the tag at [parser] has the Android attribute [name] (TypedArrayUtils.hasAttribute). */
    @JvmStatic
    fun f(parser: XmlPullParser, name: String): Boolean = TypedArrayUtils.hasAttribute(parser, name)
}

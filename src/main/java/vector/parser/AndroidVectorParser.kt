/*
 * Wraps an XML parser and collects into config the changing-configuration bits of every TypedArray
 * read through getNamedFloat.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import g2.a_2
import org.xmlpull.v1.XmlPullParser

/** Wraps an XmlPullParser and provide more convenient methods. */
class AndroidVectorParser(xmlParser: XmlResourceParser) {
    val xmlParser: XmlPullParser = xmlParser

    /** Config bit mask for all properties seen in this parse. */
    var config = 0

    /**
     * Returns default unless a_2.f accepts the parser and name, in which case the float comes from
     * the TypedArray. The config bits are merged whether or not the attribute was read.
     */
    fun getNamedFloat(a: TypedArray, name: String, index: Int, default: Float): Float {
        var result = default
        if (a_2.f(xmlParser, name)) {
            result = a.getFloat(index, default)
        }
        addConfigurations(a.changingConfigurations)
        return result
    }

    fun addConfigurations(newConfiguration: Int) {
        config = config or newConfiguration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        // Equality and hashCode depend on the mutable config, so calling addConfigurations on an
        // instance stored in a hash set or map changes its hash.
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}

/*
 * Wraps another descriptor and tags it with a class. The serial name becomes the original's name
 * followed by the class's simple name in angle brackets. Every other property and element query is
 * forwarded to the original. Equality needs both the same original and the same class.
 */
package serialization.descriptors

import app.ui2.SerialKind
import kotlin.reflect.KClass

internal class SerialContextDescriptor(
    private val original: SerialDescriptor,
    private val kClass: KClass<*>
) : SerialDescriptor {
    /**
     * For an original named Box and a class Foo the name is Box<Foo>, and a class with no simple
     * name gives Box<null>.
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override val kind: SerialKind
        get() = original.kind

    override val isNullable: Boolean
        get() = original.isNullable

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun isInline(): Boolean = original.isInline()

    override fun equals(other: Any?): Boolean = when (other) {
        !is SerialContextDescriptor -> false
        else -> original == other.original && other.kClass == kClass
    }

    /**
     * Combines the class hash with the tagged name's hash as classHash * 31 + nameHash.
     */
    override fun hashCode(): Int {
        var result = kClass.hashCode()
        result = result * 31 + serialName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}

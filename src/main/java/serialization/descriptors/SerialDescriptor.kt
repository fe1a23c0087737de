/*
 * Describes the shape of a serialized type: its name, kind, nullability and annotations, and its
 * elements, each reached by index with a name, annotations, descriptor and optionality.
 */
package serialization.descriptors

import app.ui2.BaseKind

interface SerialDescriptor {

    val serialName: String

    val isNullable: Boolean

    /**
     * Maps an element's name back to the index that the per-element methods below take.
     */
    fun getElementIndex(name: String): Int

    val kind: BaseKind

    val elementsCount: Int

    fun getElementName(index: Int): String

    val annotations: List<Annotation>

    fun getElementAnnotations(index: Int): List<Annotation>

    fun getElementDescriptor(index: Int): SerialDescriptor

    fun isInline(): Boolean

    fun isElementOptional(index: Int): Boolean
}

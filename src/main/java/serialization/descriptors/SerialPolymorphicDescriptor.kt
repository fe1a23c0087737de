/*
 * Describes a type from the values a descriptor builder collected, copying element names,
 * descriptors, annotations and optional flags into arrays read by index. Names are also put into a
 * set and a name-to-position map for lookup. It is never nullable or inline. Equality compares the
 * serial name, the type parameter descriptors and each element's serial name and kind. The hash
 * uses only the serial name and the type parameters.
 */
package serialization.descriptors

import app.ui2.SerialKind
import serialization.internal.Annotated

internal class SerialPolymorphicDescriptor(
    override val serialName: String, override val kind: SerialKind, override val elementsCount: Int,
    typeParameterDescriptors: List<SerialDescriptor>, builder: DescriptorBuilder
) : SerialDescriptor, Annotated {
    override val annotations = builder.annotations

    private val elementNames = builder.elementNames.toTypedArray()
    private val elementNamesSet: HashSet<String> = HashSet(elementNames.asList())
    private val elementDescriptors = builder.elementDescriptors.toTypedArray()
    private val elementAnnotations = builder.elementAnnotationLists.toTypedArray()
    private val elementOptional = builder.elementOptionals.toBooleanArray()
    /**
     * If a name repeats, associate keeps the last index for it.
     */
    private val nameToIndex = elementNames.withIndex().associate { it.value to it.index }

    private val typeParameterDescriptors = typeParameterDescriptors.toTypedArray()

    /**
     * Computed once on first use, from the same serial name and type parameters that equals
     * compares.
     */
    private val hashCodeLazy: Int by lazy {
        serialName.hashCode() * 31 + this.typeParameterDescriptors.contentHashCode()
    }

    override val serialNames: Set<String>
        get() = elementNamesSet

    override val isNullable: Boolean
        get() = false

    // -3 marks a name that has no element
    override fun getElementIndex(name: String) =
        nameToIndex[name] ?: -3

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SerialPolymorphicDescriptor) return false

        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false

        if (elementsCount != other.elementsCount) return false

        // Elements are matched only by serial name and kind, so nested descriptors need not be
        // fully equal.
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }

        return true
    }

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun isInline(): Boolean = false

    override fun hashCode(): Int = hashCodeLazy

    /**
     * A descriptor named Shape with elements a and b prints Shape(a, b).
     */
    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") {
            getElementName(it)
        }
}

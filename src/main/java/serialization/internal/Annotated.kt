package serialization.internal

/**
 * A descriptor that keeps the set of its element names, so lookups by name need not walk the
 * elements.
 */
interface Annotated {
    val serialNames: Set<String>
}

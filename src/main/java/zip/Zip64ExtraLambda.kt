package zip

import Ng.G_2
import Ng.n_2
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Parses the content of a zip64 extra field.
 *
 * The fields are read in this order:
 *  + uncompressed size
 *  + compressed size
 *  + offset
 */
class Zip64ExtraLambda(
    @JvmField val hasZip64Extra: Ref.BooleanRef,
    @JvmField val requiredZip64ExtraSize: Long,
    @JvmField val size: Ref.LongRef,
    source: G_2,
    @JvmField val compressedSize: Ref.LongRef,
    @JvmField val offset: Ref.LongRef,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField
    val source: n_2 = source

    /**
     * Only header id 1 is handled; every other extra field is ignored and leaves the sizes and
     * offset untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val headerId = (p1 as Number).toInt()
        val dataSize = (p2 as Number).toLong()
        if (headerId == 1) {
            // A second zip64 extra in the same entry is rejected rather than letting it overwrite
            // the values already read.
            if (hasZip64Extra.element) {
                throw IOException("bad zip: zip64 extra repeated")
            }
            hasZip64Extra.element = true

            // The length is checked before any read, so a declared size shorter than the fields
            // required cannot be read past.
            if (dataSize < requiredZip64ExtraSize) {
                throw IOException("bad zip: zip64 extra too short")
            }

            // A field is present only where the central directory holds the 0xFFFFFFFF placeholder.
            size.element = if (size.element == 4294967295L) source.readLongLe() else size.element
            compressedSize.element = if (compressedSize.element == 4294967295L) source.readLongLe() else compressedSize.element
            offset.element = if (offset.element == 4294967295L) source.readLongLe() else offset.element
        }
        return Unit
    }
}

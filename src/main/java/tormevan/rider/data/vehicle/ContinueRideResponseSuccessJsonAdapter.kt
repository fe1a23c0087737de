/*
 * Reads and writes ContinueRideResponseSuccess, whose only property, status, is an optional boxed
 * integer. fromJson clears bit 0 of a mask when the status key appears, then chooses between the
 * ordinary constructor and the reflected defaults constructor. toJson writes status even when it
 * is null, leaving null handling to the writer.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * @see ContinueRideResponseSuccess
 */
class ContinueRideResponseSuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContinueRideResponseSuccess>() {
    @Volatile
    private var constructorRef: Constructor<ContinueRideResponseSuccess>? = null

    private val options: Options = Options.of("status")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    override fun toString(): String = a_2.s(49, "GeneratedJsonAdapter(ContinueRideResponseSuccess)")

    override fun fromJson(reader: JsonReader): ContinueRideResponseSuccess {
        var status: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":null} clears bit 0, giving -2, and constructs directly with null; {}
        // leaves -1 and goes through the defaults constructor.
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return ContinueRideResponseSuccess(
                status = status
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContinueRideResponseSuccess> = this.constructorRef ?:
                    ContinueRideResponseSuccess::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef  = it }
            // A mask of -1 marks status as omitted, so the constructor applies its default instead
            // of the null passed here.
            return localConstructor.newInstance(
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContinueRideResponseSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}

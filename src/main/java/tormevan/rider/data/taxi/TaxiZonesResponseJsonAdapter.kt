/*
 * Converts between JSON and TaxiZonesResponse using a Moshi list adapter for the single zones
 * field. fromJson records in a bit mask whether zones was seen. It calls the plain constructor
 * when zones was present, or the reflected defaults constructor, cached in constructorRef, when it
 * was missing. toJson always writes a zones array.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TaxiZonesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxiZonesResponse>() {
    private val options: Options = Options.of("zones")

    private val zonesAdapter: JsonAdapter<List<TaxiOperationalZone>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TaxiOperationalZone::class.java,
            ),
            emptySet(),
            "zones",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TaxiZonesResponse)"

    /**
     * Volatile cache of the defaults constructor, so the reflective lookup runs once per adapter
     * in normal use.
     */
    @Volatile private var constructorRef: Constructor<TaxiZonesResponse>? = null

    override fun fromJson(
        reader: JsonReader,
    ): TaxiZonesResponse {
        // Each set bit marks a property absent from the JSON; the defaults constructor fills those in.
        var _mask = -1

        return reader.run {
            var _zones: List<TaxiOperationalZone>? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit null for zones throws, because the property is non-null.
                        // Only a missing key gets the empty default.
                        _zones =
                            zonesAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "zones",
                                    "zones",
                                    this,
                                )
                        // -2 is the inverse of 1, so this clears bit 0 to mark zones as read. A
                        // repeated key just overwrites _zones.
                        _mask = _mask and -2
                    }

                    -1 -> {
                        // Skips any key other than zones along with its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A mask of -2 means zones was read with a non-null value. For {} the mask stays -1
            // and the else branch runs.
            if (_mask == -2) {
                return@run TaxiZonesResponse(
                    _zones!!,
                )
            } else {
                // The signature matches Kotlin's synthetic defaults constructor: the list, an int
                // mask and a DefaultConstructorMarker.
                val localConstructor: Constructor<TaxiZonesResponse> =
                    this@TaxiZonesResponseJsonAdapter.constructorRef ?:
                            TaxiZonesResponse::class.java.getDeclaredConstructor(
                                List::class.java,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this@TaxiZonesResponseJsonAdapter.constructorRef = it }
                // With mask -1, bit 0 is set, so the constructor ignores the null _zones and uses
                // emptyList().
                return@run localConstructor.newInstance(
                    _zones,
                    _mask,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TaxiZonesResponse?) {
        writer.run {
            if (value == null) {
                // Throws on a null value unless the adapter is wrapped with nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()

            writer.name("zones")
            zonesAdapter.toJson(writer, value.zones)

            endObject()
        }
    }
}

/*
 * Converts between JSON and TaxiScheduledRidesResponse, handing each field's value to a Moshi
 * adapter that is built once when this adapter is created. fromJson reads the object's names
 * through options and marks each field it sees by clearing a bit in a mask. It then builds the
 * result with the plain constructor when both fields were present, or with the reflected defaults
 * constructor otherwise, and caches that constructor in constructorRef. toJson writes both names
 * in a fixed order.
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

class TaxiScheduledRidesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxiScheduledRidesResponse>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0 and 1 and
     * mask bits 0 and 1 depend on this order.
     */
    private val options: Options = Options.of("scheduled_rides", "scheduled_ride_info")

    /**
     * MutableList::class.java and Kotlin's List both resolve to java.util.List, so this adapter
     * yields a List<ScheduledRide>.
     */
    private val scheduledRidesAdapter: JsonAdapter<List<ScheduledRide>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ScheduledRide::class.java,
            ),
            emptySet(),
            "scheduledRides",
        )

    private val scheduledRideInfoAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scheduledRideInfo")

    override fun toString(): String = "GeneratedJsonAdapter(TaxiScheduledRidesResponse)"

    /**
     * Volatile so a constructor found on one thread is visible to others; if two threads race,
     * each looks it up once and either result works.
     */
    @Volatile private var constructorRef: Constructor<TaxiScheduledRidesResponse>? = null

    override fun fromJson(
        reader: JsonReader,
    ): TaxiScheduledRidesResponse {
        // Each set bit marks a property absent from the JSON; the defaults constructor fills those in.
        var _mask = -1

        return reader.run {
            var _scheduledRides: List<ScheduledRide>? = null
            var _scheduledRideInfo: String? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit null is rejected because the property is non-null, while a
                        // missing key is allowed and falls back to the empty-list default.
                        _scheduledRides =
                            scheduledRidesAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "scheduledRides",
                                    "scheduled_rides",
                                    this,
                                )
                        _mask = _mask and 1.inv()
                    }

                    1 -> {
                        // A JSON null is accepted here and leaves the info as null.
                        _scheduledRideInfo = scheduledRideInfoAdapter.fromJson(this)
                        _mask = _mask and 2.inv()
                    }

                    -1 -> {
                        // Names not in options return -1, and their name and value are skipped so
                        // unknown fields do not fail parsing.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // The mask starts at -1. Clearing bit 0 and bit 1 leaves -4, which means both keys
            // were read, and _scheduledRides cannot be null because a null there throws.
            if (_mask == -4) {
                return@run TaxiScheduledRidesResponse(
                    _scheduledRides!!,
                    _scheduledRideInfo,
                )
            } else {
                // Looks up the synthetic constructor that Kotlin emits for default arguments: the
                // two properties, an int mask and a DefaultConstructorMarker.
                val localConstructor: Constructor<TaxiScheduledRidesResponse> =
                    this@TaxiScheduledRidesResponseJsonAdapter.constructorRef ?:
                            TaxiScheduledRidesResponse::class.java.getDeclaredConstructor(
                                List::class.java,
                                String::class.java,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this@TaxiScheduledRidesResponseJsonAdapter.constructorRef = it }
                // Each set bit makes the constructor use that property's default. For example,
                // JSON with only scheduled_rides gives a mask of -2, so bit 1 stays set and
                // scheduledRideInfo becomes null. The trailing null is the marker argument.
                return@run localConstructor.newInstance(
                    _scheduledRides,
                    _scheduledRideInfo,
                    _mask,
                    null,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TaxiScheduledRidesResponse?) {
        writer.run {
            if (value == null) {
                // A null top-level value throws here; a null input only passes through if this
                // adapter is wrapped with nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()

            writer.name("scheduled_rides")
            scheduledRidesAdapter.toJson(writer, value.scheduledRides)

            writer.name("scheduled_ride_info")
            // A null info is written as a JSON null, and the writer's serializeNulls setting
            // decides whether the pair is kept.
            scheduledRideInfoAdapter.toJson(writer, value.scheduledRideInfo)

            endObject()
        }
    }
}

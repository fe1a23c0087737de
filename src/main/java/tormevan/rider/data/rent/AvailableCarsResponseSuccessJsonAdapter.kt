/*
 * Maps AvailableCarsResponseSuccess to and from JSON. fromJson uses mask to track which of the two
 * defaulted list keys appeared. It separately requires localized_title, which has no default and
 * so no bit. If both lists were present, it calls the primary constructor. Otherwise it calls the
 * synthetic default-argument constructor cached in constructorRef, so missing lists become empty.
 * Explicit JSON null is rejected for all three properties, and toJson writes the three keys in
 * declaration order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class AvailableCarsResponseSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableCarsResponseSuccess>() {
    /**
     * The position of each name here decides which when branch, 0 to 2, handles it in fromJson.
     */
    private val options: Options = Options.of("vehicle_models", "closest_available_vehicle_models", "localized_title")

    /**
     * Declared nullable because the delegate can return null; fromJson rejects that result for
     * both list properties.
     */
    private val listOfRentVehicleModelAdapter: JsonAdapter<List<RentVehicleModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RentVehicleModel::class.java), emptySet(), "cars")

    /**
     * Its results are nullable, but fromJson rejects null, so title is never null in a built
     * object.
     */
    private val nonNullStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<AvailableCarsResponseSuccess>? = null

    override fun fromJson(reader: JsonReader): AvailableCarsResponseSuccess {
        // Only bits 0 and 1 of mask are ever cleared; title is tracked by its own null value
        // instead of a bit.
        var cars: List<RentVehicleModel>? = null
        var closestCars: List<RentVehicleModel>? = null
        var title: String? = null
        // Bits still set mark properties that fall back to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws unexpectedNull rather than defaulting to empty;
                    // only an absent key falls back to emptyList.
                    cars = listOfRentVehicleModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cars", "vehicle_models", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    closestCars = listOfRentVehicleModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("closestAvailableCars", "closest_available_vehicle_models", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // title gets no mask bit because it has no default, so its presence is checked
                    // after the loop.
                    title = nonNullStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "localized_title", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, so both lists were read and are non-null, which is
        // why the assertions below hold.
        if (mask == -4) {
            // A missing localized_title throws missingProperty even when both lists were present.
            if (title == null) throw Util.missingProperty("title", "localized_title", reader)
            return AvailableCarsResponseSuccess(cars!!, closestCars!!, title!!)
        }

        // Reached when at least one list key was absent. Example: reading only vehicle_models
        // leaves mask at -2, and the set bit 1 tells the constructor to use emptyList for
        // closestAvailableCars.
        val localConstructor = constructorRef ?: AvailableCarsResponseSuccess::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The title check is repeated on this path because mask does not cover title.
        if (title == null) throw Util.missingProperty("title", "localized_title", reader)
        // An absent list is passed as null, and its set bit makes the constructor ignore that null
        // and substitute emptyList.
        return localConstructor.newInstance(cars, closestCars, title, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCarsResponseSuccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_models")
        listOfRentVehicleModelAdapter.toJson(writer, value_.cars)
        writer.name("closest_available_vehicle_models")
        listOfRentVehicleModelAdapter.toJson(writer, value_.closestAvailableCars)
        writer.name("localized_title")
        nonNullStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 50 = 21 + 28 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("AvailableCarsResponseSuccess")
        append(')')
    }
}

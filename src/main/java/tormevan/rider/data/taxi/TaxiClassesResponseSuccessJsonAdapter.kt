/*
 * Converts TaxiClassesResponseSuccess to and from a JSON object with six snake_case keys, handing
 * each value to a sub-adapter taken from Moshi when this adapter is built. fromJson reads the keys
 * in any order and skips unknown ones. It records in a bit mask which of the defaulted properties
 * it saw. If it saw all of them, it calls the primary constructor directly; otherwise it calls the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson always
 * writes all six keys in a fixed order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.rider.data.vehicle.SelectedPaymentMethod

class TaxiClassesResponseSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClassesResponseSuccess>() {
    /**
     * Holds the defaults constructor after its first reflective lookup, so later decodes skip that
     * lookup; being volatile, a constructor stored by one thread is seen by others.
     */
    @Volatile
    var constructorRef: Constructor<TaxiClassesResponseSuccess>? = null

    /**
     * Key order here fixes the indexes that selectName returns, and the branches and mask bits in
     * fromJson depend on those indexes, so changing this order means changing fromJson too.
     */
    val options: JsonReader.Options = JsonReader.Options.of("classes", "waypoints", "scheduled_data", "selected_payment_method", "scheduled_rides_only", "max_comment_length")

    val classesAdapter: JsonAdapter<List<TaxiClass>> = moshi.adapter(Types.newParameterizedType(List::class.java, TaxiClass::class.java), emptySet(), "classes")
    
    val waypointsAdapter: JsonAdapter<List<List<Double>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "waypoints")
    
    /**
     * Typed as nullable because fromJson keeps an explicit JSON null for this key instead of
     * rejecting it.
     */
    val scheduledDataAdapter: JsonAdapter<ScheduledData?> = moshi.adapter(ScheduledData::class.java, emptySet(), "scheduledData")
    
    val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> = moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")
    
    val scheduledRidesOnlyAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "scheduledRidesOnly")
    
    val maxCommentLengthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxCommentLength")

    override fun fromJson(reader: JsonReader): TaxiClassesResponseSuccess {
        reader.beginObject()
        // Each bit stands for a property with a default value; it is cleared once the property is read
        var mask = -1
        var classes: List<TaxiClass>? = null
        var waypoints: List<List<Double>>? = null
        var scheduledData: ScheduledData? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        var scheduledRidesOnly = false
        var maxCommentLength: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classes = classesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classes", "classes", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    waypoints = waypointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypoints", "waypoints", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null is stored and still clears bit 0x4, so it replaces the
                    // default rather than triggering it; the same holds for max_comment_length and
                    // bit 0x20.
                    scheduledData = scheduledDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                // selected_payment_method has no default, so this branch leaves the mask alone and
                // bit 0x8 is never cleared; if the key is absent, missingProperty reports it after
                // the loop.
                3 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
                4 -> {
                    scheduledRidesOnly = scheduledRidesOnlyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledRidesOnly", "scheduled_rides_only", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    maxCommentLength = maxCommentLengthAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1, 0x2, 0x4, 0x10 and 0x20 from -1 leaves -56, so this holds only when
        // all five defaulted keys appeared; for example, without max_comment_length the mask ends
        // at -24 and the reflective path below is taken.
        if (mask == -56) {
            // The casts cannot fail here, because bits 0x1 and 0x2 are cleared only after classes
            // and waypoints were given non-null values.
            return TaxiClassesResponseSuccess(
                classes as List<TaxiClass>,
                waypoints as List<List<Double>>,
                scheduledData,
                selectedPaymentMethod ?: throw Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
                scheduledRidesOnly,
                maxCommentLength
            )
        }
        // Some defaulted properties are missing, so the defaults constructor fills them in
        val constructor = constructorRef ?: TaxiClassesResponseSuccess::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            ScheduledData::class.java,
            SelectedPaymentMethod::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask follows the six values and null fills the marker parameter; each bit still set
        // makes the constructor use that parameter's default in place of the null or false
        // placeholder passed in.
        return constructor.newInstance(
            classes,
            waypoints,
            scheduledData,
            selectedPaymentMethod ?: throw Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
            scheduledRidesOnly,
            maxCommentLength,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiClassesResponseSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written whether or not they were present on input; a null scheduledData
        // or maxCommentLength goes out as JSON null, which JsonWriter drops together with its name
        // unless serializeNulls is on.
        writer.beginObject()
        writer.name("classes")
        classesAdapter.toJson(writer, value.classes)
        writer.name("waypoints")
        waypointsAdapter.toJson(writer, value.waypoints)
        writer.name("scheduled_data")
        scheduledDataAdapter.toJson(writer, value.scheduledData)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
        writer.name("scheduled_rides_only")
        scheduledRidesOnlyAdapter.toJson(writer, value.scheduledRidesOnly)
        writer.name("max_comment_length")
        maxCommentLengthAdapter.toJson(writer, value.maxCommentLength)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "TaxiClassesResponseSuccess" + ")")
}

/*
 * Converts Vehicle to and from a JSON object of 37 keys, using a small set of typed Moshi adapters
 * that properties of the same type share. fromJson reads keys in any order into locals and records
 * in two bit masks which defaulted constructor parameters were present. If all were present, it
 * calls the Vehicle constructor directly. Otherwise it calls Vehicle's default-argument
 * constructor by reflection, passing the masks so that absent values get their defaults, and
 * caches that constructor. toJson writes every property back under the same keys in the same
 * order.
 */
package tormevan.rider.data.vehicle

import app.vehicle.api.CardLayout
import app.vehicle.api.FuelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.core.data.map.Coordinates
import java.lang.reflect.Constructor

/**
 * Every field adapter is resolved from moshi during construction, once per VehicleJsonAdapter. A
 * Moshi that cannot supply one, for example for Coordinates, MapIcons, CardLayout or FuelType,
 * therefore fails here rather than on the first read.
 */
class VehicleJsonAdapter(moshi: Moshi) : JsonAdapter<Vehicle>() {
    /**
     * Each key's position is both the branch number selectName returns in fromJson and its mask
     * bit. Index n below 32 is bit n of mask0; index 32 and above is bit n-32 of mask1. Inserting
     * or reordering keys shifts both, so the when branches, the masks and the direct-call check
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "battery_level",
            "battery_info",
            "battery_mode",
            "price_info",
            "image_url",
            "coordinates",
            "noke_mac",
            "ride_info",
            "nr",
            "manual_unlock",
            "manual_locker_code",
            "reservation_minutes",
            "type",
            "map_icons",
            "allow_pause",
            "pause_info",
            "is_paused",
            "card_layout",
            "fuel_type",
            "addons",
            "model_id",
            "dock_station_configuration_id",
            "dock_station_id",
            "special_price",
            "decreased_price",
            "increased_price",
            "is_active_ride",
            "park_info",
            "ride_seconds",
            "left_reservation_seconds",
            "active_addons",
            "show_ring_action",
            "ring_action_enabled",
            "pricing_package_id",
            "createdMillisSinceBoot",
        )

    /**
     * Non-null Int adapter, shared by id and modelId. Both are required, and both reject JSON
     * null.
     */
    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * Despite its name, this adapter reads and writes every nullable String property, including
     * batteryInfo, priceInfo, imageUrl, nokeMac, parkInfo and the price strings. A JSON null comes
     * back as null.
     */
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Nullable Int adapter. Besides batteryLevel, it also serves reservationMinutes, stationId,
     * leftReservationSeconds and pricingPackageId.
     */
    private val batteryLevelAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "batteryLevel",
        )

    /**
     * Has the same String type as nameAdapter but is used only for batteryMode, whose null result
     * fromJson rejects.
     */
    private val batteryModeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "batteryMode",
        )

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(
            Coordinates::class.java,
            emptySet(),
            "coordinates",
        )

    /**
     * Boxed Boolean adapter, so manualUnlock can be null, unlike the properties read through
     * booleanAdapter.
     */
    private val manualUnlockAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "manualUnlock",
        )

    private val mapIconsAdapter: JsonAdapter<MapIcons> =
        moshi.adapter(
            MapIcons::class.java,
            emptySet(),
            "mapIcons",
        )

    /**
     * Named after allowPause, but shared by every non-null Boolean: allowPause, isPaused,
     * isActiveRide, showRingAction and ringActionEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "allowPause",
        )

    private val cardLayoutAdapter: JsonAdapter<CardLayout> =
        moshi.adapter(
            CardLayout::class.java,
            emptySet(),
            "cardLayout",
        )

    private val fuelTypeAdapter: JsonAdapter<FuelType> =
        moshi.adapter(
            FuelType::class.java,
            emptySet(),
            "fuelType",
        )

    /**
     * One List<Int> adapter serves both addonIds (key addons) and activeAddonIds (key
     * active_addons).
     */
    private val addonIdsAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "addonIds",
        )

    /**
     * Long adapter shared by rideSeconds and createdMillisSinceBoot. A JSON null is rejected for
     * both.
     */
    private val rideSecondsAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "rideSeconds",
        )

    @Volatile
    private var constructorRef: Constructor<Vehicle>? = null

    /**
     * Returns a fixed label. The 29 is only the builder's starting capacity, which equals the
     * label's length.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Vehicle)") }

    /**
     * Throws on JSON null for any non-null property, or when id, coordinates or model_id is
     * absent. Unknown keys are skipped, and a repeated key keeps its last value and clears its bit
     * again with no further effect.
     */
    override fun fromJson(reader: JsonReader): Vehicle {
        // Required and nullable values start as null. For id, coordinates and modelId, null after
        // the loop means the key never appeared.
        var id: Int? = null
        var name: String? = null
        var batteryLevel: Int? = null
        var batteryInfo: String? = null
        var batteryMode: String? = null
        var priceInfo: String? = null
        var imageUrl: String? = null
        var coordinates: Coordinates? = null
        var nokeMac: String? = null
        var rideInfo: String? = null
        var nr: String? = null
        var manualUnlock: Boolean? = null
        var manualLockerCode: String? = null
        var reservationMinutes: Int? = null
        var type: String? = null
        var mapIcons: MapIcons? = null
        // Non-null Boolean and Long locals start at false or 0L, not null, because the reflective
        // path passes them into primitive parameters, where null would make newInstance throw.
        // When the key is absent, the set mask bit still makes the constructor use its own
        // default, so these placeholders are discarded.
        var allowPause: Boolean? = false
        var pauseInfo: String? = null
        var isPaused: Boolean? = false
        var cardLayout: CardLayout? = null
        var fuelType: FuelType? = null
        var addonIds: List<Int>? = null
        var modelId: Int? = null
        var stationConfigurationId: String? = null
        var stationId: Int? = null
        var specialPrice: String? = null
        var decreasedPrice: String? = null
        var increasedPrice: String? = null
        var isActiveRide: Boolean? = false
        var parkInfo: String? = null
        var rideSeconds: Long? = 0L
        var leftReservationSeconds: Int? = null
        var activeAddonIds: List<Int>? = null
        var showRingAction: Boolean? = false
        var ringActionEnabled: Boolean? = false
        var pricingPackageId: Int? = null
        var createdMillisSinceBoot: Long? = 0L
        // Both masks start all ones, and each present key clears its bit. id (bit 0), coordinates
        // (bit 7) and modelId (bit 22) never clear a bit, because they are checked as required
        // instead.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id has no mask bit. A null value throws here, and an absent key throws after the
                // loop.
                0 ->
                    id =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )

                1 -> {
                    // A JSON null is accepted and still clears bit 1. An explicit null is
                    // therefore passed on and replaces the constructor's default for name.
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    batteryLevel = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    batteryInfo = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // Unlike the other Strings, batteryMode rejects null. Bit 4 is cleared only
                    // after a non-null read, which is what lets the direct call use batteryMode!!.
                    batteryMode =
                        batteryModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "batteryMode",
                            "battery_mode",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    priceInfo = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    imageUrl = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                // Required like id, so no bit is cleared. A JSON null throws here, and a missing
                // key throws after the loop.
                7 ->
                    coordinates =
                        coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "coordinates",
                            "coordinates",
                            reader,
                        )

                8 -> {
                    nokeMac = nameAdapter.fromJson(reader)
                    // Clears bit 8, right after bit 6. Bit 7 belongs to coordinates, which is not
                    // tracked.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    rideInfo = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    nr = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    manualUnlock = manualUnlockAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    manualLockerCode = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // reservation_minutes reuses batteryLevelAdapter, the nullable Int adapter, so
                    // a null value is kept.
                    reservationMinutes = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    type = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    mapIcons = mapIconsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    // The first non-null Boolean. A JSON null throws instead of falling back to
                    // the default, and bit 16 is cleared only after a successful read.
                    allowPause = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "allowPause",
                            "allow_pause",
                            reader,
                        )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    pauseInfo = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    isPaused = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPaused",
                            "is_paused",
                            reader,
                        )
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    // A null card_layout throws, and so does a null fuel_type below. Each clears
                    // its bit only once a value is read.
                    cardLayout = cardLayoutAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cardLayout",
                            "card_layout",
                            reader,
                        )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    fuelType = fuelTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fuelType",
                            "fuel_type",
                            reader,
                        )
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    // A null addons array throws. An empty array is accepted and clears bit 21.
                    addonIds = addonIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "addonIds",
                            "addons",
                            reader,
                        )
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                // Required like id. Bit 22 is skipped, which is why the next key clears
                // 0xff7fffff, bit 23.
                22 ->
                    modelId =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "modelId",
                            "model_id",
                            reader,
                        )

                23 -> {
                    stationConfigurationId = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    // dock_station_id also goes through the nullable Int adapter, while
                    // dock_station_configuration_id above is read as a String.
                    stationId = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    specialPrice = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    decreasedPrice = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    increasedPrice = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    isActiveRide = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isActiveRide",
                            "is_active_ride",
                            reader,
                        )
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    parkInfo = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    // rideSeconds rejects null. Its local starts at 0L only so the reflective call
                    // has a non-null Long when the key is absent.
                    rideSeconds = rideSecondsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rideSeconds",
                            "ride_seconds",
                            reader,
                        )
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    leftReservationSeconds = batteryLevelAdapter.fromJson(reader)
                    // Bit 31, the last bit of mask0. 0x7fffffff already fits in an Int, so it
                    // needs no toInt().
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    activeAddonIds = addonIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activeAddonIds",
                            "active_addons",
                            reader,
                        )
                    // From index 32 on, bits go into mask1, starting again at bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    showRingAction = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showRingAction",
                            "show_ring_action",
                            reader,
                        )
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    ringActionEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ringActionEnabled",
                            "ring_action_enabled",
                            reader,
                        )
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    // pricing_package_id reuses the nullable Int adapter, so null is kept and
                    // still clears bit 3 of mask1.
                    pricingPackageId = batteryLevelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    createdMillisSinceBoot = rideSecondsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "createdMillisSinceBoot",
                            "createdMillisSinceBoot",
                            reader,
                        )
                    // Bit 4 of mask1 is the last tracked bit. When keys 32 to 36 are all present,
                    // mask1 ends at 0xffffffe0.
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested objects or arrays, so
                    // the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all 29 tracked keys of mask0 present, only bits 0, 7 and 22 stay set,
        // giving 0x00400081. With all five mask1 keys present, bits 0–4 are cleared, giving
        // 0xffffffe0. If name alone is missing, bit 1 stays set (0x00400083) and the call goes to
        // reflection. In the direct call, each !! is reached only after its bit was cleared by a
        // non-null read.
        return if (mask0 == 0x00400081 && mask1 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Vehicle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                batteryLevel = batteryLevel,
                batteryInfo = batteryInfo,
                batteryMode = batteryMode!!,
                priceInfo = priceInfo,
                imageUrl = imageUrl,
                coordinates = coordinates ?: throw Util.missingProperty(
                    "coordinates",
                    "coordinates",
                    reader,
                ),
                nokeMac = nokeMac,
                rideInfo = rideInfo,
                nr = nr,
                manualUnlock = manualUnlock,
                manualLockerCode = manualLockerCode,
                reservationMinutes = reservationMinutes,
                type = type,
                mapIcons = mapIcons,
                allowPause = allowPause!!,
                pauseInfo = pauseInfo,
                isPaused = isPaused!!,
                cardLayout = cardLayout!!,
                fuelType = fuelType!!,
                addonIds = addonIds!!,
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                stationConfigurationId = stationConfigurationId,
                stationId = stationId,
                specialPrice = specialPrice,
                decreasedPrice = decreasedPrice,
                increasedPrice = increasedPrice,
                isActiveRide = isActiveRide!!,
                parkInfo = parkInfo,
                rideSeconds = rideSeconds!!,
                leftReservationSeconds = leftReservationSeconds,
                activeAddonIds = activeAddonIds!!,
                showRingAction = showRingAction!!,
                ringActionEnabled = ringActionEnabled!!,
                pricingPackageId = pricingPackageId,
                createdMillisSinceBoot = createdMillisSinceBoot!!,
            )
        } else {
            // Reflection fallback path, call actual constructor via reflection lookup
            val localConstructor: Constructor<Vehicle> =
                this.constructorRef ?: Vehicle::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Coordinates::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        MapIcons::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        CardLayout::class.java,
                        FuelType::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments follow Vehicle's 37 parameters in order, then mask0, mask1 and null for
            // the marker. The lookup above must list the same types in the same order: primitive
            // where a property is non-null, boxed where it is nullable. Changing Vehicle's
            // constructor without updating both lists makes the lookup throw
            // NoSuchMethodException. A missing id, coordinates or model_id throws here, as in the
            // direct call.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                batteryLevel,
                batteryInfo,
                batteryMode,
                priceInfo,
                imageUrl,
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                nokeMac,
                rideInfo,
                nr,
                manualUnlock,
                manualLockerCode,
                reservationMinutes,
                type,
                mapIcons,
                allowPause,
                pauseInfo,
                isPaused,
                cardLayout,
                fuelType,
                addonIds,
                modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                stationConfigurationId,
                stationId,
                specialPrice,
                decreasedPrice,
                increasedPrice,
                isActiveRide,
                parkInfo,
                rideSeconds,
                leftReservationSeconds,
                activeAddonIds,
                showRingAction,
                ringActionEnabled,
                pricingPackageId,
                createdMillisSinceBoot,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes all 37 keys in the same order as options. A null property goes through the adapter's
     * nullValue(), so whether its key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Vehicle?,
    ) {
        // A null Vehicle throws instead of writing JSON null. Wrap the adapter with nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        // The shared String adapter writes every nullable String property the same way, so their
        // round trip through fromJson matches.
        nameAdapter.toJson(writer, value.name)
        writer.name("battery_level")
        batteryLevelAdapter.toJson(writer, value.batteryLevel)
        writer.name("battery_info")
        nameAdapter.toJson(writer, value.batteryInfo)
        writer.name("battery_mode")
        batteryModeAdapter.toJson(writer, value.batteryMode)
        writer.name("price_info")
        nameAdapter.toJson(writer, value.priceInfo)
        writer.name("image_url")
        nameAdapter.toJson(writer, value.imageUrl)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("noke_mac")
        nameAdapter.toJson(writer, value.nokeMac)
        writer.name("ride_info")
        nameAdapter.toJson(writer, value.rideInfo)
        writer.name("nr")
        nameAdapter.toJson(writer, value.nr)
        writer.name("manual_unlock")
        // manualUnlock is written through the boxed Boolean adapter, so a null value stays null
        // rather than becoming false.
        manualUnlockAdapter.toJson(writer, value.manualUnlock)
        writer.name("manual_locker_code")
        nameAdapter.toJson(writer, value.manualLockerCode)
        writer.name("reservation_minutes")
        batteryLevelAdapter.toJson(writer, value.reservationMinutes)
        writer.name("type")
        nameAdapter.toJson(writer, value.type)
        writer.name("map_icons")
        mapIconsAdapter.toJson(writer, value.mapIcons)
        writer.name("allow_pause")
        booleanAdapter.toJson(writer, value.allowPause)
        writer.name("pause_info")
        nameAdapter.toJson(writer, value.pauseInfo)
        writer.name("is_paused")
        booleanAdapter.toJson(writer, value.isPaused)
        writer.name("card_layout")
        cardLayoutAdapter.toJson(writer, value.cardLayout)
        writer.name("fuel_type")
        fuelTypeAdapter.toJson(writer, value.fuelType)
        writer.name("addons")
        addonIdsAdapter.toJson(writer, value.addonIds)
        writer.name("model_id")
        // modelId shares idAdapter with id, and both are written as plain numbers.
        idAdapter.toJson(writer, value.modelId)
        writer.name("dock_station_configuration_id")
        nameAdapter.toJson(writer, value.stationConfigurationId)
        writer.name("dock_station_id")
        batteryLevelAdapter.toJson(writer, value.stationId)
        writer.name("special_price")
        nameAdapter.toJson(writer, value.specialPrice)
        writer.name("decreased_price")
        nameAdapter.toJson(writer, value.decreasedPrice)
        writer.name("increased_price")
        nameAdapter.toJson(writer, value.increasedPrice)
        writer.name("is_active_ride")
        booleanAdapter.toJson(writer, value.isActiveRide)
        writer.name("park_info")
        nameAdapter.toJson(writer, value.parkInfo)
        writer.name("ride_seconds")
        // rideSeconds and createdMillisSinceBoot both go through the Long adapter, which keeps
        // values beyond the Int range.
        rideSecondsAdapter.toJson(writer, value.rideSeconds)
        writer.name("left_reservation_seconds")
        batteryLevelAdapter.toJson(writer, value.leftReservationSeconds)
        writer.name("active_addons")
        addonIdsAdapter.toJson(writer, value.activeAddonIds)
        writer.name("show_ring_action")
        booleanAdapter.toJson(writer, value.showRingAction)
        writer.name("ring_action_enabled")
        booleanAdapter.toJson(writer, value.ringActionEnabled)
        writer.name("pricing_package_id")
        batteryLevelAdapter.toJson(writer, value.pricingPackageId)
        writer.name("createdMillisSinceBoot")
        // Unlike the other keys, this one is camelCase. It matches index 36 of options, so the
        // value reads back in fromJson.
        rideSecondsAdapter.toJson(writer, value.createdMillisSinceBoot)
        writer.endObject()
    }
}

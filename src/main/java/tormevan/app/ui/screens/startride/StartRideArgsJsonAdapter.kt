/*
 * Converts StartRideArgs to and from JSON objects with Moshi, using per-type adapters built once
 * in the constructor. fromJson reads keys in any order into local nullable variables and checks
 * the required fields only after the object closes. A bit mask records which defaulted parameters
 * appeared. When both did, the data-class constructor is called directly; otherwise the synthetic
 * defaults constructor is looked up reflectively, cached, and called with the mask so that missing
 * values take their declared defaults. toJson writes all seven keys in a fixed order.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import jsonutil.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.bouncycastle.jcajce.provider.digest.a_2

public class StartRideArgsJsonAdapter(moshi: Moshi) : JsonAdapter<StartRideArgs>() {
 /**
  * The key order sets the index that selectName returns, so the when branches in fromJson depend
  * on it, and the names must match the JSON keys exactly.
  */
 private val options: Options = Options.of("controlFlow", "vehicleId",
      "vehicleModelId", "title", "paymentMethodId", "addonsIds", "pricingPackageId")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

 private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vehicleId")

 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

 private val listOfIntegerAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "addonsIds")

 private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pricingPackageId")

 /**
  * Caches the reflective constructor lookup. It is volatile so other threads see the stored
  * reference, and a race at worst repeats the lookup and stores the same constructor.
  */
 @Volatile
 private var constructorRef: Constructor<StartRideArgs>? = null

 override fun toString(): String = a_2.s(35, "GeneratedJsonAdapter(StartRideArgs)")

 override fun fromJson(reader: JsonReader): StartRideArgs {
  reader.beginObject()
  var controlFlow: String? = null
  var vehicleId: Int? = null
  var vehicleModelId: Int? = null
  var title: String? = null
  var paymentMethodId: String? = null
  var addonsIds: List<Int>? = null
  var pricingPackageId: Int? = null
  // The mask starts with every bit set. Bit i stands for constructor parameter i and is cleared
  // when that defaulted parameter is read, so a bit that is still set asks the synthetic
  // constructor to use the default.
  var mask: Int = -1
  while (reader.hasNext()) {
   when (reader.selectName(options)) {
    -1 -> {
     // Unknown keys are skipped together with their value, so extra fields in the JSON do not make
     // parsing fail.
     reader.skipName()
     reader.skipValue()
    }
    0 -> {
     // An explicit JSON null for a non-null field throws here at once, while an absent key is
     // caught only after endObject.
     controlFlow = stringAdapter.fromJson(reader) ?: throw Util.j("controlFlow",
         "controlFlow", reader)
    }
    1 -> {
     vehicleId = intAdapter.fromJson(reader) ?: throw Util.j("vehicleId", "vehicleId", reader)
    }
    2 -> {
     vehicleModelId = intAdapter.fromJson(reader) ?: throw Util.j("vehicleModelId", "vehicleModelId",
         reader)
    }
    3 -> title = nullableStringAdapter.fromJson(reader)
    4 -> paymentMethodId = nullableStringAdapter.fromJson(reader)
    5 -> {
     addonsIds = listOfIntegerAdapter.fromJson(reader) ?: throw Util.j("addonsIds", "addonsIds", reader)
     // Clears bit 5 because addonsIds is constructor parameter index 5, which marks its default as
     // overridden.
     mask = mask and 0x20.inv()
    }
    6 -> {
     pricingPackageId = nullableIntegerAdapter.fromJson(reader)
     // Clears bit 6 even when the value is JSON null, so an explicit null still counts as
     // supplied.
     mask = mask and 0x40.inv()
    }
   }
  }
  reader.endObject()
  // 0xffffff9f is -1 with bits 5 and 6 cleared, so this branch runs only when both the addonsIds
  // and pricingPackageId keys were present. That is also why addonsIds!! holds: case 5 throws on
  // null. For example, JSON without addonsIds leaves the mask at 0xffffffbf, so the reflective
  // branch runs instead.
  return if (mask == 0xffffff9f.toInt()) {
   // All parameters with defaults are set, invoke the constructor directly
   StartRideArgs(
      controlFlow = controlFlow ?: throw Util.e("controlFlow", "controlFlow", reader),
      vehicleId = vehicleId ?: throw Util.e("vehicleId", "vehicleId", reader),
      vehicleModelId =
      vehicleModelId ?: throw Util.e("vehicleModelId", "vehicleModelId", reader),
      title = title,
      paymentMethodId = paymentMethodId,
      addonsIds = addonsIds!!,
      pricingPackageId = pricingPackageId
  )
  } else {
   // Reflectively invoke the synthetic defaults constructor
   @Suppress("UNCHECKED_CAST")
   val localConstructor: Constructor<StartRideArgs> = this.constructorRef ?:
       StartRideArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
       Int::class.java, String::class.java, String::class.java, List::class.java,
       Int::class.javaObjectType, Int::class.java, Util.c).also { this.constructorRef = it }
   // Arguments follow the declared parameter order, then the mask, then null for the final
   // parameter. addonsIds may be null here, and bit 5 then makes emptyList() apply; missing
   // required keys still throw.
   localConstructor.newInstance(
      controlFlow ?: throw Util.e("controlFlow", "controlFlow", reader),
      vehicleId ?: throw Util.e("vehicleId", "vehicleId", reader),
      vehicleModelId ?: throw Util.e("vehicleModelId", "vehicleModelId", reader),
      title,
      paymentMethodId,
      addonsIds,
      pricingPackageId,
      mask,
      null
  )
  }
 }

 /**
  * Writes every key in declaration order, including the nullable ones. A null StartRideArgs is
  * refused, so callers that want null output must wrap the adapter with nullSafe().
  */
 override fun toJson(writer: JsonWriter, value_: StartRideArgs?) {
  if (value_ == null) {
   throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("controlFlow")
  stringAdapter.toJson(writer, value_.controlFlow)
  writer.name("vehicleId")
  intAdapter.toJson(writer, value_.vehicleId)
  writer.name("vehicleModelId")
  intAdapter.toJson(writer, value_.vehicleModelId)
  writer.name("title")
  nullableStringAdapter.toJson(writer, value_.title)
  writer.name("paymentMethodId")
  nullableStringAdapter.toJson(writer, value_.paymentMethodId)
  writer.name("addonsIds")
  listOfIntegerAdapter.toJson(writer, value_.addonsIds)
  writer.name("pricingPackageId")
  nullableIntegerAdapter.toJson(writer, value_.pricingPackageId)
  writer.endObject()
 }
}

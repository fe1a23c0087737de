/*
 * Moshi adapter for SubscriptionArgs, whose only parameter has a default. fromJson uses bit 0 of a
 * mask to record whether subAccountId appeared. If it did, the constructor is called directly;
 * otherwise the synthetic defaults constructor is looked up once, cached and called with the mask.
 * toJson always writes the key.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import jsonutil.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.bouncycastle.jcajce.provider.digest.a_2

public class SubscriptionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionArgs>() {
 private val options: Options = Options.of("subAccountId")

 private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "subAccountId")

 @Volatile
 private var constructorRef: Constructor<SubscriptionArgs>? = null

 override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(SubscriptionArgs)")

 override fun fromJson(reader: JsonReader): SubscriptionArgs {
  reader.beginObject()
  var subAccountId: Int? = null
  // All bits start set, and bit 0 stays set while subAccountId is absent.
  var mask: Int = -1
  while (reader.hasNext()) {
   when (reader.selectName(options)) {
    -1 -> {
     reader.skipName()
     reader.skipValue()
    }
    0 -> {
     subAccountId = nullableIntegerAdapter.fromJson(reader)
     // The bit is cleared even for an explicit null, so {"subAccountId":null} and {} both yield
     // null but take different paths.
     mask = mask and 0xfffffffe.toInt()
    }
   }
  }
  reader.endObject()
  // Example: {} leaves the mask at -1, not 0xfffffffe, so the reflective branch runs with bit 0
  // set and the default null applies.
  return if (mask == 0xfffffffe.toInt()) {
   // All parameters with defaults are set, invoke the constructor directly
   SubscriptionArgs(
      subAccountId = subAccountId
  )
  } else {
   // Reflectively invoke the synthetic defaults constructor
   @Suppress("UNCHECKED_CAST")
   val localConstructor: Constructor<SubscriptionArgs> = this.constructorRef ?:
       SubscriptionArgs::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.java,
       Util.c).also { this.constructorRef = it }
   // Passes the parsed value, which is null here, then the mask, then null for the final
   // parameter.
   localConstructor.newInstance(
      subAccountId,
      mask,
      null
  )
  }
 }

 /**
  * A null input is refused, so nullSafe() is needed to write null.
  */
 override fun toJson(writer: JsonWriter, value_: SubscriptionArgs?) {
  if (value_ == null) {
   throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("subAccountId")
  nullableIntegerAdapter.toJson(writer, value_.subAccountId)
  writer.endObject()
 }
}

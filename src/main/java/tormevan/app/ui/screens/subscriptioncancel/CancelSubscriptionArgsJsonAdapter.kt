/*
 * Moshi adapter that maps CancelSubscriptionArgs to a one-key JSON object. fromJson ignores
 * unknown keys, rejects an explicit null id at once and a missing id after the object closes.
 * Because no parameter has a default, it always calls the constructor directly.
 */
package tormevan.app.ui.screens.subscriptioncancel

import com.squareup.moshi.JsonReader.Options
import jsonutil.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.bouncycastle.jcajce.provider.digest.a_2

public class CancelSubscriptionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CancelSubscriptionArgs>() {
 private val options: Options = Options.of("subscriptionId")

 private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subscriptionId")

 override fun toString(): String = a_2.s(44, "GeneratedJsonAdapter(CancelSubscriptionArgs)")

 override fun fromJson(reader: JsonReader): CancelSubscriptionArgs {
  reader.beginObject()
  var subscriptionId: Int? = null
  while (reader.hasNext()) {
   when (reader.selectName(options)) {
    -1 -> {
     // Unrecognized names are dropped together with their values.
     reader.skipName()
     reader.skipValue()
    }
    // If the key appears more than once, the last value wins, since each read overwrites the
    // variable.
    0 -> subscriptionId = intAdapter.fromJson(reader) ?: throw Util.j("subscriptionId",
        "subscriptionId", reader)
   }
  }
  reader.endObject()
  // A missing key is detected only here, after endObject, so the error comes once the whole object
  // has been consumed.
  return CancelSubscriptionArgs(subscriptionId = subscriptionId ?: throw
      Util.e("subscriptionId", "subscriptionId", reader))
 }

 /**
  * A null input throws instead of writing JSON null.
  */
 override fun toJson(writer: JsonWriter, value_: CancelSubscriptionArgs?) {
  if (value_ == null) {
   throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("subscriptionId")
  intAdapter.toJson(writer, value_.subscriptionId)
  writer.endObject()
 }
}

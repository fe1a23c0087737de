/*
 * Converts DialogArgs to and from JSON objects, using cached delegate adapters for strings,
 * DialogIcon and booleans. fromJson reads each known key into a local and records which keys
 * appeared in a bitmask. When all twelve keys appeared, it calls the normal constructor. Otherwise
 * it calls Kotlin's synthetic defaults constructor, found by reflection once and cached, so absent
 * keys take the data class defaults. toJson writes every field in a fixed order.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import tormevan.core.data.DialogIcon

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import org.bouncycastle.jcajce.provider.digest.a_2

public class DialogArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DialogArgs>() {
  /**
   * The order of this list is the contract with fromJson: selectName returns a key's index here,
   * and that index is both the when branch and the mask bit for the parameter.
   */
  private val options: Options = Options.of("message",
      "messageLocalizationKey", "icon", "title", "titleLocalizationKey", "buttonText",
      "buttonLocalizationKey", "resultCode", "dismissible", "negativeButtonLocalizationKey",
      "fallbackToDefaultIcon", "onDismissPopUpToRoute")


  /**
   * One nullable string adapter is shared by all nine string fields.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val iconAdapter: JsonAdapter<DialogIcon?> =
      moshi.adapter(DialogIcon::class.java, emptySet(), "icon")

  /**
   * Used for dismissible and fallbackToDefaultIcon; the callers turn a JSON null read through it
   * into an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "dismissible")

  /**
   * Caches the reflective defaults constructor. Volatile makes a stored value visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DialogArgs>? = null

  override fun fromJson(reader: JsonReader): DialogArgs {
    var message: String? = null
    var messageLocalizationKey: String? = null
    var icon: DialogIcon? = null
    var title: String? = null
    var titleLocalizationKey: String? = null
    var buttonText: String? = null
    var buttonLocalizationKey: String? = null
    var resultCode: String? = null
    // These false starts are placeholders. When the key is absent, its mask bit makes the defaults
    // constructor substitute the declared default, which is true for fallbackToDefaultIcon.
    var dismissible: Boolean? = false
    var negativeButtonLocalizationKey: String? = null
    var fallbackToDefaultIcon: Boolean? = false
    var onDismissPopUpToRoute: String? = null
    // Each bit still set marks a parameter that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null and still clears the bit, so it counts as
          // present.
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          messageLocalizationKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          icon = iconAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          titleLocalizationKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          buttonText = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          buttonLocalizationKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          resultCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          // Unlike the string fields, a JSON null here is an error, because the parameter is a
          // non-null Boolean.
          dismissible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissible", "dismissible",
              reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          negativeButtonLocalizationKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          fallbackToDefaultIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackToDefaultIcon", "fallbackToDefaultIcon", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          onDismissPopUpToRoute = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low 12 bits track parameters, so 0xfffff000 means all twelve were read. In that
    // branch the !! on both Booleans cannot fail, since their branches throw on null. Example: if
    // only message and dismissible were present, bits 0 and 8 are cleared, mask0 is 0xfffffefe,
    // and the defaults constructor runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters were present, so the primary constructor can be used
      return DialogArgs(
          message = message,
          messageLocalizationKey = messageLocalizationKey,
          icon = icon,
          title = title,
          titleLocalizationKey = titleLocalizationKey,
          buttonText = buttonText,
          buttonLocalizationKey = buttonLocalizationKey,
          resultCode = resultCode,
          dismissible = dismissible!!,
          negativeButtonLocalizationKey = negativeButtonLocalizationKey,
          fallbackToDefaultIcon = fallbackToDefaultIcon!!,
          onDismissPopUpToRoute = onDismissPopUpToRoute
      )
    } else {
      // Some parameters were absent: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<DialogArgs> = this.constructorRef
          ?: DialogArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              DialogIcon::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 to say which parameters get
      // defaults, then null for the marker parameter. The reflective lookup must list the same
      // types in the same order, or getDeclaredConstructor throws NoSuchMethodException on first
      // use.
      return localConstructor.newInstance(
          message,
          messageLocalizationKey,
          icon,
          title,
          titleLocalizationKey,
          buttonText,
          buttonLocalizationKey,
          resultCode,
          dismissible,
          negativeButtonLocalizationKey,
          fallbackToDefaultIcon,
          onDismissPopUpToRoute,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twelve keys in the options order, including fields still holding their defaults,
   * and rejects a null DialogArgs instead of writing it.
   */
  override fun toJson(writer: JsonWriter, value_: DialogArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messageLocalizationKey")
    stringAdapter.toJson(writer, value_.messageLocalizationKey)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titleLocalizationKey")
    stringAdapter.toJson(writer, value_.titleLocalizationKey)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("buttonLocalizationKey")
    stringAdapter.toJson(writer, value_.buttonLocalizationKey)
    writer.name("resultCode")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("dismissible")
    booleanAdapter.toJson(writer, value_.dismissible)
    writer.name("negativeButtonLocalizationKey")
    stringAdapter.toJson(writer, value_.negativeButtonLocalizationKey)
    writer.name("fallbackToDefaultIcon")
    booleanAdapter.toJson(writer, value_.fallbackToDefaultIcon)
    writer.name("onDismissPopUpToRoute")
    stringAdapter.toJson(writer, value_.onDismissPopUpToRoute)
    writer.endObject()
  }

  override fun toString(): String = a_2.s(32,
      "GeneratedJsonAdapter(DialogArgs)")
}

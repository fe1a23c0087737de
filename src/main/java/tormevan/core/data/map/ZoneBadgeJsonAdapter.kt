/*
 * Reads and writes ZoneBadge as a JSON object with id, title and coordinates. Only id may be
 * absent or null. Title and coordinates must be present and non-null, with coordinates read
 * through an adapter obtained from moshi. fromJson tracks in a bitmask whether id was seen and
 * picks a direct or reflective constructor call from it.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import java.lang.reflect.Constructor

public class ZoneBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneBadge>() {
  private val options: Options = Options.of("id", "title", "coordinates")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter<Coordinates>(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Holds the defaults-aware constructor after its first lookup; volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ZoneBadge>? = null

  public override fun fromJson(reader: JsonReader): ZoneBadge? {
    var id: Int? = null
    var title: String? = null
    var coordinates: Coordinates? = null
    // Only bit 0 is ever cleared, when the id key is read, even with a null value; title and
    // coordinates have no defaults and so no bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.j("title", "title",
            reader)
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?:
            throw Util.j("coordinates", "coordinates", reader)
      }
    }
    reader.endObject()
    // With id present the mask is 0xfffffffe and the direct constructor runs. Without it the mask
    // stays -1 and the reflective call passes it on, so id takes its default of null. Title and
    // coordinates are checked for absence in both branches.
    return if (mask0 == 0xfffffffeu.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ZoneBadge(
          id = id,
          title = title ?: throw Util.e("title", "title", reader),
          coordinates = coordinates ?: throw Util.e("coordinates",
              "coordinates", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ZoneBadge> = this.constructorRef ?:
          ZoneBadge::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Coordinates::class.java, Integer.TYPE,
          Util.c).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          title ?: throw Util.e("title", "title", reader),
          coordinates ?: throw Util.e("coordinates", "coordinates", reader),
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ZoneBadge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ZoneBadge").append(')') }
}

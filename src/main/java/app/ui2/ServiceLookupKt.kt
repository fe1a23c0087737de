/*
 * Helpers for a polymorphic serializer registry plus a lenient string formatter. Both resolve
 * functions look a serializer up, by class name or by runtime value, and call throwNotRegistered
 * when the lookup yields null. formatMessage fills "%s" placeholders in order, turning each
 * argument into text with lenientToString so that a throwing toString becomes an inline marker.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui2

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import polymorphic.SerializerRegistry
import polymorphic.throwNotRegistered
import polymorphic.baseClass
import polymorphic.serializerForName
import polymorphic.serializerForValue
import kotlinx.serialization.KSerializer
import java.util.logging.Level
import java.util.logging.Logger

fun SerializerRegistry.resolveOrFail(key: CompositeDecoder, className: String): KSerializer<Any> =
  serializerForName(key, className) ?: throwNotRegistered(className, baseClass())

fun SerializerRegistry.resolveOrFailForType(
  context: Encoder,
  value: Any,
): KSerializer<Any> =
  serializerForValue(context, value)
    ?: throwNotRegistered(value::class.simpleName ?: value::class.toString(), baseClass())

fun String.formatMessage(vararg args: Any?): String {
  val argStrings = arrayOfNulls<Any>(args.size)
  for (i in args.indices) {
    argStrings[i] = lenientToString(args[i])
  }

  val builder = StringBuilder(this.length + (argStrings.size * 16))
  var templateStart = 0
  var i = 0

  // "a %s b".formatMessage(1, 2) gives "a 1 b [2]"; "x %s %s".formatMessage(1) gives "x 1 %s",
  // because the loop stops when the arguments run out.
  while (i < argStrings.size) {
    val placeholderStart: Int = this.indexOf("%s", templateStart)
    if (placeholderStart == -1) {
      break
    }

    builder.append(this, templateStart, placeholderStart)
    builder.append(argStrings[i])
    templateStart = placeholderStart + 2
    i++
  }

  builder.append(this, templateStart, this.length)
  // Arguments without a placeholder are appended in brackets
  if (i < argStrings.size) {
    builder.append(" [")
    builder.append(argStrings[i++])
    while (i < argStrings.size) {
      builder.append(", ").append(argStrings[i++])
    }
    builder.append(']')
  }

  return builder.toString()
}

private fun lenientToString(o: Any?): String {
  return try {
    // A null argument yields "null" here, so the catch branch only runs for a throwing toString.
    o.toString()
  } catch (e: Exception) {
    val objectToString =
      o!!.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
    Logger.getLogger("com.google.common.base.Strings").logp(
      Level.WARNING,
      "com.google.common.base.Strings",
      "lenientToString",
      "Exception during lenientFormat for $objectToString",
      e
    )
    "<$objectToString threw ${e.javaClass.name}>"
  }
}

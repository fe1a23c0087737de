package Lg

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/** Short name under which the code uses the empty serializers module. */
object e_2 {
    @JvmField
    val a: SerializersModule = EmptySerializersModule()
}

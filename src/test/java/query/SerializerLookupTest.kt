/*
 * Checks two lookup tables that map a Kotlin class to a kotlinx.serialization serializer.
 * CachedResolver's resolvers take a plain class and give either its serializer or the nullable
 * form. ListQueryFunction's queries take a generic class plus its type arguments.
 */
package query

import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SerializerLookupTest {
    class NotSerializable

    @Test
    fun classesResolveToTheirBuiltInSerializersPlainOrNullable() {
        val plain = CachedResolver.FIRST_RESOLVER(String::class) as KSerializer<*>
        val nullable = CachedResolver.SECOND_RESOLVER(String::class) as KSerializer<*>
        assertEquals("kotlin.String", plain.descriptor.serialName)
        assertFalse(plain.descriptor.isNullable)
        assertTrue(nullable.descriptor.isNullable)
        // A class with no serializer gives null instead of throwing.
        assertNull(CachedResolver.FIRST_RESOLVER(NotSerializable::class))
    }

    @Test
    fun genericClassesResolveWithTheirTypeArguments() {
        val list = ListQueryFunction.FIRST_QUERY(List::class, listOf(typeOf<String>())) as KSerializer<*>
        // List resolves to the ArrayList serializer, and its element descriptor is the String one
        // passed as the type argument.
        assertEquals("kotlin.collections.ArrayList", list.descriptor.serialName)
        assertEquals("kotlin.String", list.descriptor.getElementDescriptor(0).serialName)
        val map = ListQueryFunction.SECOND_QUERY(Map::class, listOf(typeOf<String>(), typeOf<Int>())) as KSerializer<*>
        // SECOND_QUERY gives the nullable form, as SECOND_RESOLVER does for plain classes.
        assertTrue(map.descriptor.isNullable)
    }
}

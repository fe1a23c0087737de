/*
 * flattenInto walks nested maps and writes each leaf under a bracketed key path, such as
 * billing_details[address][city], into the given output map. joinKeyPath builds each such key from
 * its prefix.
 */
package app.camera.compose

import app.params.ParameterKey
import org.junit.Assert.assertEquals
import org.junit.Test

class NestedMapFlattenerTest {
    @Test
    fun nestedMapsBecomeBracketedKeys() {
        val out = LinkedHashMap<ParameterKey, String?>()
        flattenInto(
            mapOf(
                "type" to "card",
                "billing_details" to mapOf("name" to "Ann", "address" to mapOf("city" to "Oslo", "line2" to null)),
                "amount" to 12,
            ),
            "",
            out,
        )
        // A null leaf is kept with a null value, but the Int leaf "amount" produces no entry at
        // all.
        assertEquals(
            mapOf(
                ParameterKey("type") to "card",
                ParameterKey("billing_details[name]") to "Ann",
                ParameterKey("billing_details[address][city]") to "Oslo",
                ParameterKey("billing_details[address][line2]") to null,
            ),
            out,
        )
    }

    @Test
    fun aPrefixWrapsEveryKey() {
        assertEquals("a[b]", joinKeyPath("a", "b"))
        assertEquals("a[b][c]", joinKeyPath("a[b]", "c"))
        // An empty prefix gives the bare key, so top-level keys get no brackets.
        assertEquals("b", joinKeyPath("", "b"))
    }
}

/*
 * Checks the path type built by PathFactory.get: how text is canonicalised, and how segments,
 * name, parent, relativeTo, resolve, equality and ordering behave. The second argument of get
 * decides whether ".." segments are folded away, as the two parses of "a/../b" show.
 */
package fs.path

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import zip.PathFactory

class Path2Test {
    private fun path(text: String) = PathFactory.get(text, false)

    @Test
    fun parsingCanonicalisesSeparatorsAndDots() {
        // Repeated and trailing separators and "." segments are dropped. ".." above the root stays
        // at the root, and an empty path reads as ".".
        assertEquals("/a/b", path("//a/./b/").toString())
        assertEquals("a/../b", path("a/../b").toString())
        assertEquals("b", PathFactory.get("a/../b", true).toString())
        assertEquals("/", path("/..").toString())
        assertEquals(".", path("").toString())
        // A path with a volume letter keeps its backslashes, and a doubled backslash collapses to
        // one.
        assertEquals("C:\\x\\y", path("C:\\x\\\\y").toString())
    }

    @Test
    fun segmentsNameAndParent() {
        val p = path("/home/user/notes.txt")
        assertEquals(listOf("home", "user", "notes.txt"), p.segments.map { it.utf8() })
        assertEquals("notes.txt", p.name)
        assertEquals("/home/user", p.parent.toString())
        assertEquals("/", path("/home").parent.toString())
        assertEquals(".", path("notes.txt").parent.toString())
        // The root has no parent, and neither does "a/..", so parent is null rather than ".".
        assertNull(path("/").parent)
        assertNull(path("a/..").parent)
        assertEquals("C:\\", path("C:\\x").parent.toString())
        assertEquals('C', path("C:\\x").volumeLetter)
    }

    @Test
    fun relativeToClimbsOutOfTheOtherPath() {
        // Going from a/d to a/b/c climbs out of d once and then descends into b/c.
        assertEquals("../b/c", path("a/b/c").relativeTo(path("a/d")).toString())
        assertEquals(".", path("a/b").relativeTo(path("a/b")).toString())
        // relativeTo throws IllegalArgumentException when one path is rooted and the other
        // relative, or when the base contains "..".
        assertThrows(IllegalArgumentException::class.java) { path("/a").relativeTo(path("b")) }
        assertThrows(IllegalArgumentException::class.java) { path("a").relativeTo(path("b/..")) }
    }

    @Test
    fun resolveJoinsUnlessTheChildIsRooted() {
        assertEquals("/a/b/c", path("/a").resolve("b/c").toString())
        assertEquals("/x", path("/a").resolve("/x").toString())
    }

    @Test
    fun orderingAndEqualityFollowTheBytes() {
        assertEquals(path("a/b"), path("a/b"))
        // Sorting compares bytes. '/' (0x2F) comes before '\' (0x5C), which comes before 'b', so
        // "a/b" sorts ahead of "a\b".
        assertEquals(listOf("a/b", "a\\b", "b"), listOf(path("b"), path("a\\b"), path("a/b")).sorted().map { it.toString() })
    }
}

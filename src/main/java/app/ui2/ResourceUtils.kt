/*
 * Builds kotlinx.serialization Json instances from caller settings with extra consistency checks,
 * and clears a theme resource cache through reflection. The reflection path resolves a class, then
 * a field on that class, then reads the field's value from the given object and clears it. Each
 * lookup runs once per process. Its result and a loaded flag stay in the object's shared fields,
 * so later calls reuse them.
 */
package app.ui2

import android.util.Log
import android.util.LongSparseArray
import java.lang.reflect.Field
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object ResourceUtils {

    /**
     * Starts from Json.Default, applies the caller's block, then validates the settings; any
     * failed check throws IllegalArgumentException from require before a Json is returned.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun createJson(block: JsonBuilder.() -> Unit): Json {
        return Json(Json.Default) {
            // The block runs first so that the checks below see the caller's final values rather
            // than the defaults.
            block()

            // Array polymorphism is accepted only while the discriminator name and mode are still
            // at their defaults.
            if (useArrayPolymorphism) {
                require(classDiscriminator == "type") {
                    "Class discriminator should not be specified when array polymorphism is specified"
                }
                require(classDiscriminatorMode == ClassDiscriminatorMode.POLYMORPHIC) {
                    "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
                }
            }

            // Compact output must keep the default four-space indent. With pretty printing, a
            // custom indent may use only space, tab, CR and LF, so a tab passes and two dashes
            // fail; an empty indent passes because the loop never runs.
            if (!prettyPrint) {
                require(prettyPrintIndent == "    ") {
                    "Indent should not be specified when default printing mode is used"
                }
            } else if (prettyPrintIndent != "    ") {
                for (char in prettyPrintIndent) {
                    require(char == ' ' || char == '\t' || char == '\r' || char == '\n') {
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent"
                    }
                }
            }
        }
    }

    // region Reflection caches
    @JvmField
    var themedCacheField: Field? = null
    @JvmField
    var themedCacheFieldLoaded = false
    @JvmField
    var themedCacheClass: Class<*>? = null
    @JvmField
    var themedCacheClassLoaded = false
    @JvmField
    var unthemedEntries: Field? = null
    @JvmField
    var unthemedEntriesLoaded = false
    @JvmField
    var secondaryCacheField: Field? = null
    @JvmField
    var secondaryCacheFieldLoaded = false
    // endregion

    /**
     * Clears the unthemed entries of the given ThemedResourceCache instance through reflection.
     */
    fun flushThemedResourceCache(cache: Any?) {
        // Get ThemedResourceCache class ref if needed, which may fail!
        if (!themedCacheClassLoaded) {
            try {
                themedCacheClass = Class.forName("android.content.res.ThemedResourceCache")
            } catch (e: ClassNotFoundException) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
            }

            // Set even when the lookup fails, so a missing class is logged once and later calls
            // skip straight past.
            themedCacheClassLoaded = true
        }

        themedCacheClass?.let { themedCacheClass ->
            // Get mUnthemedEntries if needed, which may fail!
            if (!unthemedEntriesLoaded) {
                try {
                    unthemedEntries = themedCacheClass
                        .getDeclaredField("mUnthemedEntries")
                        .apply { isAccessible = true }
                } catch (e: NoSuchFieldException) {
                    Log.e(
                        "ResourcesFlusher",
                        "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
                        e
                    )
                }

                // Also set after a failed lookup; the field was made accessible above, so later
                // reads skip the access check.
                unthemedEntriesLoaded = true
            }

            unthemedEntries?.let { unthemedEntries ->
                var entries: LongSparseArray<*>?
                try {
                    // Only IllegalAccessException is handled here; an object of the wrong type or
                    // a value that is not a LongSparseArray raises an exception that reaches the
                    // caller.
                    entries = unthemedEntries.get(cache) as LongSparseArray<*>?
                } catch (e: IllegalAccessException) {
                    Log.e(
                        "ResourcesFlusher",
                        "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
                        e
                    )
                    entries = null
                }

                // Clears the array in place, so the owning cache object sees it emptied; a null
                // value leaves nothing to clear.
                entries?.clear()
            }
        }
    }
}

/*
 * Packs five one-argument callbacks into one class, chosen by kind: kinds 0 to 2 read a
 * MarkerLabel, and kinds 3 and 4 set a fixed test tag on a semantics receiver. The companion holds
 * one shared instance per kind.
 */
package app.vehicle.ui

import kotlin.jvm.internal.Lambda
import form.MarkerLabel
import semantics.SemanticsReceiver
import semantics.SemanticsTags

class SemanticsLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? = when (kind) {
        // Returns the label's value only once it is complete, otherwise null; kinds 1 and 2 behave
        // the same way.
        0 -> {
            val source = obj as MarkerLabel
            if (source.isComplete) source.value else null
        }
        1 -> {
            val source = obj as MarkerLabel
            if (source.isComplete) source.value else null
        }
        2 -> {
            val source = obj as MarkerLabel
            if (source.isComplete) source.value else null
        }
        3 -> {
            SemanticsTags.setTestTag(obj as SemanticsReceiver, "CircularProgressIndicator")
            Unit
        }
        else -> {
            SemanticsTags.setTestTag(obj as SemanticsReceiver, "LinkLogoIcon")
            Unit
        }
    }

    companion object {
        @JvmField
        val textSelector: SemanticsLambda = SemanticsLambda(1, 0)

        @JvmField
        val tagSelector: SemanticsLambda = SemanticsLambda(1, 1)

        @JvmField
        val labelSelector: SemanticsLambda = SemanticsLambda(1, 2)

        @JvmField
        val circularIndicatorTagSetter: SemanticsLambda = SemanticsLambda(1, 3)

        @JvmField
        val linkLogoTagSetter: SemanticsLambda = SemanticsLambda(1, 4)
    }
}

/*
 * Picks one of several behaviours by a fixed index behind a single two-argument function type.
 * Most indexes are composable wrappers that add a text style, a content alpha, a box or a column
 * around an inner content function. Indexes 13 to 15 forward two ints or turn a list or map into a
 * saveable form. invoke casts its arguments to suit the index, then either skips or runs Body
 * through invokeComposable. Body may build another ContentLambda with a different index to stack
 * wrappers: 2 wraps 1, 4 wraps 3, 7 wraps 6. Every nested instance shares the same content
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tormevan.theme

import D0.v1_2
import J0.e_2
import Zd.j_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.ui2.l4_2

/**
 * Several two-argument lambdas sharing one class; [index] selects which one runs.
 * Most take a composer and its changed flags; 13 forwards two ints, 14 and 15 save lists and maps.
 */
class ContentLambda(private val index: Int, private val content: Function2<Any?, Any?, Any?>) : (Any?, Any?) -> Any? {
    /**
     * Returns Unit for every index except 14 and 15, which return their saved forms; if an
     * argument has the wrong type for the chosen index, the cast throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            // The result of content is thrown away, and Unit is returned.
            13 -> content((first as Number).toInt(), (second as Number).toInt())
            14 -> {
                val scope = first as SaverScope
                // Every non-null item must pass the scope's canBeSaved check, or require throws
                // IllegalArgumentException; null items are not checked.
                val items = content(scope, second) as List<*>
                for (i in items.indices) {
                    val item = items[i]
                    if (item != null) {
                        require(scope.canBeSaved(item)) { "item can't be saved" }
                    }
                }
                // An empty list saves as null. A non-empty list is copied into a new ArrayList, so
                // later changes to the source list do not reach the saved value.
                return if (items.isNotEmpty()) ArrayList(items) else null
            }
            15 -> {
                val entries = ArrayList<Any?>()
                // Flattens the map into alternating keys and values in iteration order, so {a=1,
                // b=2} becomes [a, 1, b, 2]; unlike case 14, an empty map gives an empty list, not
                // null.
                for ((key, value) in content(first as SaverScope, second) as Map<*, *>) {
                    entries.add(key)
                    entries.add(value)
                }
                return entries
            }
            else -> {
                val composer = first as Composer
                // Lambdas 11 and 12 test only the two lowest changed bits.
                val skipMask = if (index == 11 || index == 12) 3 else 0xb
                // With mask 0xb, changed 2 or 6 gives 2 and allows a skip, while 1, 3 or 10 do
                // not; with mask 3, 10 also gives 2. A skip happens only if the composer reports
                // skipping as well.
                if (((second as Number).toInt() and skipMask) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Nested wrappers call their inner ContentLambda with changed 0, which never
                    // equals 2 after masking, so inner levels always run.
                    invokeComposable(composer) { Body() }
                }
            }
        }
        return Unit
    }

    @Composable
    private fun Body() {
        when (index) {
            // Cases 1 and 3 only set a text style, and 2 and 4 add an alpha around them: 2 gives
            // subtitle1 at high alpha, 4 gives body2 at medium alpha.
            1 -> ProvideTextStyle(MaterialTheme.typography.subtitle1) { content(currentComposer, 0) }
            2 -> CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ContentLambda(1, content)(currentComposer, 0)
            }
            3 -> ProvideTextStyle(MaterialTheme.typography.body2) { content(currentComposer, 0) }
            4 -> CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                ContentLambda(3, content)(currentComposer, 0)
            }
            5 -> CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) { content(currentComposer, 0) }
            // Case 6 centers content in a box whose minimum width and height both use v1_2.a; case
            // 7 reuses it under the button style.
            6 -> Box(
                modifier = Modifier.defaultMinSize(minWidth = Dp(v1_2.a), minHeight = Dp(v1_2.a)),
                contentAlignment = Alignment.Center
            ) { content(currentComposer, 0) }
            7 -> ProvideTextStyle(MaterialTheme.typography.button) { ContentLambda(6, content)(currentComposer, 0) }
            8 -> l4_2.a(content, currentComposer, 0)
            // Uses the same button style as case 7, but with centered text and no box.
            9 -> ProvideTextStyle(
                MaterialTheme.typography.button.copy(
                    textAlign = TextAlign.Center,
                )
            ) { content(currentComposer, 0) }
            // Case 11 pads content by e_2.d and centers it horizontally.
            11 ->
                Box(
                    modifier =
                        Modifier.padding(e_2.d)
                            .then(HorizontalAlignElement(Alignment.CenterHorizontally))
                ) { content(currentComposer, 0) }
            12 -> {
                // The weight is fixed at 1.0, so the require check always passes and coerceAtMost
                // leaves it unchanged; the fill argument is false.
                val weight = 1.0f
                require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                Box(
                    modifier =
                        Modifier.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), false))
                            .padding(e_2.f)
                            .then(HorizontalAlignElement(Alignment.Start))
                ) { content(currentComposer, 0) }
            }
            // Case 16 has no branch of its own, so after j_2.k restyles the current text style,
            // content runs directly.
            17 -> CompositionLocalProvider(LocalTextStyle provides j_2.k(LocalTextStyle.current)) {
                ContentLambda(16, content)(currentComposer, 0)
            }
            // Every index without a branch, such as 0, 10 or 16, calls content directly.
            18 -> Column { content(currentComposer, 0) }
            else -> content(currentComposer, 0)
        }
    }
}

/** Runs [body] in its compiled (composer, changed) form on [composer]. */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer, 0)
}

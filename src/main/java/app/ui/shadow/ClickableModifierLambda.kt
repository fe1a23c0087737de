/*
 * Builds a clickable modifier in one of two variants chosen by kind, working directly on the
 * Composer and opening and closing replace groups with fixed keys. Kind 0 remembers the last click
 * time and a throttled wrapper around onClick, then attaches clickable to a new Modifier. Any
 * other kind attaches onClick unchanged to the modifier it receives. Both variants fall back to a
 * remembered interaction source when state is null.
 */
package app.ui.shadow

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import composition.startRememberGroups
import helpers.rememberNewInteractionSource
import kotlin.jvm.internal.Lambda
import android.os.SystemClock

class ClickableModifierLambda(
  val state: MutableInteractionSource?,
  val interactionSource: Indication?,
  val enabled: Boolean,
  val label: String?,
  val role: Role?,
  val onClick: () -> Unit,
  val kind: Int
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    when (kind) {
      0 -> {
        // The last-click time starts at 0 and is remembered separately from the handler, so it
        // survives when the handler is rebuilt.
        var remembered = startRememberGroups(composer, 948423621, -505493076)
        if (remembered === Composer.Empty) {
          remembered = mutableLongStateOf(0L)
          composer.updateRememberedValue(remembered)
        }
        val lastClick = remembered as MutableLongState
        composer.endReplaceGroup()

        composer.startReplaceGroup(-505492649)
        var source = state
        if (source == null) {
          composer.startReplaceGroup(-505492628)
          val value = composer.rememberedValue()
          // Reuses the remembered source if there is one; otherwise it creates one through the
          // helper.
          source = (if (value === Composer.Empty) rememberNewInteractionSource(composer) else value) as MutableInteractionSource
          composer.endReplaceGroup()
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-505492933)
        val onClickChanged = composer.changed(onClick)
        var clickHandler = composer.rememberedValue()
        // The wrapper is rebuilt only when onClick changes; otherwise the remembered one is
        // reused. Example: a click at elapsed time 5000 ms passes because 0 + 300 < 5000, and 5000
        // is stored. A click at 5200 ms is dropped because 5300 is not below 5200.
        if (onClickChanged || clickHandler === Composer.Empty) {
          clickHandler = {
            // Runs the callback at most once every 300 ms.
            if (lastClick.longValue + 300 < SystemClock.elapsedRealtime()) {
              lastClick.longValue = SystemClock.elapsedRealtime()
              onClick()
            }
          }
          composer.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val handler = clickHandler as () -> Unit
        composer.endReplaceGroup()

        // This variant always builds on a fresh Modifier rather than the receiver
        val result = Modifier.clickable(source, interactionSource, enabled, label, role, handler)
        composer.endReplaceGroup()
        return result
      }
      else -> {
        composer.startReplaceGroup(-383364822)
        var source = state
        if (source == null) {
          composer.startReplaceGroup(-1301366895)
          val value = composer.rememberedValue()
          source = (if (value === Composer.Empty) rememberNewInteractionSource(composer) else value) as MutableInteractionSource
          composer.endReplaceGroup()
        }

        val result = modifier.clickable(source, interactionSource, enabled, label, role, onClick)
        composer.endReplaceGroup()
        return result
      }
    }
  }
}

/*
 * Single-argument callback that writes its argument, or a value derived from it, into one shared
 * MutableState, with index choosing the conversion. Most branches store the cast argument
 * directly. Others convert pixels to dp, change a stored LocalDateTime, forward a file-chooser
 * result, track touch state or shrink a font size. Every branch returns Unit except index 5, which
 * returns a DisposableWrapper built around the same state.
 */
package app.dispatch

import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import java.time.LocalDateTime
import tormevan.rider.data.taxi.ScheduledDate
import tormevan.rider.data.taxi.ScheduledTime

class FocusChangeLambda(
    private val state: MutableState<Any?>,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(ob: Any?): Any? {
        when (index) {
            0 -> {
                val typed = ob as List<*>?
                state.value = typed
            }
            1 -> state.value = ob as Function1<*, *>?
            2 -> state.value = ob as Function1<*, *>?
            3 -> state.value = ob as ScheduledDate?
            4 -> state.value = ob as ScheduledTime?
            5 -> {
                return DisposableWrapper(5, state)
            }
            6 -> {
                val intVal = (ob as Number).toInt()
                state.value = intVal
            }
            7 -> state.value = ob as Uf.g_2?
            8 -> state.value = ob as TextLayoutResult?
            9 -> state.value = ob as Boolean
            10 -> state.value = ob as Boolean
            11 -> state.value = ob as Boolean
            12 -> {
                // Converts the measured pixel height to dp
                val height = (ob as IntSize).height / Resources.getSystem().displayMetrics.density
                state.value = Dp(height)
            }
            13 -> state.value = (ob as b1.r_2).b()
            14 -> {
                // Branches 14 and 16 match, as do 15 and 17: one field of the stored LocalDateTime
                // is replaced, and a null stored value stays null.
                val hour = (ob as Number).toInt()
                val value = state.value as LocalDateTime?
                state.value = value?.withHour(hour)
            }
            15 -> {
                val minute = (ob as Number).toInt()
                val value = state.value as LocalDateTime?
                state.value = value?.withMinute(minute)
            }
            16 -> {
                val hour = (ob as Number).toInt()
                val value = state.value as LocalDateTime?
                state.value = value?.withHour(hour)
            }
            17 -> {
                val minute = (ob as Number).toInt()
                val value = state.value as LocalDateTime?
                state.value = value?.withMinute(minute)
            }
            18 -> state.value = ob as String?
            19 -> {
                val value = ob as ActivityResult
                // -1 is Activity.RESULT_OK; only then is the chosen Uri array parsed from the
                // result, otherwise the pending callback receives null.
                if (value.resultCode == -1) {
                    val callback = state.value as ValueCallback<Array<Uri>?>?
                    callback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(value.resultCode, value.data))
                } else {
                    val callback = state.value as ValueCallback<Array<Uri>?>?
                    callback?.onReceiveValue(null)
                }
                // Clearing the state means each stored callback is called at most once.
                state.value = null
            }
            20 -> {
                val action = (ob as MotionEvent).action
                // Action 0 is ACTION_DOWN, which stores false, and 1 is ACTION_UP, which stores
                // true; moves, cancels and all other actions leave the state unchanged.
                if (action != 0) {
                    if (action == 1) {
                        state.value = true
                    }
                } else {
                    state.value = false
                }
            }
            21 -> {
                // Shrinks the font size while the last line is ellipsized
                val layoutResult = ob as TextLayoutResult
                // Each layout with an ellipsized last line cuts the size by 10 percent, so 20.sp
                // becomes 18.sp and then 16.2.sp on a later layout that is still ellipsized.
                if (layoutResult.isLineEllipsized(layoutResult.lineCount - 1)) {
                    val size = state.value as TextUnit
                    state.value = size * 0.9f
                }
            }
            22 -> {
                val config = ob as Configuration?
                state.value = Configuration(config)
            }
            else -> {
                // Only exactly 0f stores true; any other value leaves the state as it was, so this
                // branch never sets it back to false.
                val x = (ob as Number).toFloat()
                if (x == 0f) {
                    state.value = true
                }
            }
        }
        return Unit
    }
}

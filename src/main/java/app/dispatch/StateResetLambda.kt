/*
 * Zero-argument callback bound to one MutableState. Index 0 and every index other than 1 to 26
 * read the value; indices 1 to 26 write a fixed value and return Unit. Written values are true,
 * false, null, an empty String or an empty TextFieldValue, so each instance acts as a setter for
 * one flag or field.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class StateResetLambda(
    private val state: MutableState<Any?>,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Indices above 26, and negative ones, fall to the final branch, which casts to a non-null
        // Boolean, so a null or non-Boolean value throws instead of returning.
        return when (index) {
            // Reading returns the stored value cast to a nullable List; a value that is not a List
            // throws ClassCastException.
            0 -> state.value as List<*>?
            1 -> {
                state.value = true
                Unit
            }
            2 -> {
                state.value = false
                Unit
            }
            3 -> {
                // Stores a new TextFieldValue with empty text and a collapsed selection at offset
                // 0.
                state.value = TextFieldValue()
                Unit
            }
            4 -> {
                state.value = true
                Unit
            }
            5 -> {
                state.value = false
                Unit
            }
            6 -> {
                state.value = true
                Unit
            }
            7 -> {
                state.value = true
                Unit
            }
            8 -> {
                // Indices 8 and 9 both clear the state to null.
                state.value = null
                Unit
            }
            9 -> {
                state.value = null
                Unit
            }
            10 -> {
                state.value = true
                Unit
            }
            11 -> {
                state.value = true
                Unit
            }
            12 -> {
                state.value = false
                Unit
            }
            13 -> {
                state.value = true
                Unit
            }
            14 -> {
                state.value = false
                Unit
            }
            15 -> {
                state.value = true
                Unit
            }
            16 -> {
                state.value = false
                Unit
            }
            17 -> {
                state.value = true
                Unit
            }
            18 -> {
                state.value = ""
                Unit
            }
            19 -> {
                state.value = true
                Unit
            }
            20 -> {
                state.value = false
                Unit
            }
            21 -> {
                state.value = true
                Unit
            }
            22 -> {
                state.value = true
                Unit
            }
            23 -> {
                state.value = true
                Unit
            }
            24 -> {
                state.value = false
                Unit
            }
            25 -> {
                state.value = true
                Unit
            }
            26 -> {
                state.value = false
                Unit
            }
            else -> state.value as Boolean
        }
    }
}

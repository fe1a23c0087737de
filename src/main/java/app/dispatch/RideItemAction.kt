/*
 * Wraps a no-argument function and picks what to return by index. It passes the result through,
 * returns Unit or true in its place, turns a returned File into an okio Path, or hands a returned
 * Number as a Float to MathUtils.clamp with bounds 0 and 1. Each branch calls the wrapped function
 * once per invoke.
 */
package app.dispatch

import app.util.MathUtils
import java.io.File
import okio.Path.Companion.toOkioPath

class RideItemAction(
    private val action: Function0<Any?>,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> action()
            1 -> action()
            2 -> { action(); Unit }
            3 -> { action(); Unit }
            4 -> { action(); Unit }
            5 -> { action(); Unit }
            6 -> { action(); Unit }
            7 -> { action(); true }
            8 -> { action(); true }
            9 -> { action(); true }
            10 -> { action(); Unit }
            11 -> {
                val path = action() as File
                val required = "preferences_pb"
                // The extension is the text after the last dot, or empty when there is no dot, so
                // user.preferences_pb passes while prefs or prefs.pb throws IllegalStateException.
                check(path.name.substringAfterLast('.', "") == required) {
                    "File extension for file: $path does not match required extension for Preferences file: $required"
                }
                path.absoluteFile.toOkioPath()
            }
            12 -> { action(); Unit }
            13 -> { action(); Unit }
            14 -> { action(); true }
            15 -> MathUtils.clamp((action() as Number).toFloat(), 0.0f, 1.0f)
            16 -> action()
            17 -> action()
            18 -> { action(); Unit }
            19 -> { action(); Unit }
            20 -> { action(); Unit }
            21 -> { action(); Unit }
            22 -> { action(); Unit }
            23 -> { action(); Unit }
            24 -> { action(); Unit }
            25 -> { action(); Unit }
            26 -> { action(); Unit }
            27 -> { action(); Unit }
            28 -> { action(); Unit }
            else -> { action(); Unit }
        }
    }
}

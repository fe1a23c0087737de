/*
 * Property reference that reads the Ctrl-pressed flag straight from the platform key event wrapped
 * by a Compose KeyEvent. One shared instance is built against the file-level isCtrlPressed
 * getter's owner, name and signature.
 */
package app.dispatch

import androidx.compose.ui.input.key.KeyEvent as KeyInput
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedPropertyRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as KeyInput).nativeKeyEvent.isCtrlPressed

    companion object {
        @JvmField
        val instance = CtrlPressedPropertyRef(
            Class.forName("androidx.compose.ui.input.key.KeyEvent_androidKt"),
            "isCtrlPressed",
            "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
            1
        )
    }
}

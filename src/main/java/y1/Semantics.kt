package y1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Compose's semantics receiver (the shortened name of the compiled app). */
typealias v_2 = SemanticsPropertyReceiver

/** Compose's semantics properties as the compiled app calls them. */
object s_2 {
    /** contentDescription = [description]. */
    @JvmStatic
    fun e(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }
}

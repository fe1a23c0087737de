/*
 * Scanner screen state, a title and a flash flag, compared and hashed by both fields.
 */
package app.codescan

import app.lifecycle.ui.ScanState

class ScanCodeViewState(val title: String, val isFlashOn: Boolean) : ScanState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanCodeViewState) return false
        if (this.title != other.title) return false
        if (this.isFlashOn != other.isFlashOn) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.title.hashCode()
        result = 31 * result + if (this.isFlashOn) 1231 else 1237
        // Multiplies once more with nothing added, as if a third field hashing to 0 were folded
        // in; toString likewise prints dialog=null.
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "ScanCodeViewState(title=" + this.title + ", isFlashOn=" + this.isFlashOn + ", dialog=null)"
    }
}

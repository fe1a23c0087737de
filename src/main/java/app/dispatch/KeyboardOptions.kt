/*
 * Value class for four keyboard settings with field-by-field equality, a matching hash and a
 * readable toString; DEFAULT uses the constructor defaults.
 */
package app.dispatch

import app.ui2.DrawableUtils

class KeyboardOptions(
    val capitalization: Int = 0,
    val keyboardType: Int = 1,
    val imeAction: Int = 1,
    val autoCorrect: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is KeyboardOptions) {
            return false
        }

        // All four fields must match; the order of the checks only decides which mismatch returns
        // false first.
        if (!(this.capitalization == other.capitalization)) {
            return false
        }

        if (!(this.autoCorrect == other.autoCorrect)) {
            return false
        }

        if (!(this.keyboardType == other.keyboardType)) {
            return false
        }

        if (!(this.imeAction == other.imeAction)) {
            return false
        }

        return true
    }

    /**
     * Booleans hash as 1231 for true and 1237 for false; for DEFAULT the steps give 1231, 38162,
     * 1183023 and finally 36673713.
     */
    override fun hashCode(): Int {
        // The trailing factor stands for the platform IME options, which are always null
        return ((((this.capitalization * 31 + (if (this.autoCorrect) 1231 else 1237)) * 31 +
            this.keyboardType) * 31 + this.imeAction) * 31)
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=${DrawableUtils.breakTypeName(
            this.capitalization
        )}, autoCorrect=${this.autoCorrect}, keyboardType=${G1.o_2.b(this.keyboardType)}, imeAction=${
            G1.m_2.b(this.imeAction)
        }, platformImeOptions=null)"
    }

    companion object {
        val DEFAULT = KeyboardOptions()
    }
}

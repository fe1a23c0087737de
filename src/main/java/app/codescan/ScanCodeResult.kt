/*
 * A serializable scanned code with its type and whether the scan button produced it; equality and
 * hashing both use all three fields, so equal results always hash alike.
 */
package app.codescan

import java.io.Serializable

class ScanCodeResult(
    val code: String,
    val type: String,
    val isFromScanButton: Boolean,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanCodeResult) return false
        if (this.code != other.code) return false
        if (this.type != other.type) return false
        if (this.isFromScanButton != other.isFromScanButton) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.code.hashCode()
        result = 31 * result + this.type.hashCode()
        // Booleans hash as 1231 or 1237, the same values java.lang.Boolean.hashCode gives.
        result = 31 * result + if (this.isFromScanButton) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "ScanCodeResult(code=" + this.code + ", type=" + this.type + ", isFromScanButton=" + this.isFromScanButton + ")"
    }
}

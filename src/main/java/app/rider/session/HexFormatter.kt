/*
 * Formats one byte as two lowercase hex digits: 10 gives 0a, and -1 gives ff.
 */
package app.rider.session

object HexFormatter : (Byte) -> String {
    override
    fun invoke(b: Byte): String {
        return String.format("%02x", b)
    }
}

package app.dispatch

class ThresholdCheck(
    val source: OffsetState,
    val kind: Int,
) : () -> Boolean {
    // Kind 0 checks for a positive offset; any other kind compares the two stored values.
    override fun invoke(): Boolean =
        when (kind) {
            // Kind 0 reads only the offset; every other kind reads both animated values through
            // h().
            0 -> source.getOffset() > 0f
            else -> source.offsetAnim.h() < source.lengthAnim.h()
        }
}

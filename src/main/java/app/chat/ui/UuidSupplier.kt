/*
 * Zero-argument suppliers used by PopupHost: kind 1 returns a fixed default test tag, and the
 * other kinds return a new random UUID on each call.
 */
package app.chat.ui

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidSupplier(
    arity: Int,
    private val kind: Int,
) : Lambda<Any>(arity), () -> Any
{
    override fun invoke(): Any = when (kind) {
        0 -> UUID.randomUUID()
        1 -> "DEFAULT_TEST_TAG"
        else -> UUID.randomUUID()
    }

    companion object {
        val RANDOM_UUID_SOURCE = UuidSupplier(0, 0)
        val TEST_TAG_SOURCE = UuidSupplier(0, 1)
        val RANDOM_UUID_SOURCE_ALT = UuidSupplier(0, 2)
    }
}

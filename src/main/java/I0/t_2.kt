package I0

import androidx.compose.runtime.Composer

/**
 * A ripple theme as the rebuilt code implements it: [a] gives the alphas and [b] the colour,
 * each with the composer passed in. (Compose's own RippleTheme can no longer be implemented:
 * it is deprecated at error level.)
 */
interface t_2 {
    fun a(composer: Composer): g_2

    fun b(composer: Composer): Long
}

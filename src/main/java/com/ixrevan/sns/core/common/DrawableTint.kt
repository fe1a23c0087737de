package com.ixrevan.sns.core.common

import android.graphics.BlendMode
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.graphics.BlendModeColorFilter

object DrawableTint {
    /**
     * Применяет цвет к drawable
     *
     * На API < Q: использует PorterDuffColorFilter с PorterDuff.Mode.SRC_ATOP
     * На API Q+: использует фильтр с BlendMode.SRC_ATOP
     */
    @JvmStatic
    fun Drawable.applyTintColor(color: Int) {
        // BlendMode-based filters exist only from API 29 (Q) onward. Older versions fall back to
        // PorterDuff with the same SRC_ATOP mode, which tints the drawable's opaque pixels and
        // keeps transparency.
        val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        // Replaces any color filter already set on the drawable.
        this.colorFilter = colorFilter
    }
}

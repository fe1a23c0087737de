package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Lets the host app supply its own icons for the kit's screens, by icon name.
 */
fun interface SNSIconHandler {

    /** The host's icon for [iconName], or null to keep the kit's own. */
    fun onResolveIcon(context: Context, iconName: String): Drawable?

    /** Icons of the result screens. */
    enum class SNSResultIcons(val imageName: String) {
        SUCCESS("default/success"),
        FAILURE("default/failure"),
        WARNING("default/warning"),
    }
}

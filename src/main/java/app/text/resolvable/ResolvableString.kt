package app.text.resolvable

import android.content.Context

/** A text that becomes a string only against a [Context] (its resources, the app's locale). */
interface ResolvableString {
    fun resolve(ctx: Context): String
}

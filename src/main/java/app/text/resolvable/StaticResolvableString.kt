/*
 * Resolves its arguments against a Context, then formats them into a fixed pattern.
 */
package app.text.resolvable

import android.content.Context
import app.ride.ui.RideOptionsRow as StringResolver

/** A ResolvableString built from a static format + arguments. */
data class StaticResolvableString(
    val value: String,
    val args: List<Any?>
) : ResolvableString {
    override fun resolve(ctx: Context): String {
        val resolvedArgs: Array<Any?> = StringResolver.resolveArgs(ctx, args)
        // For value "%s km" and a resolved argument "5", this yields "5 km".
        return String.format(value, *resolvedArgs)
    }
}

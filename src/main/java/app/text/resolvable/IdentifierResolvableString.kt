package app.text.resolvable

import android.content.Context
import app.payments2.CacheDirValidator
import app.ride.ui.RideOptionsRow as StringResolver

/** A ResolvableString identified by a resource id. */
data class IdentifierResolvableString(
    val id: Int,
    val args: List<Any?>,
    val transformations: List<Any?>,
) : ResolvableString {
    override fun resolve(ctx: Context): String {
        // The args are resolved against ctx first, and only then passed to getString as format
        // arguments.
        val resolvedArgs: Array<Any?> = StringResolver.resolveArgs(ctx, args)
        val base: String = ctx.getString(id, *resolvedArgs)
        // Transformations cannot be applied here; any entry makes resolution fail.
        val iterator = transformations.iterator()
        // Having any transformation at all is treated as an error, so these strings have to be
        // built with an empty transformations list.
        if (iterator.hasNext()) {
            CacheDirValidator.checkValue(iterator.next())
            throw NullPointerException()
        }
        return base
    }
}

package app.text.resolvable

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text the screens show once a [Context] is at hand: one of the app's string resources, or a
 * string as it is (a server's message).
 */
interface ResolvableText : ResolvableString {

    private data class Resource(@StringRes val resourceId: Int) : ResolvableText {
        override fun resolve(ctx: Context): String = ctx.getString(resourceId)
    }

    private data class Plain(val text: String) : ResolvableText {
        override fun resolve(ctx: Context): String = text
    }

    companion object {
        fun of(@StringRes resourceId: Int): ResolvableText = Resource(resourceId)

        fun of(text: String): ResolvableText = Plain(text)
    }
}

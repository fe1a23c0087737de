package http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type
import tormevan.core.data.DialogIcon
import tormevan.core.data.`DialogIcon$EmojiDialogIcon`
import tormevan.core.data.`DialogIcon$ResDialogIcon`
import tormevan.core.data.`DialogIcon$UrlDialogIcon`

/**
 * The adapters that the app's Moshi instances register first: a [DialogIcon] is read as the kind
 * that its "type" key names. Added to a builder itself, it acts as [polymorphicFactory].
 */
object JsonAdapters : JsonAdapter.Factory {
    @JvmField
    val polymorphicFactory: PolymorphicJsonAdapterFactory<DialogIcon> =
        PolymorphicJsonAdapterFactory.of(DialogIcon::class.java, "type")
            .withSubtype(`DialogIcon$EmojiDialogIcon`::class.java, "EMOJI")
            .withSubtype(`DialogIcon$ResDialogIcon`::class.java, "RES")
            .withSubtype(`DialogIcon$UrlDialogIcon`::class.java, "URL")

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        polymorphicFactory.create(type, annotations, moshi)
}

package parcel

import android.net.Uri

/**
 * What the invite is shared as (InviteViewModel.loadInviteImage): the rider's invite link and the
 * share options (the app's referral hashtag), built field by field, then fixed in a [ParcelResult].
 */
class ParcelHolder {
    /** The shared link: the rider's invite link; null when it could not be read. */
    var uri: Uri? = null

    var options: ParcelOptionsWrapper? = null
}

/** The share options as they are filled in. */
class ParcelOptions {
    /** The hashtag that goes with the shared link (the settings' referral hashtag). */
    var image: String? = null
}

/** The share options, fixed once filled. */
class ParcelOptionsWrapper(options: ParcelOptions) {
    val image: String? = options.image
}

/** The shared content, fixed once built. */
class ParcelResult(holder: ParcelHolder) {
    val uri: Uri? = holder.uri
    val options: ParcelOptionsWrapper? = holder.options
}

package app.owner

import android.os.Parcelable

/** Something that starts a flow and can be handed on in a Bundle or Intent. */
interface FlowActionSource : Parcelable

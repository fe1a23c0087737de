package app.error

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.PricingStep
import app.parcelable.ParcelCreatorFactory

/**
 * Result describing a failure caused by [throwable].
 *
 * @property throwable the underlying cause
 * @property initialUiType optional UI type to start with, or `null`
 * @property intentData the data the flow was started with
 */
data class RuntimeError(
	val throwable: Throwable,
	override val initialUiType: PricingStep?,
	override val intentData: FragmentFactoryConfig,
) : FlowResult() {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(throwable)
		// A 0/1 marker precedes the name so a null initialUiType survives the round trip; reading
		// must take throwable, marker, name, then intentData in this exact order.
		if (initialUiType == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeString(initialUiType.name)
		}
		intentData.writeToParcel(dest, flags)
	}

	override fun describeContents(): Int = 0

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR: Parcelable.Creator<RuntimeError> =
			ParcelCreatorFactory(19) as Parcelable.Creator<RuntimeError>
	}
}

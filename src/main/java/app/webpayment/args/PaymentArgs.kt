/*
 * Holds the arguments for a payment web flow and makes them Parcelable. writeToParcel writes each
 * field in declaration order, and PaymentArgsCreator must read them back in exactly that order for
 * the values to round-trip. Booleans are written as single bytes, 1 for true and 0 for false.
 */
package app.webpayment.args

import toolbar.ToolbarCustomization
import android.os.Parcel
import android.os.Parcelable

/**
 * A set of Stripe payment arguments.
 */
internal data class Args constructor(
  val objectId: String,
  val requestCode: Int,
  val clientSecret: String,
  val url: String,
  val returnUrl: String?,
  val enableLogging: Boolean,
  val toolbarCustomization: ToolbarCustomization? = null,
  val stripeAccountId: String?,
  val shouldCancelSource: Boolean = false,
  val shouldCancelIntentOnUserNavigation: Boolean = true,
  val statusBarColor: Int?,
  val publishableKey: String,
  val isInstantApp: Boolean,
  val referrer: String? = null,
  val forceInAppWebView: Boolean = false
) : Parcelable {
	
	override fun describeContents(): Int {
		// Zero declares that no file descriptors are written into the parcel.
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(objectId)
		writeInt(requestCode)
		writeString(clientSecret)
		writeString(url)
		writeString(returnUrl)
		writeByte(if(enableLogging) 1 else 0)
		writeParcelable(toolbarCustomization, flags)
		writeString(stripeAccountId)
		writeByte(if(shouldCancelSource) 1 else 0)
		writeByte(if(shouldCancelIntentOnUserNavigation) 1 else 0)
		// writeValue is used because the color is a nullable Int, and writeInt cannot represent
		// null.
		writeValue(statusBarColor)
		writeString(publishableKey)
		writeByte(if(isInstantApp) 1 else 0)
		writeString(referrer)
		writeByte(if(forceInAppWebView) 1 else 0)
		// Returning Unit makes the with block's type match the Unit return of writeToParcel.
		Unit
	}
	
	internal companion object {
		@JvmField
		val CREATOR = PaymentArgsCreator()
	}
}

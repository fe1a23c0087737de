/*
 * Stores up to five untyped arguments plus two integers. When Compose invokes it, it casts them
 * back and forwards them to one of three composables picked by kind, and any kind other than 0 or
 * 1 takes the document upload branch. The secondary constructor fixes kind to 2 and shuffles its
 * arguments into the slots that branch reads.
 */
package app.ride

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import maps.listener.MapController
import app.ride.ui.MapOptionsSection
import app.screen.ScreenConfig
import app.ui2.RegistrationForm
import app.upload.UploadCallback
import java.io.File

/**
 * Re-invokes one of several composables with the captured arguments; [kind] selects which.
 */
class ComposableLambdaWrapper(
	private val first: Any?,
	private val second: Any?,
	private val third: Any?,
	private val fourth: Any?,
	private val fifth: Any?,
	private val value: Int,
	private val flags: Int,
	private val kind: Int,
) : (Composer, Int) -> Unit {

	/**
	 * For example, title lands in first and onFirst lands in second. The else branch reads them
	 * back swapped, so DocumentUploadSection gets value, onFirst, title, subtitle, onSecond and
	 * file in this constructor's order.
	 */
	constructor(
		value: Int,
		onFirst: UploadCallback,
		title: String,
		subtitle: String,
		onSecond: UploadCallback,
		file: File,
		flags: Int,
	) : this(title, onFirst, subtitle, onSecond, file, value, flags, 2)

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(composer: Composer, changed: Int) {
		when (kind) {
			0 -> MapOptionsSection(
				first as MapController,
				second as RideCallback,
				third as ScreenConfig,
				fourth as List<Any?>,
				fifth as Boolean,
				value,
				composer,
				updateChangedFlags(flags or 1),
			)
			// In this branch, value rather than flags goes through updateChangedFlags, and flags
			// is passed unchanged as the last argument.
			1 -> AndroidView(
				first as (Context) -> View,
				second as Modifier,
				third as ((View) -> Unit)?,
				fourth as (View) -> Unit,
				fifth as (View) -> Unit,
				composer,
				updateChangedFlags(value or 1),
				flags,
			)
			else -> RegistrationForm.DocumentUploadSection(
				value,
				second as UploadCallback,
				first as String,
				third as String,
				fourth as UploadCallback,
				fifth as File,
				composer,
				updateChangedFlags(flags or 1),
			)
		}
	}
}

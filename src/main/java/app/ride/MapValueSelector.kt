/*
 * Shared single-argument selectors picked by index. Indices 0 to 3 turn a Number into an Int, 4
 * checks a User, 5 reads the language code from preferences, and any other index returns Unit.
 */
package app.ride

import app.preferences.AppPreferencesData
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.user.User

class MapValueSelector(arity: Int, private val index: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> (value as Number).toInt()
        1 -> (value as Number).toInt()
        2 -> (value as Number).toInt()
        3 -> (value as Number).toInt()
        // True only when the user both requires document verification and is verified.
        4 -> (value as User).let { it.isDocumentVerificationRequired && it.isVerified }
        5 -> (value as AppPreferencesData).appLanguageCode
        else -> Unit
    }

    companion object {
        @JvmField
        val intAt0: MapValueSelector = MapValueSelector(1, 0)

        @JvmField
        val intAt1: MapValueSelector = MapValueSelector(1, 1)

        @JvmField
        val intAt2: MapValueSelector = MapValueSelector(1, 2)

        @JvmField
        val intAt3: MapValueSelector = MapValueSelector(1, 3)

        @JvmField
        val isUserEligible: MapValueSelector = MapValueSelector(1, 4)

        @JvmField
        val zoneValue: MapValueSelector = MapValueSelector(1, 5)

        /**
         * Index 6 has no branch of its own, so this selector returns Unit for any input.
         */
        @JvmField
        val cameraValue: MapValueSelector = MapValueSelector(1, 6)
    }
}

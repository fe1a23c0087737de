/*
 * Forwards to SNSCountryPicker.pickCountry with default-argument handling: mask bits choose which
 * of the two strings become null, and a non-null superMarker is refused.
 */
package kyc.country;

import android.content.Context;

import com.ixrevan.sns.core.data.listener.SNSCountryPicker;

import java.util.List;

// Calls pickCountry, passing null for each string whose bit (8 or 0x10) is set in the mask.
public abstract class CountryPickerHelper {
    public static void pickCountryWithDefaults(
            SNSCountryPicker receiver,
            Context context,
            List list,
            SNSCountryPicker.SNSCountryPickerCallBack callBack,
            String firstText,
            String secondText,
            int mask,
            Object superMarker) {
        // Any non-null superMarker throws UnsupportedOperationException before pickCountry runs.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickCountry");
        }
        // Example: mask 0x18 nulls both strings, while mask 8 nulls only firstText. Other bits
        // have no effect here.
        receiver.pickCountry(context, list, callBack, (mask & 8) != 0 ? null : firstText, (mask & 0x10) != 0 ? null : secondText);
    }
}

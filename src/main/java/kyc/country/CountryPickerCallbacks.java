/*
 * Provides a static method that takes a country picker callback and does nothing.
 */
package kyc.country;

import com.ixrevan.sns.core.data.listener.SNSCountryPicker;

public abstract class CountryPickerCallbacks {
    public static void emptyCallback(SNSCountryPicker.SNSCountryPickerCallBack callback) {
    }
}

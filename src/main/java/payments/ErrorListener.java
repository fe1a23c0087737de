/*
 * Callback that receives a failure's result code, message and error object.
 */
package payments;

import info.ErrorInfo;

public interface ErrorListener {
    void onFailure(int resultCode, String errorMessage, ErrorInfo errorObject);
}

/*
 * Adds a success callback, receiving alert data, to the failure callback.
 */
package payments;

import model.AlertData;

public interface ResultListener extends ErrorListener {
    void onSuccess(AlertData alertData);
}

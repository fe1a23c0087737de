/*
 * Dialog button listener that sends an analytics event built from the stored payload. A type of 0
 * builds the event with tag "r"; any other type uses "g". The clicked button index is not used.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import app.ui2.Analytics;

import org.json.JSONObject;

public final class AnalyticsClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final JSONObject payload;

    public AnalyticsClickListener(JSONObject payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    private void onGreenClick(JSONObject payload) {
        JSONObject event = Analytics.buildEvent("g", payload);
        Analytics.send(event);
    }

    private void onRedClick(JSONObject payload) {
        JSONObject event = Analytics.buildEvent("r", payload);
        Analytics.send(event);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                onRedClick(payload);
                break;
            default:
                onGreenClick(payload);
                break;
        }
    }
}

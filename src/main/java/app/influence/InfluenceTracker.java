/*
 * Receives notification and in-app message events by id, and returns the current Influence list.
 */
package app.influence;

import java.util.List;

public interface InfluenceTracker {

    void onNotificationReceived(String notificationId);

    void onDirectInfluenceFromNotification(String notificationId);

    void onInAppMessageDisplayed(String campaignId);

    void onDirectInfluenceFromIAM(String messageId);

    void onInAppMessageDismissed();

    List<Influence> getInfluences();
}

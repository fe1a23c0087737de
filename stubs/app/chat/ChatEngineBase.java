// Stand-in for the support-chat SDK's messaging engine type (zendesk.classic.messaging.Engine; the
// SDK is not on Maven Central), under the name the rebuilt code gives it: what a messaging screen
// sends the visitor's messages through.
package app.chat;

public interface ChatEngineBase {
    String getId();

    void send(String text);
}

// Stand-in for the support-chat SDK's (Zendesk Chat, not on Maven Central) observer of chat state.
package zendesk.chat;

public interface Observer<T> {
    void update(T value);
}

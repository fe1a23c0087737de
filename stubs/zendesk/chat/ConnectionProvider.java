// Stand-in for the support-chat SDK's (Zendesk Chat) connection: connect() fetches what the agents
// wrote since the last time and sends what waits.
package zendesk.chat;

public interface ConnectionProvider {
    void connect();

    void disconnect();
}

// Stand-in for the support-chat SDK's (Zendesk Chat) observation scope: cancelling it ends every
// observation registered with it.
package zendesk.chat;

public class ObservationScope {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

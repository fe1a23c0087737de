/*
 * Value key pairing a string id with a ScrollPadding, compared by both fields.
 */
package app.chat.ui2;

public final class MessageKey {
    public final String id;
    public final ScrollPadding state;

    public MessageKey(ScrollPadding state, String id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MessageKey that = (MessageKey) o;
        // Null-safe: two null ids match, and state is then compared through ScrollPadding.equals.
        if (this.id != null ? !this.id.equals(that.id) : that.id != null)
            return false;
        return this.state != null ? this.state.equals(that.state) : that.state == null;
    }

    @Override
    public int hashCode() {
        // Example: a null id and a null state give 0; otherwise the result is 31 times the id hash
        // plus the state hash.
        int result = id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
        return result;
    }
}

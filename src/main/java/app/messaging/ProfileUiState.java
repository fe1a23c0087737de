package app.messaging;

/**
 * The companion of UrlTarget: finds the target a URL action names by its text.
 */
public final class ProfileUiState {
    public ProfileUiState(Object marker) {
    }

    /** The target whose text is [text] ("webview", "browser", "replacement"), or null. */
    public UrlTarget fromString(String text) {
        for (UrlTarget target : UrlTarget.values()) {
            if (target.text.equalsIgnoreCase(text)) {
                return target;
            }
        }
        return null;
    }
}

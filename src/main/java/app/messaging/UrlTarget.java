/*
 * Lists three URL targets, each holding the lower-case text that toString returns instead of the
 * constant's name.
 */
package app.messaging;

public enum UrlTarget {
    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");

    public static final ProfileUiState Companion = new ProfileUiState(null);
    final String text;

    UrlTarget(String s) {
        text = s;
    }

    @Override
    public String toString() {
        return this.text;
    }
}

/*
 * Contract for showing a connection sheet from a session id, publishable key and return URL.
 */
package app.sheet;

public interface SheetPresenter {
    void present(String sessionId, String publishableKey, String returnUrl);
}

/*
 * Interface with one method, for anything that can supply a text string on request.
 */
package app.ui.compose2;

public interface TextSource {
    String getText();
}

/*
 * Adds link spans in place via Linkify, returning true when any link is added.
 */
package app.text.linkify;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

public class Linkifier {
    public boolean addLinks(SpannableStringBuilder text) {
        return Linkify.addLinks(text, 7);
    }
}

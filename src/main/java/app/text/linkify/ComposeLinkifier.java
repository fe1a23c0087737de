/*
 * Adds links to text in place through LinkifyCompat, with the same mask value the base class uses.
 */
package app.text.linkify;

import android.text.SpannableStringBuilder;

public final class ComposeLinkifier extends Linkifier {
    @Override // app.text.linkify.Linkifier
    public final boolean addLinks(SpannableStringBuilder text) {
        return androidx.core.text.util.LinkifyCompat.addLinks(text, 7);
    }
}

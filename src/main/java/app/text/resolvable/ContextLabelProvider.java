/*
 * Produces a label string for a given Android Context.
 */
package app.text.resolvable;

import android.content.Context;

public interface ContextLabelProvider {

    String getLabel(Context context);

}

/*
 * Holds one ContentLambda that wraps EmptyContentLambda and is built once when the class loads.
 */
package app.maps.ui;

import app.composition.ContentLambda;

public abstract class SearchStateDefaults {
    public static final ContentLambda stateSaver;

    static {
        EmptyContentLambda emptyContentLambda = EmptyContentLambda.INSTANCE;
        stateSaver = new ContentLambda(emptyContentLambda, false, 1335688629);
    }
}

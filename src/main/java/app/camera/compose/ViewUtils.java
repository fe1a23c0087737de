/*
 * View lookup and Pair helpers for Android code.
 */
package app.camera.compose;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Pair;

import java.io.Serializable;

public abstract class ViewUtils {
    public static View findViewByIdRecursive(View root, int id) {
        // A root that is not a ViewGroup yields null even when its own id matches, and a ViewGroup
        // root's own id is never tested.
        if (!(root instanceof ViewGroup)) return null;

        ViewGroup parent = (ViewGroup) root;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // findViewById searches the child and all its descendants, so the first match in child
            // order wins.
            View found = childView.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Wraps both keys, in order, in a kotlin Pair.
     */
    public static final Pair pairOf(Serializable noSaltKey, Object saltedKey) {
        return new Pair(noSaltKey, saltedKey);
    }
}

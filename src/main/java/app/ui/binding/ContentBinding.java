/*
 * View binding for a root view and three child views. The kind field decides which container type
 * getRoot casts the root to. The constructor stores all arguments as given.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final View topView;
    public final View middleView;
    public final View bottomView;

    public ContentBinding(ViewGroup rootView, View topView, View middleView, View bottomView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
    }

    @Override
    public final View getRoot() {
        // Kind 0 returns a ScrollView; any other kind returns a LinearLayout. A root that does not
        // match its kind, such as kind 0 with a LinearLayout, throws ClassCastException here.
        switch (kind) {
            case 0:
                return (ScrollView) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}

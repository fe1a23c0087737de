/*
 * One ViewBinding class shared by several item layouts: variant records which layout was inflated,
 * and so which ViewGroup subclass the root is, and contentView holds its one required child. Each
 * of the two factories inflates a layout and finds its child by a recursive ID lookup, throwing a
 * NullPointerException that names the ID when the child is absent. inflateText builds variant 2
 * around a text view, and inflateRecycler builds variant 3 around a RecyclerView.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.camera.compose.ViewUtils;

public final class ItemLayoutBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup rootGroup;
    public final View contentView;

    public ItemLayoutBinding(int variant, View contentView, ViewGroup rootGroup) {
        this.variant = variant;
        this.rootGroup = rootGroup;
        this.contentView = contentView;
    }

    public static ItemLayoutBinding inflateText(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters, so the parent may be
        // null and the view is not added to it.
        View view = inflater.inflate(2131558661, parent, false);
        AppCompatTextView textView = (AppCompatTextView) ViewUtils.findViewByIdRecursive(view, 2131362321);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(2131362321);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The inflated root is cast to LinearLayout; any other root type throws a
            // ClassCastException here.
            ItemLayoutBinding binding = new ItemLayoutBinding(2, textView, (LinearLayout) view);
            return binding;
        }
    }

    public static ItemLayoutBinding inflateRecycler(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558664, parent, false);
        // Unlike inflateText, this factory attaches the view to the parent itself, so parent must
        // not be null.
        parent.addView(view);
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findViewByIdRecursive(view, 2131361923);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131361923);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            ItemLayoutBinding binding = new ItemLayoutBinding(3, recyclerView, (LinearLayout) view);
            return binding;
        }
    }

    // The variant tells which layout type the root group has.
    @Override
    public final View getRoot() {
        View root = null;

        // Variants 0 and 1 expect a RelativeLayout, 2 and 3 a LinearLayout, and any other a
        // FrameLayout; a root of another type throws a ClassCastException.
        switch (variant) {
            case 0:
                root = (RelativeLayout) this.rootGroup;
                break;
            case 1:
                root = (RelativeLayout) this.rootGroup;
                break;
            case 2:
                root = (LinearLayout) this.rootGroup;
                break;
            case 3:
                root = (LinearLayout) this.rootGroup;
                break;
            default:
                root = (FrameLayout) this.rootGroup;
        }

        return root;
    }
}

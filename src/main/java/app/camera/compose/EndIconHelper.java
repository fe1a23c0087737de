/*
 * Static helpers for the CheckableImageButton icon of a TextInputLayout. Two methods tint the
 * icon, one maps an integer code to an ImageView.ScaleType, one reads a value from a
 * PropertyConfig, and one sets the button's click, focus and accessibility flags from its
 * listeners. Both tint methods resolve a stateful color list against the layout's drawable state
 * followed by the button's. They then install one fixed color, so they must run again whenever
 * either state changes for the tint to follow it.
 */
package app.camera.compose;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.ui2.DrawableWrapping;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import properties.PropertyConfig;
import properties.PropertyKey;
import tint.DrawableTint;
import viewstate.ViewStateRegistry;

import java.util.Arrays;
import java.util.WeakHashMap;

public abstract class EndIconHelper {

    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // Wrapping and mutating keep the tint from changing other users of the same drawable's
            // constant state. The result may be a new object, which the check at the end installs.
            drawable = DrawableWrapping.wrap(drawable).mutate();
            if (colorStateList == null || !colorStateList.isStateful()) {
                DrawableTint.setTintList(drawable, colorStateList);
            } else {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] buttonDrawableState = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                // The layout's states come first and the button's are appended after them. With 3
                // layout states and 2 button states the combined array has length 5, and the
                // button's states sit at indices 3 and 4. The list's default color is used when no
                // state set matches.
                int[] combinedState = Arrays.copyOf(drawableState, drawableState.length + buttonDrawableState.length);
                System.arraycopy(buttonDrawableState, 0, combinedState, length, buttonDrawableState.length);
                DrawableTint.setTintList(drawable, ColorStateList.valueOf(colorStateList.getColorForState(combinedState, colorStateList.getDefaultColor())));
            }
            // A null mode leaves the drawable's current tint mode unchanged.
            if (mode != null) {
                DrawableTint.setTintMode(drawable, mode);
            }
        }
        // The drawable is reinstalled only when wrapping produced a different object. With no
        // drawable both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Codes 0 to 3 give FIT_XY, FIT_START, FIT_CENTER and FIT_END, 5 gives CENTER_CROP and 6 gives
     * CENTER_INSIDE. Every other value, 4 and negatives included, falls to CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        if (value != 0) {
            if (value == 1) {
                return ImageView.ScaleType.FIT_START;
            }
            if (value == 2) {
                return ImageView.ScaleType.FIT_CENTER;
            }
            if (value != 3) {
                if (value != 5) {
                    if (value != 6) {
                        return ImageView.ScaleType.CENTER;
                    }
                    return ImageView.ScaleType.CENTER_INSIDE;
                }
                return ImageView.ScaleType.CENTER_CROP;
            }
            return ImageView.ScaleType.FIT_END;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * Returns whatever config.values.get yields for key, and null when nothing is stored.
     */
    public static final Object lookupValue(PropertyConfig config, PropertyKey key) {
        Object value = config.values.get(key);
        return value == null ? null : value;
    }

    public static void applyStatefulIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Acts only when the button has a drawable and the list is stateful. Unlike applyIconTint
        // it sets no tint mode, and it always calls setImageDrawable when it acts.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] buttonDrawableState = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] combinedState = Arrays.copyOf(drawableState, drawableState.length + buttonDrawableState.length);
            System.arraycopy(buttonDrawableState, 0, combinedState, length, buttonDrawableState.length);
            int colorForState = colorStateList.getColorForState(combinedState, colorStateList.getDefaultColor());
            Drawable mutated = DrawableWrapping.wrap(drawable).mutate();
            DrawableTint.setTintList(mutated, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutated);
        }
    }

    /**
     * Only the presence of the long-click listener is checked; it is not attached here. Example:
     * no click listeners plus a long-click listener gives focusable and long-clickable true, and
     * clickable and pressable false.
     */
    public static void setIconClickable(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap weakHashMap = ViewStateRegistry.entries;
        boolean hasClickListeners = checkableImageButton.hasOnClickListeners();
        boolean hasLongClickListener = onLongClickListener != null;
        boolean focusable = hasClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(hasLongClickListener);
        // Passes 1, important for accessibility, when focusable and 2, not important, otherwise,
        // matching the View constants.
        checkableImageButton.setImportantForAccessibility(!focusable ? 2 : 1);
    }
}

/*
 * Holds two static helpers: one reads a CompoundButton's button drawable across API levels, the
 * other decides whether a tagged source should be shown. From API 23 the drawable comes from the
 * platform accessor. Below that it is read from a private field by reflection, and the Field is
 * cached in static state so the lookup is attempted only once.
 */
package app.camera.compose;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;

import app.compat.CompoundButtonApi23;
import app.filter.Filter;
import app.parse.TextChecks;
import app.tags.TagSource;
import collections.CollectionUtils;
import collections.IterableLookup;
import intl.LocaleHolder;

public abstract class CompoundButtonCompat {
    /**
     * Cached reflective handle; null when the lookup failed or a later read was denied.
     */
    public static Field mButtonDrawableField;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so a missing field is not
     * searched for again.
     */
    public static boolean reflectionChecked;

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 23) {
            return CompoundButtonApi23.getButtonDrawable(compoundButton);
        }
        if (!reflectionChecked) {
            try {
                Field declaredField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                mButtonDrawableField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            reflectionChecked = true;
        }
        Field field = mButtonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException e2) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e2);
                // Clearing the handle makes later calls return null without retrying the read.
                mButtonDrawableField = null;
            }
        }
        return null;
    }

    /**
     * Returns true only when the lower-cased tag is among the source's lower-cased tags and, with
     * the filter enabled, the source has a non-blank name; a disabled filter or null tags always
     * give false.
     */
    public static boolean shouldDisplay(TagSource tagSource, String tag, Filter filter) {
        boolean tagMatches;
        boolean hasName;
        Set<String> tags = tagSource.getTags();
        boolean result = true;
        if (tags != null) {
            Iterable<String> iterable = tags;
            ArrayList arrayList = new ArrayList(CollectionUtils.arrayListSizeFor(iterable, 10));
            for (String item : iterable) {
                // Both sides are lower-cased with the current app locale, so the match ignores
                // case; e.g. the tag "Sale" matches a stored "SALE".
                arrayList.add(item.toLowerCase(LocaleHolder.INSTANCE.getCurrent().getConfig().locale.locale));
            }
            tagMatches = IterableLookup.contains(arrayList, tag != null ? tag.toLowerCase(LocaleHolder.INSTANCE.getCurrent().getConfig().locale.locale) : null);
        } else {
            tagMatches = false;
        }
        String name;
        if (!filter.isEnabled() || (name = tagSource.getName()) == null || TextChecks.isBlank(name)) {
            hasName = false;
        } else {
            hasName = true;
        }
        if (!tagMatches || !hasName) {
            result = false;
        }
        return result;
    }
}

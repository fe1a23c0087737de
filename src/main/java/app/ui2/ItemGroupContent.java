/*
 * Draws a dropdown item group through an L0.q_2 composer. Unless the group's key is in hiddenKeys,
 * it resolves the header's title to text, splits the items into pinned and other lists, and passes
 * both as content slots to ActionButtons.ActionButton. Whether or not the group was drawn, an
 * ItemGroupBuilder holding the same arguments is attached to the composer's scope when one exists.
 * A separate helper classifies code points as punctuation.
 */
package app.ui2;

import ui.dropdown.ItemGroupBuilder;
import ui.dropdown.ItemGroupState;
import ui.dropdown.ItemListContent;
import ui.dropdown.ItemValue;
import ui.dropdown.SelectableItem;
import ui.dropdown.SelectionCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public abstract class ItemGroupContent {

    public static final void renderItemGroup(boolean enabled, ItemGroupState group, Set hiddenKeys, SelectionCallbacks callbacks, int spacing, int indent, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-939762920);
        if (!hiddenKeys.contains(group.key)) {
            E4.s_2 header = group.header;
            ItemValue title = (ItemValue) app.ride.ui.H_2.a((le.b_2) header.c, composerImpl).getValue();
            // Each a0 call here is closed by a later t(false) in the same nesting order, including
            // when title is null.
            composerImpl.a0(541633251);
            String titleText = null;
            // A title with format arguments is formatted from a copy of those arguments. Without
            // format arguments, titleText is still null and the plain string for resId is used.
            if (title != null) {
                composerImpl.a0(541633284);
                int resId = title.resId;
                Object[] formatArgs = title.formatArgs;
                if (formatArgs != null) {
                    titleText = e7.m4_2.b(resId, Arrays.copyOf(formatArgs, formatArgs.length), composerImpl);
                }

                composerImpl.t(false);
                composerImpl.a0(541633269);
                if (titleText == null) {
                    titleText = e7.m4_2.c(composerImpl, resId);
                }

                composerImpl.t(false);
            }

            composerImpl.t(false);
            // items is walked twice to split it, and each list keeps the items' original relative
            // order.
            Iterable items = (Iterable) group.items;
            // Pinned items and the remaining items are rendered in separate slots.
            ArrayList otherItems = new ArrayList();
            for (Object item : items) {
                if (!((SelectableItem) item).isPinned()) {
                    otherItems.add(item);
                }
            }

            ArrayList pinnedItems = new ArrayList();
            for (Object item : items) {
                if (((SelectableItem) item).isPinned()) {
                    pinnedItems.add(item);
                }
            }

            // Both slots go through T0.f_2.b with fixed keys. The last ItemListContent argument, 0
            // for pinned and 1 for the others, tells the two lists apart.
            T0.a_2 pinnedContent = T0.f_2.b(composerImpl, 272035656, new ItemListContent(pinnedItems, enabled, hiddenKeys, callbacks, 6, 5, 0));
            T0.a_2 otherContent = T0.f_2.b(composerImpl, -1999432089, new ItemListContent(otherItems, enabled, hiddenKeys, callbacks, 6, 5, 1));
            ActionButtons.ActionButton((Integer) header.b, titleText, null, false, false, pinnedContent, otherContent, composerImpl, 1769472, 28);
        }

        // When a scope exists, its d field takes a builder made with the caller's original changed
        // value.
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ItemGroupBuilder(enabled, group, hiddenKeys, callbacks, 6, 5, changed);
        }

    }

    /**
     * Java character type codes 20 to 24 are dash, start, end, connector and other punctuation,
     * and 29 and 30 are initial and final quote marks. For example, '-' gives 20 and returns true,
     * while 'a' returns false.
     */
    public static boolean isPunctuation(int codePoint) {
        int type = Character.getType(codePoint);
        boolean result;
        if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}

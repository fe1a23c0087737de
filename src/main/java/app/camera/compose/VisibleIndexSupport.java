/*
 * Computes which lazy-list item indices to keep: first each pinned item whose current index lies
 * outside the beyond-bounds range, then every index in that range. It also builds a loyalty
 * navigation command. The range runs from the smallest interval start to the largest interval end,
 * capped at the last item.
 */
package app.camera.compose;

import app.collection.ObjectVector;
import app.config.BranchConfig;
import app.lazy.BeyondBoundsInterval;
import app.lazy.ItemProvider;
import app.lazy.PinnedItem;
import app.lazy.PinnedItemList;
import app.lists.EmptyList;
import app.navgraph.IdVerificationRouteBuilderImpl;
import app.navgraph.NavOptions;
import app.navigation3.NavigateToCommand;
import app.ranges.NumberProgression;
import app.ranges.NumberRange;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** Support for retrieving the item indices to keep. */
public abstract class VisibleIndexSupport {

  /**
   * Returns the indices of the pinned items outside the intervals' range, followed by every index
   * in that range.
   */
  public static final List visibleItemIndices(
      ItemProvider receiver$0, PinnedItemList items, BranchConfig visibleRange) {
    // With no intervals and no pinned items there is nothing to keep, so the shared empty list is
    // returned.
    if (!((ObjectVector) visibleRange.intervals).isNotEmpty() && items.pinned.isEmpty()) {
      return EmptyList.INSTANCE;
    }
    ArrayList result = new ArrayList<>();
    ObjectVector vec = (ObjectVector) visibleRange.intervals;
    boolean notEmpty = vec.isNotEmpty();
    int index = 0;
    NumberProgression range;
    if (notEmpty) {
      Object emptyRange = NumberRange.EMPTY;
      if (vec.isEmpty()) {
        throw new NoSuchElementException("MutableVector is empty.");
      }
      Object[] content = vec.content;
      int start = ((BeyondBoundsInterval) content[0]).start;
      int size = vec.size;
      if (size > 0) {
        int j = 0;
        do {
          int candidate = ((BeyondBoundsInterval) content[j]).start;
          if (candidate < start) {
            start = candidate;
          }
        } while (++j < size);
      }
      // The lowest start must be non-negative, or the whole call fails.
      if (start < 0) {
        throw new IllegalArgumentException("negative minIndex");
      }
      if (vec.isEmpty()) {
        throw new NoSuchElementException("MutableVector is empty.");
      }
      Object[] content2 = vec.content;
      int end = ((BeyondBoundsInterval) content2[0]).end;
      int size2 = vec.size;
      if (size2 > 0) {
        int j = 0;
        do {
          int candidate = ((BeyondBoundsInterval) content2[j]).end;
          if (candidate > end) {
            end = candidate;
          }
        } while (++j < size2);
      }
      // Capping at itemCount - 1 keeps indices valid; with zero items the range becomes start..-1,
      // which is empty.
      int min = Math.min(end, receiver$0.getItemCount() - 1);
      range = new NumberRange(start, min, 1);
    } else {
      range = NumberRange.EMPTY;
    }
    int count = items.pinned.size();
    for (; index < count; index++) {
      PinnedItem item = (PinnedItem) items.get(index);
      Object key = item.key;
      // Each pinned item's index is looked up from its key and stored index. It is added only when
      // it lies outside the range but within 0..itemCount-1, so it is never listed twice.
      int itemIndex = ItemIndexLookup.findIndexByKey(item.indexState.getIntValue(), key, receiver$0);
      int first = range.first;
      if ((itemIndex > range.last || first > itemIndex) && itemIndex >= 0
          && itemIndex < receiver$0.getItemCount()) {
        result.add(Integer.valueOf(itemIndex));
      }
    }
    // Example: intervals 2..4 and 3..7 with 6 items give the range 2..5, and a pinned item at 0
    // yields [0, 2, 3, 4, 5].
    int i = range.first;
    int end = range.last;
    if (i <= end) {
      while (true) {
        result.add(Integer.valueOf(i));
        if (i == end) {
          return result;
        }
        i++;
      }
    }
    return result;
  }

  /** Builds the navigation command for "loyaltyRoute". */
  public static final NavigateToCommand createLoyaltyRoute() {
    // The options use single top, no state restore, and popUpTo set through setPopUpTo(-1, false,
    // false); the command carries the route name, these options and null.
    IdVerificationRouteBuilderImpl builder = new IdVerificationRouteBuilderImpl();
    builder.singleTop = true;
    builder.restoreState = false;
    builder.setPopUpTo(-1, false, false);
    NavOptions navOptions = builder.build();
    return new NavigateToCommand("loyaltyRoute", navOptions, null);
  }
}

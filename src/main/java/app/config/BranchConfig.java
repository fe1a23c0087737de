/*
 * Holds one untyped object in config plus a type code, and each method casts config to the kind it
 * expects, so a caller may only use methods that match how the instance was built.
 * loadBranchConfig reads the branch.json asset into a JSONObject and caches the result in the
 * static instance, which hasKey and getUseTestInstance then query. The scroll helpers treat type 1
 * as a list state and any other type as a page list state, and combine item index, size and offset
 * to find or reset a scroll position. Other methods handle a capture session failure, send a
 * ready-to-pay binder request, look up camera output sizes, test full-span grid items and gate
 * event logging.
 */
package app.config;

import app.ui2.PhoneConfirmationScreens;
import common.TaskResults;

import intervals.IntervalList;

import scrolling.CaptureRequestHolder;

import state.AppViewModel;
import state.LayoutSpec;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;

import com.google.android.gms.common.api.Status;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import list.ListState;

import lazy.IndexTracker;

import grid.SpanType;

import sdk.Sdk;
import sdk.SdkSettings;

import core.CaptureTarget;
import core.ScrollPosition;
import core.SessionOpener;

import core.AppendHelper;

import pager.PageListState;

import app.tasks.CompletionSource;

public class BranchConfig implements api.Listenable, futures.Consumer2 {
    /**
     * Its runtime kind follows the constructor: a JSONObject or null for type 9, an EventLogger
     * for type 7, shared preferences for type 4, an ItemVector for other int-only constructions,
     * or whatever the two-argument constructor is given.
     */
    public Object config;
    /**
     * Cached result of loadBranchConfig; it is assigned even when the asset is missing or fails to
     * parse, so later calls return it without reading the asset again.
     */
    public static BranchConfig instance;
    public int type;

    public BranchConfig(int type, Object obj) {
        this.type = type;
        this.config = obj;
    }

    public static BranchConfig loadBranchConfig(Context context) {
        if (instance == null) {
            BranchConfig config = new BranchConfig(9);
            config.config = null;
            // Lines are joined with no separator, which keeps valid JSON intact because line
            // breaks there are only whitespace between tokens.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("branch.json")))) {
                StringBuilder result = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    } else {
                        result.append(line);
                    }
                }
                // If parsing throws, config stays null, and hasKey then answers false for every
                // index.
                config.config = new JSONObject(result.toString());
            } catch (FileNotFoundException e) {
                // no branch.json asset: the config stays empty
            } catch (IOException e2) {
                Log.e("BranchJsonConfig", "Error loading branch.json: " + e2.getMessage());
            } catch (JSONException e3) {
                Log.e("BranchJsonConfig", "Error parsing branch.json: " + e3.getMessage());
            }
            instance = config;
        }
        return instance;
    }

    /**
     * Maps indices 1 to 8 onto key names; a null config returns false before the index is even
     * looked at.
     */
    public boolean hasKey(int index) {
        JSONObject jsonObject = (JSONObject) this.config;
        if (jsonObject == null) {
            return false;
        }
        String opt = null;
        switch (index) {
            case 1:
                opt = "branchKey";
                break;
            case 2:
                opt = "testKey";
                break;
            case 3:
                opt = "liveKey";
                break;
            case 4:
                opt = "useTestInstance";
                break;
            case 5:
                opt = "enableLogging";
                break;
            case 6:
                opt = "deferInitForPluginRuntime";
                break;
            case 7:
                opt = "apiUrl";
                break;
            case 8:
                opt = "fbAppId";
                break;
            default:
                throw null;
        }
        // Checks presence only, so a key whose value is not the expected type still counts;
        // getUseTestInstance deals with that case.
        return jsonObject.has(opt);
    }

    @Override
    public void onFailure(Throwable t) {
        // Here config is a capture target; its lock is held across the stop and the state check so
        // the state cannot change between reading it and closing.
        synchronized (((CaptureTarget) this.config).lock) {
            ((SessionOpener) ((CaptureTarget) this.config).opener.delegate).stop();
            int stateOrdinal = AppendHelper.ordinal(((CaptureTarget) this.config).state);
            // Only these three state ordinals lead to a close, and a cancellation is skipped, so a
            // cancelled open leaves the target's state as it was.
            if (stateOrdinal == 3 || stateOrdinal == 5 || stateOrdinal == 6) {
                if (!(t instanceof CancellationException)) {
                    PhoneConfirmationScreens.logWarningWithThrowable("CaptureSession", "Opening session with fail ".concat(AppendHelper.nameOf(((CaptureTarget) this.config).state)), t);
                    ((CaptureTarget) this.config).finishClose();
                }
            }
        }
    }

    // Type 1 wraps a list state; every other type here wraps a page list state.
    public float computeScrollOffset(int index, int scrollOffset) {
        // Type 1 example: average size 50, first visible index 2, first visible offset 10, index 5
        // and scrollOffset -80 give a delta of 3 and a clamped offset of -50, so the result is 150
        // - 50 - 10 = 90.
        switch (this.type) {
            case 1:
                int averageSize = computeTotalSize();
                ListState listState = (ListState) this.config;
                int indexDelta = index - listState.getFirstVisibleIndex();
                // Caps the extra offset at one average item in either direction; the sign is put
                // back on the next lines.
                int clampedOffset = Math.min(Math.abs(scrollOffset), averageSize);
                if (scrollOffset < 0) {
                    clampedOffset *= -1;
                }
                return ((float) (averageSize * indexDelta)) + clampedOffset - listState.getFirstVisibleOffset();
            default:
                // The page branch neither clamps scrollOffset nor subtracts the current offset; it
                // is just the index distance times page size plus the offset.
                int indexDeltaFromFirst = index - ((LayoutSpec) ((PageListState) this.config).scrollPosition.indexState).getIntValue();
                int totalSize = computeTotalSize();
                return (((float) indexDeltaFromFirst) * ((float) totalSize)) + ((float) scrollOffset);
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The first argument is the wallet client and the second the completion source; the
        // outcome reaches that source through the callback built below.
        wallet.WalletClient client = (wallet.WalletClient) obj;
        CompletionSource source = (CompletionSource) obj2;
        ReadyToPayRequest request = (ReadyToPayRequest) this.config;
        wallet.ReadyToPayCallback callback = new wallet.ReadyToPayCallback(0, source);
        try {
            binder.BaseProxy service = (wallet.WalletService) client.getService();
            Bundle options = client.getRequestOptions();
            Parcel parcel = Parcel.obtain();
            // The interface token goes first, then request, client options and callback binder, in
            // the order the remote side reads them.
            parcel.writeInterfaceToken(service.descriptor);
            wallet.ParcelWriter.writeParcelable(parcel, request);
            wallet.ParcelWriter.writeParcelable(parcel, options);
            parcel.writeStrongBinder(callback);
            try {
                // one-way call (flag 1), transaction code 14
                service.remote.transact(14, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
        } catch (RemoteException e) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e);
            Status status = Status.g;
            Bundle emptyBundle = Bundle.EMPTY;
            // On a remote failure the task is completed at once with FALSE and this status, so a
            // waiting caller does not stay pending.
            TaskResults.setResultOrError(status, Boolean.FALSE, callback.taskSource);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // nothing to do on success
    }

    /**
     * The current first visible index of the list or pager.
     */
    public int getMinValue() {
        switch (this.type) {
            case 1:
                return ((ListState) this.config).getFirstVisibleIndex();
            default:
                return ((PageListState) this.config).firstVisibleIndex;
        }
    }

    /**
     * Despite its name, this returns the scroll offset inside the first visible item.
     */
    public int getMaxValue() {
        switch (this.type) {
            case 1:
                return ((ListState) this.config).getFirstVisibleOffset();
            default:
                return ((PageListState) this.config).firstVisibleOffset;
        }
    }

    public int getCount() {
        switch (this.type) {
            case 1:
                return ((ListState) this.config).getLayoutInfo().totalItemsCount;
            default:
                return ((PageListState) this.config).getItemCount();
        }
    }

    /**
     * A list with no visible items yields 0; the page branch reads the first visible page
     * directly.
     */
    public int getFirstValue() {
        switch (this.type) {
            case 1:
                list.ListItemInfo itemInfo = (list.ListItemInfo) collections.ListUtils.firstOrNull(((ListState) this.config).getLayoutInfo().visibleItems);
                if (itemInfo != null) {
                    return itemInfo.index;
                }
                return 0;
            default:
                return ((pager.VisiblePage) collections.ListUtils.first(((PageListState) this.config).getLayoutInfo().visibleItems)).index;
        }
    }

    public Size[] getOutputSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.config;
        // Format 34 uses the class-based lookup for SurfaceTexture; any other format goes to the
        // integer lookup.
        if (format == 34) {
            return streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
        }
        return streamConfigurationMap.getOutputSizes(format);
    }

    /**
     * Returns null when the key is absent and FALSE when it is present but getBoolean cannot read
     * it as a boolean, which also accepts the strings "true" and "false".
     */
    public Boolean getUseTestInstance() {
        if (!hasKey(4)) {
            return null;
        }
        try {
            return Boolean.valueOf(((JSONObject) this.config).getBoolean("useTestInstance"));
        } catch (JSONException e) {
            Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.getMessage());
            return Boolean.FALSE;
        }
    }

    // Returns 0 when no visible item has the given index.
    public int findItemSize(int find) {
        // Scans only the visible items and returns the offset of the match, so an index that is
        // out of view also gives 0.
        switch (this.type) {
            case 1:
                List listItems = ((ListState) this.config).getLayoutInfo().visibleItems;
                int listCount = listItems.size();
                for (int i = 0; i < listCount; i++) {
                    list.ListItemInfo itemInfo = (list.ListItemInfo) listItems.get(i);
                    if (itemInfo.index == find) {
                        return itemInfo.offset;
                    }
                }
                return 0;
            default:
                List pages = ((PageListState) this.config).getLayoutInfo().visibleItems;
                int pageCount = pages.size();
                for (int i = 0; i < pageCount; i++) {
                    pager.VisiblePage page = (pager.VisiblePage) pages.get(i);
                    if (page.index == find) {
                        return page.offset;
                    }
                }
                return 0;
        }
    }

    /**
     * newMin is the target first index and newCount the offset within it, in pixels for the list
     * branch and converted to a fraction of one page for the pager branch.
     */
    public void resetState(int newMin, int newCount) {
        switch (this.type) {
            case 1:
                ListState listState = (ListState) this.config;
                CaptureRequestHolder holder = listState.scrollPosition;
                holder.requestPosition(newMin, newCount);
                holder.lastKnownKey = null;
                // The key-to-index cache is emptied and its last index reset to -1, so lookups
                // made after the jump cannot reuse positions from before it.
                cache.KeyIndexMap keyIndexMap = listState.keyIndexMap;
                ((LinkedHashMap) keyIndexMap.map).clear();
                keyIndexMap.keys = lazy.EmptyItems.INSTANCE;
                keyIndexMap.lastIndex = -1;
                androidx.compose.ui.node.a_2 remeasurement = listState.remeasurement;
                if (remeasurement != null) {
                    remeasurement.j();
                    break;
                }
                break;
            default:
                PageListState pageState = (PageListState) this.config;
                // For example, newCount 150 with a page size of 300 including spacing gives an
                // offset fraction of 0.5.
                float fraction = (float) newCount / pageState.getItemSizeWithSpacing();
                ScrollPosition position = pageState.scrollPosition;
                ((LayoutSpec) position.indexState).setIntValue(newMin);
                IndexTracker tracker = (IndexTracker) position.indexTracker;
                tracker.update(newMin);
                // The comparison is true for both signed zeros, so a negative zero is stored as
                // positive zero.
                if (Math.abs(fraction) == 0.0f) {
                    fraction = 0.0f;
                }
                ((AppViewModel) position.offsetState).setFloatValue(fraction);
                position.lastKnownKey = null;
                androidx.compose.ui.node.a_2 pendingRemeasurement = (androidx.compose.ui.node.a_2) pageState.remeasurementState.getValue();
                if (pendingRemeasurement != null) {
                    pendingRemeasurement.j();
                }
                break;
        }
    }

    /**
     * Indices outside the interval list give false; otherwise the span lambda receives the index
     * local to its interval, so index 7 in an interval starting at 5 calls it with 2.
     */
    public boolean checkCondition(int index) {
        if (index < 0 || index >= ((IntervalList) this.config).size) {
            return false;
        }
        lazy.Interval interval = ((IntervalList) this.config).getInterval(index);
        Function1 span = ((grid.GridInterval) interval.content).span;
        // Intervals without a span lambda never count as full span.
        return span != null && span.invoke(Integer.valueOf(index - interval.startIndex)) == SpanType.FULL;
    }

    /**
     * The list branch gives the integer average of the visible items' sizes with spacing plus the
     * item spacing: sizes 100, 110 and 120 with spacing 8 give 330 / 3 + 8 = 118; the pager branch
     * gives item size plus spacing.
     */
    public int computeTotalSize() {
        switch (this.type) {
            case 1:
                list.ListLayoutInfo layoutInfo = ((ListState) this.config).getLayoutInfo();
                List items = layoutInfo.visibleItems;
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    size += ((list.ListItemInfo) items.get(i)).sizeWithSpacing;
                }
                return (size / items.size()) + layoutInfo.itemSpacing;
            default:
                PageListState pageState = (PageListState) this.config;
                int itemSize = pageState.getItemSize();
                return pageState.getItemSpacing() + itemSize;
        }
    }

    /**
     * Forwards to the event logger held in config, built by the Context constructors, only while
     * the SDK's logging switch is on.
     */
    public void logEvent(Bundle bundle, String str) {
        Sdk sdkInstance = Sdk.INSTANCE;
        if (SdkSettings.isLoggingEnabled()) {
            ((logging.EventLogger) this.config).logEvent(bundle, str);
        }
    }

    /**
     * Type 7 with a logger built from the context and a null string.
     */
    public BranchConfig(Context context) {
        this(7, new logging.EventLogger(context, null));
    }

    public BranchConfig(Context context, String str) {
        this(7, new logging.EventLogger(context, str));
    }

    public BranchConfig(int i) {
        this.type = i;
        switch (i) {
            case 4:
                // Mode 0 opens the preferences file as private to the app.
                this.config = Sdk.getContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
            case 9:
                // Type 9 leaves config null so that loadBranchConfig can fill it from the asset.
                break;
            default:
                // Other types start with an empty item vector that has room for 16 entries.
                this.config = new vectors.ItemVector(new lazy.IntervalEntry[16]);
                break;
        }
    }
}

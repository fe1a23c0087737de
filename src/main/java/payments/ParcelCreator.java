/*
 * Rebuilds objects from a Parcel for 29 numbered kinds plus a fallback. The type fixed at
 * construction picks one branch in createFromParcel and the matching array element type in
 * newArray. Each branch reads fields in the exact order they were written, so changing one read's
 * order or count shifts every later field. An optional value is preceded by an int flag, where 0
 * means null. A collection is preceded by a count and filled by helper calls that return the next
 * index.
 */
package payments;

import model.AlertData;
import model.AlertType;
import model.Contact;
import model.Details;
import model.IntentModel;
import model.Params;
import model.Profile;
import model.SourceModel;
import model.Style;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.ParcelReader;

import binder.CallbackStub;
import binder.ReceiverHolder;
import binder.RemoteCallback;
import binder.RemoteCallbackProxy;

import convert.RememberHelper;

import app.functional.NullaryFunction;

import host.Feature;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import outcome.DataOutcome;
import outcome.DefaultOutcome;
import outcome.EmptyOutcome;
import outcome.FailedOutcome;
import outcome.LabeledArgs;
import outcome.NamedArgs;
import outcome.ParamsArgs;

import payload.Payload;

import pending.PendingRequest;
import pending.PendingResult;

import request.RequestParams;

import selection.Mode;
import selection.ModeState;
import selection.PickArgs;
import selection.SelectArgs;
import selection.Selection;
import ui.dropdown.SelectionCallbacks;
import selection.Status;
import selection.Step;

import sheet.LaunchArgs;

import state.NoArgs;
import app.owner.Owner;

import token.Token;

import util.JsonWriterHelper;

public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects the kind; values outside 0 to 28 fall to the default branch in both methods.
     */
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Shared loop counter used by cases 7, 8 and 20; each branch returns, so at most one of
        // those loops uses it per call.
        int i = 0;
        // Stays null in case 18 when no field with id 2 appears before the end position.
        Bundle bundle = null;
        switch (this.type) {
            case 0:
                // The model is read before the string, matching the written order.
                return new IntentArgs(IntentModel.CREATOR.createFromParcel(parcel), parcel.readString());
            case 1:
                // Each feature list is a count followed by one name per entry, turned back into a
                // constant with valueOf; a negative count makes the ArrayList constructor throw.
                int featureCount = parcel.readInt();
                ArrayList features = new ArrayList(featureCount);
                for (int featureIndex = 0; featureIndex != featureCount; featureIndex++) {
                    features.add(Feature.valueOf(parcel.readString()));
                }
                int extraFeatureCount = parcel.readInt();
                ArrayList extraFeatures = new ArrayList(extraFeatureCount);
                for (int extraIndex = 0; extraIndex != extraFeatureCount; extraIndex++) {
                    extraFeatures.add(Feature.valueOf(parcel.readString()));
                }
                // A flag of 0 means no contact was written; any other value means a Contact
                // follows in the stream.
                Contact contact = (Contact) (parcel.readInt() == 0 ? null : Contact.CREATOR.createFromParcel(parcel));
                boolean enabled = parcel.readInt() != 0;
                boolean required = parcel.readInt() != 0;
                int firstValue = parcel.readInt();
                int secondValue = parcel.readInt();
                int typeCount = parcel.readInt();
                ArrayList types = new ArrayList(typeCount);
                // The loop body is empty: readInto reads one AlertType into the list and returns
                // the next index, and the loop stops once that index equals typeCount.
                for (int typeIndex = 0; typeIndex != typeCount; typeIndex = JsonWriterHelper.readInto(AlertType.CREATOR, parcel, types, typeIndex, 1)) {
                }
                boolean allowed = parcel.readInt() != 0;
                int entryCount = parcel.readInt();
                // A LinkedHashSet keeps the entries in read order and drops duplicates.
                LinkedHashSet entries = new LinkedHashSet(entryCount);
                for (int entryIndex = 0; entryIndex != entryCount; entryIndex = JsonWriterHelper.readEntryInto(parcel, entries, entryIndex, 1)) {
                }
                // The code travels as a string and is parsed back into an int.
                int code = RememberHelper.parse(parcel.readString());
                boolean visible = parcel.readInt() != 0;
                boolean expanded = parcel.readInt() != 0;
                // Two serialized values sit at this point in the stream; they are read and handed
                // to consume, and neither reaches the Configuration.
                JsonWriterHelper.consume(parcel.readSerializable());
                JsonWriterHelper.consume(parcel.readSerializable());
                // The trailing optional Integer uses the flag pattern: 0 gives null, otherwise the
                // next int is boxed.
                return new Configuration(features, extraFeatures, contact, enabled, required, firstValue, secondValue, types, allowed, entries, code, visible, expanded, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 2:
                // Java evaluates arguments left to right, so these inline reads follow the written
                // order: two booleans, two longs, three optional models, then a final boolean.
                return new State(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong(), parcel.readLong(), (Contact) (parcel.readInt() == 0 ? null : Contact.CREATOR.createFromParcel(parcel)), (Profile) (parcel.readInt() == 0 ? null : Profile.CREATOR.createFromParcel(parcel)), (AlertData) (parcel.readInt() == 0 ? null : AlertData.CREATOR.createFromParcel(parcel)), parcel.readInt() != 0);
            case 3:
                return new SourceArgs(SourceModel.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readString());
            case 4:
                // The int written for this singleton is read and dropped so the position moves
                // past it, and the shared instance is returned.
                parcel.readInt();
                return NoArgs.instance;
            case 5:
                return new Owner(parcel.readString());
            case 6:
                return new ModeState(Mode.valueOf(parcel.readString()));
            case 7:
                String selectKey = parcel.readString();
                LinkedHashSet selectEntries;
                // A flag of 0 means the set was written as null, so no count is read.
                if (parcel.readInt() == 0) {
                    selectEntries = null;
                } else {
                    int selectCount = parcel.readInt();
                    selectEntries = new LinkedHashSet(selectCount);
                    // The empty body relies on readEntryInto adding one entry and returning the
                    // next index.
                    for (; i != selectCount; i = JsonWriterHelper.readEntryInto(parcel, selectEntries, i, 1)) {
                    }
                }
                // The mode is restored by name, then a serialized function is read and cast.
                return new SelectArgs(selectKey, selectEntries, Mode.valueOf(parcel.readString()), (NullaryFunction) parcel.readSerializable());
            case 8:
                String pickKey = parcel.readString();
                LinkedHashSet pickEntries;
                if (parcel.readInt() == 0) {
                    pickEntries = null;
                } else {
                    int pickCount = parcel.readInt();
                    pickEntries = new LinkedHashSet(pickCount);
                    for (; i != pickCount; i = JsonWriterHelper.readEntryInto(parcel, pickEntries, i, 1)) {
                    }
                }
                // The layout is the same as case 7; only the resulting type differs.
                return new PickArgs(pickKey, pickEntries, Mode.valueOf(parcel.readString()), (NullaryFunction) parcel.readSerializable());
            case 9:
                // The Selection is read using this type's class loader.
                return new SelectionCallbacks(parcel.readString(), parcel.readInt() != 0, (Selection) parcel.readParcelable(SelectionCallbacks.class.getClassLoader()));
            case 10:
                return Step.valueOf(parcel.readString());
            case 11:
                return Status.valueOf(parcel.readString());
            case 12:
                // Three items of one type are read first, then one of a second type, then an int.
                com.google.android.material.datepicker.s_2 startItem = (com.google.android.material.datepicker.s_2) parcel.readParcelable(com.google.android.material.datepicker.s_2.class.getClassLoader());
                com.google.android.material.datepicker.s_2 endItem = (com.google.android.material.datepicker.s_2) parcel.readParcelable(com.google.android.material.datepicker.s_2.class.getClassLoader());
                com.google.android.material.datepicker.s_2 openItem = (com.google.android.material.datepicker.s_2) parcel.readParcelable(com.google.android.material.datepicker.s_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 checkItem = (com.google.android.material.datepicker.b_2) parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                // The fourth value read is passed third and the third value read is passed fourth,
                // so the argument order differs from the read order.
                return new com.google.android.material.datepicker.c_2(startItem, endItem, checkItem, openItem, parcel.readInt());
            case 13:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());
            case 14:
                return new com.google.android.material.datepicker.f_2(parcel.readLong());
            case 15:
                // Two ints are read and passed to a static factory rather than to a constructor.
                return com.google.android.material.datepicker.s_2.c(parcel.readInt(), parcel.readInt());
            case 16:
                com.google.android.material.datepicker.z_2 selector = new com.google.android.material.datepicker.z_2();
                // readValue yields a boxed Long or null, which is set directly on the new object.
                selector.a = (Long) parcel.readValue(Long.class.getClassLoader());
                return selector;
            case 17:
                return new com.google.android.material.timepicker.l(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 18:
                // validateHeader returns the position where this object's data ends, and the loop
                // reads field headers until it reaches that position.
                int end = ParcelReader.validateHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // The char cast keeps only the low 16 bits of the header as the field id; for
                    // example, a header of 0x00100002 gives id 2.
                    int header = parcel.readInt();
                    // Field 2 holds the bundle; every other field is skipped.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                // Checks that reading stopped exactly at the end position.
                ParcelReader.ensureAtEnd(parcel, end);
                return new com.google.firebase.messaging.q_2(bundle);
            case 19:
                ReceiverHolder holder = new ReceiverHolder();
                IBinder binder = parcel.readStrongBinder();
                int stubCode = CallbackStub.code;
                RemoteCallback callback = null;
                // A null binder leaves the callback null in the holder.
                if (binder != null) {
                    // When the binder lives in this process, queryLocalInterface returns the local
                    // object and it is used directly. Otherwise calls go through a proxy that
                    // wraps the remote binder.
                    IInterface local = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
                    if (local instanceof RemoteCallback) {
                        callback = (RemoteCallback) local;
                    } else {
                        RemoteCallbackProxy proxy = new RemoteCallbackProxy();
                        proxy.remote = binder;
                        callback = proxy;
                    }
                }
                holder.callback = callback;
                return holder;
            case 20:
                // All three nested parcelables use the LaunchArgs loader, while Metadata and Style
                // are read inline through their own creators with no null flag.
                Payload payload = (Payload) parcel.readParcelable(LaunchArgs.class.getClassLoader());
                Metadata metadata = Metadata.CREATOR.createFromParcel(parcel);
                Details details = (Details) parcel.readParcelable(LaunchArgs.class.getClassLoader());
                Style style = Style.CREATOR.createFromParcel(parcel);
                RequestParams requestParams = (RequestParams) parcel.readParcelable(LaunchArgs.class.getClassLoader());
                boolean launchFlag = parcel.readInt() != 0;
                // Optional integer: a flag of 0 gives null, otherwise the next int is boxed.
                Integer launchValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String launchLabel = parcel.readString();
                int launchCount = parcel.readInt();
                // Unlike cases 7 and 8, this set has no null flag, so the count is read directly.
                LinkedHashSet launchEntries = new LinkedHashSet(launchCount);
                for (; i != launchCount; i = JsonWriterHelper.readEntryInto(parcel, launchEntries, i, 1)) {
                }
                return new LaunchArgs(payload, metadata, details, style, requestParams, launchFlag, launchValue, launchLabel, launchEntries);
            case 21:
                return new Token(parcel.readString());
            case 22:
                // The array type for case 22 is PendingRequest, so newArray and createFromParcel
                // are the same type for this case.
                return new PendingRequest((PendingIntent) parcel.readParcelable(PendingResult.class.getClassLoader()), parcel.readInt() != 0);
            case 23:
                // As in case 4, a placeholder int is read before the shared instance is returned.
                parcel.readInt();
                return EmptyOutcome.instance;
            case 24:
                return new DataOutcome((Details) parcel.readParcelable(DataOutcome.class.getClassLoader()));
            case 25:
                // The Throwable travels as a serialized value and is cast back.
                return new FailedOutcome((Throwable) parcel.readSerializable());
            case 26:
                // Cases 26 to 28 share a prefix: name, label, flag, a counted entry set and a
                // boolean. They differ only in the next field, a Params parcelable or a string,
                // which comes before the optional Integer.
                String paramsName = parcel.readString();
                String paramsLabel = parcel.readString();
                boolean paramsFlag = parcel.readInt() != 0;
                int paramsCount = parcel.readInt();
                LinkedHashSet paramsEntries = new LinkedHashSet(paramsCount);
                for (int paramsIndex = 0; paramsIndex != paramsCount; paramsIndex = JsonWriterHelper.readEntryInto(parcel, paramsEntries, paramsIndex, 1)) {
                }
                return new ParamsArgs(paramsName, paramsLabel, paramsFlag, paramsEntries, parcel.readInt() != 0, (Params) parcel.readParcelable(ParamsArgs.class.getClassLoader()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 27:
                String labeledName = parcel.readString();
                String labeledLabel = parcel.readString();
                boolean labeledFlag = parcel.readInt() != 0;
                int labeledCount = parcel.readInt();
                LinkedHashSet labeledEntries = new LinkedHashSet(labeledCount);
                for (int labeledIndex = 0; labeledIndex != labeledCount; labeledIndex = JsonWriterHelper.readEntryInto(parcel, labeledEntries, labeledIndex, 1)) {
                }
                // Read in the same order as case 26, with a string in place of the Params.
                return new LabeledArgs(labeledName, labeledLabel, labeledFlag, labeledEntries, parcel.readInt() != 0, parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 28:
                String namedName = parcel.readString();
                String namedLabel = parcel.readString();
                boolean namedFlag = parcel.readInt() != 0;
                int namedCount = parcel.readInt();
                LinkedHashSet namedEntries = new LinkedHashSet(namedCount);
                for (int namedIndex = 0; namedIndex != namedCount; namedIndex = JsonWriterHelper.readEntryInto(parcel, namedEntries, namedIndex, 1)) {
                }
                // The layout is the same as case 27; only the resulting type differs.
                return new NamedArgs(namedName, namedLabel, namedFlag, namedEntries, parcel.readInt() != 0, parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            default:
                // Unknown kinds also consume one int before the default instance is returned.
                parcel.readInt();
                return DefaultOutcome.instance;
        }
    }

    /**
     * Each case returns an array of the type that createFromParcel builds for the same kind, so
     * arrays of created objects have a matching element type.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new IntentArgs[i];
            case 1:
                return new Configuration[i];
            case 2:
                return new State[i];
            case 3:
                return new SourceArgs[i];
            case 4:
                return new NoArgs[i];
            case 5:
                return new Owner[i];
            case 6:
                return new ModeState[i];
            case 7:
                return new SelectArgs[i];
            case 8:
                return new PickArgs[i];
            case 9:
                return new SelectionCallbacks[i];
            case 10:
                return new Step[i];
            case 11:
                return new Status[i];
            case 12:
                return new com.google.android.material.datepicker.c_2[i];
            case 13:
                return new com.google.android.material.datepicker.e_2[i];
            case 14:
                return new com.google.android.material.datepicker.f_2[i];
            case 15:
                return new com.google.android.material.datepicker.s_2[i];
            case 16:
                return new com.google.android.material.datepicker.z_2[i];
            case 17:
                return new com.google.android.material.timepicker.l[i];
            case 18:
                return new com.google.firebase.messaging.q_2[i];
            case 19:
                return new ReceiverHolder[i];
            case 20:
                return new LaunchArgs[i];
            case 21:
                return new Token[i];
            case 22:
                return new PendingRequest[i];
            case 23:
                return new EmptyOutcome[i];
            case 24:
                return new DataOutcome[i];
            case 25:
                return new FailedOutcome[i];
            case 26:
                return new ParamsArgs[i];
            case 27:
                return new LabeledArgs[i];
            case 28:
                return new NamedArgs[i];
            default:
                // Matches the default branch of createFromParcel, including for kinds above 28.
                return new DefaultOutcome[i];
        }
    }
}

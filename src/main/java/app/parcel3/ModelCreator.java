/*
 * Rebuilds model objects from an Android Parcel for payment, card, bank, order, error, device and
 * verification data, and each ModelCreator handles the single type its kind selects.
 * createFromParcel must read values in exactly the order and form they were written. A parcel has
 * no field names, so one misplaced read shifts every later value. Optional values are preceded by
 * an int flag where 0 means absent, and lists and maps by an int count. newArray relies on the
 * same kind numbering to build typed arrays, so both switches must stay aligned.
 */
package app.parcel3;

import app.cardscan.model.Amount;
import app.dispatch4.ErrorEnvelope;
import app.error.ErrorContext;
import app.error.ErrorDetails;
import app.error.ErrorReport;
import app.error.FragmentFactoryConfig;
import app.parcel2.FormHandler;
import app.payment.model.Address;
import app.payment.model.BankAccountDetails;
import app.payment.model.CardDetails;
import app.payment.model.CheckStatus;
import app.payment.model.ContactDetails;
import app.payment.model.ErrorMessage;
import app.payment.model.ExtraData;
import app.payment.model.FlagSet;
import app.payment.model.IconType;
import app.payment.model.ItemCategory;
import app.payment.model.ItemHolder;
import app.payment.model.ItemList;
import app.payment.model.LineItem;
import app.payment.model.Note;
import app.payment.model.Notice;
import app.payment.model.OrderDetails;
import app.payment.model.PaymentAccount;
import app.payment.model.PaymentConfirmation;
import app.payment.model.PaymentIntentParams;
import app.payment.model.PaymentKind;
import app.payment.model.PaymentLine;
import app.payment.model.PaymentMethodCreateParams;
import app.payment.model.PaymentMethodDetails;
import app.payment.model.PaymentSource;
import app.payment.model.PaymentSummary;
import app.payment.model.RecordDetails;
import app.payment.model.RefundResult;
import app.payment.model.ShippingInfo;
import app.payment.model.SubscriptionInfo;
import app.payment.model.TaxCategory;
import app.payment.model.Token;
import app.payment.model.VerificationMethod;
import app.payment.model.VerificationPayload;
import app.payment.model.VerificationStep;
import app.payments2.ChargeState;
import app.payments2.PaymentProfile;
import catalog.CatalogRef;
import forms.FormSnapshot;
import helpers.JsonWriterHelper;
import network.eligibility.ParcelableModel;
import stripe.link.PaymentUtils;
import verification.VerificationArgs;

import android.os.Parcel;
import android.os.Parcelable;

import com.stripe.android.model.BankAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

// Parcelable creator shared by several model classes; kind selects which class is read.
public final class ModelCreator implements Parcelable.Creator {
    /**
     * Fixed after construction and read by both switches. Kinds 0 to 28 pick named types, and
     * every other value, negatives included, falls to the SubscriptionInfo default.
     */
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position just
     * after it. That is what lets nested creators such as ErrorReport.CREATOR or
     * PaymentLine.CREATOR be called mid-read. Arguments written inline in a constructor call are
     * evaluated left to right, so their order is the wire order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // Three strings in a row with no flags; a string written as null simply comes back
                // as null.
                return new SimpleRecord(parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 1: {
                DeviceType deviceType;
                ErrorReport errorReport;
                String name = parcel.readString();
                String s1 = parcel.readString();
                String s2 = parcel.readString();
                String s3 = parcel.readString();
                // A 0 flag means no DeviceType was written and nothing more is read for it.
                // Otherwise the constant name follows, and valueOf throws IllegalArgumentException
                // when it matches no DeviceType constant.
                if (parcel.readInt() == 0) {
                    deviceType = null;
                } else {
                    deviceType = DeviceType.valueOf(parcel.readString());
                }

                String s4 = parcel.readString();
                String s5 = parcel.readString();
                String s6 = parcel.readString();
                String s7 = parcel.readString();
                // The ErrorReport uses the same flag; when present, its own creator consumes its
                // fields before the constructor runs.
                if (parcel.readInt() == 0) {
                    errorReport = null;
                } else {
                    errorReport = ErrorReport.CREATOR.createFromParcel(parcel);
                }

                return new DeviceRecord(name, s1, s2, s3, deviceType, s4, s5, s6, s7, errorReport);
            }
            case 2: {
                String name = parcel.readString();
                String s1 = parcel.readString();
                // Booleans are stored as ints, and any non-zero value, not only 1, reads as true.
                boolean enabled = parcel.readInt() != 0;
                // An int count is followed by that many key and value string pairs, so a count of
                // 2 consumes four strings. A repeated key keeps its first position in the
                // LinkedHashMap but takes the later value. A negative count makes the
                // LinkedHashMap constructor throw IllegalArgumentException.
                int titled = parcel.readInt();
                Map content = new LinkedHashMap(titled);
                for (int i = 0; i != titled; i++) {
                    content.put(parcel.readString(), parcel.readString());
                }

                return new KeyedRecord(name, s1, enabled, content);
            }
            case 3: {
                // Unflagged readParcelable calls resolve the concrete class with FormSnapshot's
                // class loader. ChargeState on the next line has no flag, so it is read every
                // time.
                PaymentAccount model = (PaymentAccount) parcel.readParcelable(FormSnapshot.class.getClassLoader());
                ChargeState uiState = ChargeState.CREATOR.createFromParcel(parcel);
                boolean enabled = parcel.readInt() != 0;
                boolean enabled2 = parcel.readInt() != 0;
                List actions = parcel.createStringArrayList();
                ParcelableModel child = (ParcelableModel) parcel.readParcelable(FormSnapshot.class.getClassLoader());
                String icon = parcel.readString();
                // PaymentProfile and FormHandler are each optional, behind a 0 or non-zero int
                // flag.
                PaymentProfile title = (PaymentProfile) (parcel.readInt() == 0 ? null : PaymentProfile.CREATOR.createFromParcel(parcel));
                FormHandler description = (FormHandler) (parcel.readInt() == 0 ? null : FormHandler.CREATOR.createFromParcel(parcel));
                // Two count-prefixed parcelable lists follow, history first and then members;
                // swapping them would hand each field the other's elements.
                int enabled3 = parcel.readInt();
                List history = new ArrayList<>(enabled3);
                for (int i = 0; i != enabled3; i++) {
                    history.add(parcel.readParcelable(FormSnapshot.class.getClassLoader()));
                }

                int disabled = parcel.readInt();
                List members = new ArrayList<>(disabled);
                for (int i = 0; i != disabled; i++) {
                    members.add(parcel.readParcelable(FormSnapshot.class.getClassLoader()));
                }

                // The last two booleans are read inside the constructor call, after the members
                // list.
                return new FormSnapshot(model, uiState, enabled, enabled2, actions, child, icon, title, description, history, members, parcel.readInt() != 0, parcel.readInt() != 0);
            }
            case 4: {
                // Seven parts in argument order: RetainedComponentBuilder, ErrorSource, a
                // parcelable VerificationArgs, ErrorContext, a Serializable ErrorDetails, an int,
                // then FragmentFactoryConfig. None of them carries a presence flag.
                return new ErrorEnvelope(RetainedComponentBuilder.CREATOR.createFromParcel(parcel), ErrorSource.CREATOR.createFromParcel(parcel), (VerificationArgs) parcel.readParcelable(ErrorEnvelope.class.getClassLoader()), ErrorContext.CREATOR.createFromParcel(parcel), (ErrorDetails) parcel.readSerializable(), parcel.readInt(), FragmentFactoryConfig.CREATOR.createFromParcel(parcel));
            }
            case 5: {
                // A long is read first, then a string. The long takes eight bytes, so reading it
                // as an int would misalign the string.
                return new Amount(parcel.readLong(), parcel.readString());
            }
            case 6: {
                // PaymentKind has no flag, so a null name makes valueOf throw NullPointerException
                // rather than yield null.
                return new PaymentLine(PaymentSource.CREATOR.createFromParcel(parcel), parcel.readInt(), PaymentKind.valueOf(parcel.readString()), parcel.readString());
            }
            case 7: {
                // Six plain strings, consumed in constructor order.
                return new Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 8: {
                // Two strings, a flagged BankAccount.Type, six strings and a flagged
                // BankAccount.Status; each enum is stored by its constant name.
                BankAccount.Type type;
                BankAccount.Status status;
                String s1 = parcel.readString();
                String s2 = parcel.readString();
                if (parcel.readInt() == 0) {
                    type = null;
                } else {
                    type = BankAccount.Type.valueOf(parcel.readString());
                }

                String s3 = parcel.readString();
                String s4 = parcel.readString();
                String s5 = parcel.readString();
                String s6 = parcel.readString();
                String s7 = parcel.readString();
                String s8 = parcel.readString();
                if (parcel.readInt() == 0) {
                    status = null;
                } else {
                    status = BankAccount.Status.valueOf(parcel.readString());
                }

                return new BankAccountDetails(s1, s2, type, s3, s4, s5, s6, s7, s8, status);
            }
            case 9: {
                // A count, then pairs of a name and a boolean int. For instance, count 1 followed
                // by a name and 0 yields one entry mapped to false.
                int flags = parcel.readInt();
                LinkedHashMap values = new LinkedHashMap(flags);
                for (int i = 0; i != flags; i++) {
                    values.put(parcel.readString(), parcel.readInt() != 0);
                }

                return new FlagSet(values);
            }
            case 10: {
                return new PaymentSource(parcel.readString(), parcel.readString());
            }
            case 11: {
                // Each Integer is an int flag plus, when the flag is non-zero, its value. Flag 1
                // then 12 gives 12, while flag 0 consumes a single int and gives null.
                Integer shippingInfo;
                if (parcel.readInt() == 0) {
                    shippingInfo = null;
                } else {
                    shippingInfo = parcel.readInt();
                }

                Integer monthValue = null;
                if (parcel.readInt() == 0) {
                } else {
                    monthValue = parcel.readInt();
                }

                // After the two Integers come ten strings, a required IconType name, an optional
                // ItemCategory, six strings and an optional TaxCategory, all read inside this one
                // call.
                return new CardDetails(shippingInfo, monthValue, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), IconType.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : ItemCategory.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : TaxCategory.valueOf(parcel.readString()));
            }
            case 12: {
                // The CatalogRef is resolved with OrderDetails' class loader before the count of
                // PaymentLine entries is read.
                CatalogRef catalogRef = (CatalogRef) parcel.readParcelable(OrderDetails.class.getClassLoader());
                int id = parcel.readInt();
                List history = new ArrayList<PaymentLine>(id);
                int i = 0;
                // i changes only by what JsonWriterHelper.f returns, so the loop ends once that
                // value equals the count read above; a count of 0 skips the loop.
                while (i != id) {
                    i = JsonWriterHelper.f(PaymentLine.CREATOR, parcel, history, i, 1);
                }

                return new OrderDetails(catalogRef, history);
            }
            case 13: {
                // The IconType name comes first and has no flag. A count then drives a loop whose
                // index moves only by what JsonWriterHelper.e returns.
                IconType accessory = IconType.valueOf(parcel.readString());
                int count = parcel.readInt();
                LinkedHashSet lineItems = new LinkedHashSet(count);
                for (int i = 0; i != count; i = JsonWriterHelper.e(parcel, lineItems, i, 1)) {
                }

                // After the set come a string, two ints, two strings, a flagged Address and a
                // string.
                String id2 = parcel.readString();
                int readInt1 = parcel.readInt();
                int readInt2 = parcel.readInt();
                String s1 = parcel.readString();
                String s2 = parcel.readString();
                Address address = (Address) (parcel.readInt() == 0 ? null : Address.CREATOR.createFromParcel(parcel));
                String s3 = parcel.readString();
                Map map;
                // The outer flag separates null from empty: flag 0 gives null, while flag 1 with
                // count 0 gives an empty map.
                if (parcel.readInt() == 0) {
                    map = null;
                } else {
                    int mapSize = parcel.readInt();
                    map = new LinkedHashMap(mapSize);
                    for (int i = 0; i != mapSize; i++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                }

                return new RecordDetails(accessory, lineItems, id2, readInt1, readInt2, s1, s2, address, s3, map);
            }
            case 14: {
                // PaymentMethodCreateParams and PaymentMethodDetails are both optional, each
                // behind its own flag.
                PaymentMethodCreateParams paymentMethodCreateParams = (PaymentMethodCreateParams) (parcel.readInt() == 0 ? null : PaymentMethodCreateParams.CREATOR.createFromParcel(parcel));
                String id3 = parcel.readString();
                PaymentMethodDetails description = (PaymentMethodDetails) (parcel.readInt() == 0 ? null : PaymentMethodDetails.CREATOR.createFromParcel(parcel));
                String messageId = parcel.readString();
                String title = parcel.readString();
                String account = parcel.readString();
                // Tri-state Boolean: a flag of 0 gives null after one int. Otherwise a second int
                // gives true when non-zero, so ints 1 then 0 give false.
                Boolean usBankAccount = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
                // The remaining fields are read in argument order. The setup-future-usage slot
                // becomes 0 when its flag is 0, and otherwise comes from
                // PaymentUtils.parseSetupFutureUsage applied to the next string.
                return new PaymentIntentParams(paymentMethodCreateParams, id3, description, messageId, title, account, usBankAccount, parcel.readInt() != 0, (ItemHolder) parcel.readParcelable(PaymentIntentParams.class.getClassLoader()), parcel.readString(), (ShippingInfo) (parcel.readInt() == 0 ? null : ShippingInfo.CREATOR.createFromParcel(parcel)), parcel.readInt() == 0 ? 0 : PaymentUtils.parseSetupFutureUsage(parcel.readString()), (ContactDetails) (parcel.readInt() == 0 ? null : ContactDetails.CREATOR.createFromParcel(parcel)), parcel.readString());
            }
            case 15: {
                // The Address here has no flag, unlike in RecordDetails, so it is read every time,
                // before the four strings.
                return new ContactDetails(Address.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 16: {
                // Two strings, a flagged PaymentMethodCreateParams, a string, a boolean, a string,
                // then a flagged ShippingInfo.
                return new PaymentConfirmation(parcel.readString(), parcel.readString(), (PaymentMethodCreateParams) (parcel.readInt() == 0 ? null : PaymentMethodCreateParams.CREATOR.createFromParcel(parcel)), parcel.readString(), parcel.readInt() != 0, parcel.readString(), (ShippingInfo) (parcel.readInt() == 0 ? null : ShippingInfo.CREATOR.createFromParcel(parcel)));
            }
            case 17: {
                // Two strings in constructor order; Notice and Note below read the same shape.
                return new ErrorMessage(parcel.readString(), parcel.readString());
            }
            case 18: {
                return new Notice(parcel.readString(), parcel.readString());
            }
            case 19: {
                // A count, then that many parcelables resolved with ItemList's class loader; the
                // list's capacity is set to the count up front.
                int cachedAppSettingsLoadedAt = parcel.readInt();
                List testDeviceIdApps = new ArrayList<>(cachedAppSettingsLoadedAt);
                for (int i = 0; i != cachedAppSettingsLoadedAt; i++) {
                    testDeviceIdApps.add(parcel.readParcelable(ItemList.class.getClassLoader()));
                }

                return new ItemList(testDeviceIdApps);
            }
            case 20: {
                return new Note(parcel.readString(), parcel.readString());
            }
            case 21: {
                // Map values go through readValue, which reads a type tag before each value, so
                // entries may hold mixed types.
                int values2 = parcel.readInt();
                LinkedHashMap fields = new LinkedHashMap(values2);
                for (int i = 0; i != values2; i++) {
                    fields.put(parcel.readString(), parcel.readValue(ExtraData.class.getClassLoader()));
                }

                // The string read here follows the map on the wire, even though it is the
                // constructor's first argument.
                return new ExtraData(parcel.readString(), fields);
            }
            case 22: {
                return new Token(parcel.readString());
            }
            case 23: {
                // Four strings precede the step count, yet paymentMethodId is passed after the
                // step list, so wire order and argument order differ here.
                String intentId = parcel.readString();
                String status2 = parcel.readString();
                String clientSecret = parcel.readString();
                String paymentMethodId = parcel.readString();
                int captureBeforeMs = parcel.readInt();
                List captureBeforeMsAvailable = new ArrayList<VerificationStep>(captureBeforeMs);
                // As in OrderDetails, the index advances only by what JsonWriterHelper.f returns.
                for (int i = 0; i != captureBeforeMs; i = JsonWriterHelper.f(VerificationStep.CREATOR, parcel, captureBeforeMsAvailable, i, 1)) {
                }

                return new VerificationPayload(intentId, status2, clientSecret, captureBeforeMsAvailable, paymentMethodId, parcel.readString());
            }
            case 24: {
                // VerificationMethod then CheckStatus, each through its own creator; kinds 26 and
                // 25 decode the same enums by name.
                return new VerificationStep(VerificationMethod.CREATOR.createFromParcel(parcel), CheckStatus.CREATOR.createFromParcel(parcel));
            }
            case 25: {
                // The enum is stored by constant name, and an unknown name throws
                // IllegalArgumentException.
                return CheckStatus.valueOf(parcel.readString());
            }
            case 26: {
                return VerificationMethod.valueOf(parcel.readString());
            }
            case 27: {
                // A boolean, a flagged VerificationPayload that reuses that type's creator, then a
                // string.
                return new RefundResult(parcel.readInt() != 0, (VerificationPayload) (parcel.readInt() == 0 ? null : VerificationPayload.CREATOR.createFromParcel(parcel)), parcel.readString());
            }
            case 28: {
                String id4 = parcel.readString();
                String customerId = parcel.readString();
                // The int stored in trialDays serves only as the presence flag for the LineItem
                // and is not kept.
                int trialDays = parcel.readInt();
                LineItem priceId = (LineItem) (trialDays == 0 ? null : LineItem.CREATOR.createFromParcel(parcel));
                // The int in couponId is the list length for the parcelables that follow.
                int couponId = parcel.readInt();
                List freeTrialDays = new ArrayList<>(couponId);
                for (int i = 0; i != couponId; i++) {
                    freeTrialDays.add(parcel.readParcelable(PaymentSummary.class.getClassLoader()));
                }

                boolean promoCodeAllowed = parcel.readInt() != 0;
                // Inside the call come a flagged Integer, three strings and a final boolean, in
                // that order.
                return new PaymentSummary(id4, customerId, priceId, freeTrialDays, promoCodeAllowed, parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }
            default: {
                // Every kind without its own case lands here and reads one BankAccountDetails
                // parcelable with SubscriptionInfo's class loader.
                return new SubscriptionInfo((BankAccountDetails) parcel.readParcelable(SubscriptionInfo.class.getClassLoader()));
            }
        }
    }

    /**
     * Builds an array of length n for the kind's type, with every slot null. The case numbers
     * mirror createFromParcel, so a mismatch would yield arrays whose element type differs from
     * the objects read. A negative n throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int n) {
        switch (kind) {

            case 0: {
                return new SimpleRecord[n];
            }
            case 1: {
                return new DeviceRecord[n];
            }
            case 2: {
                return new KeyedRecord[n];
            }
            case 3: {
                return new FormSnapshot[n];
            }
            case 4: {
                return new ErrorEnvelope[n];
            }
            case 5: {
                return new Amount[n];
            }
            case 6: {
                return new PaymentLine[n];
            }
            case 7: {
                return new Address[n];
            }
            case 8: {
                return new BankAccountDetails[n];
            }
            case 9: {
                return new FlagSet[n];
            }
            case 10: {
                return new PaymentSource[n];
            }
            case 11: {
                return new CardDetails[n];
            }
            case 12: {
                return new OrderDetails[n];
            }
            case 13: {
                return new RecordDetails[n];
            }
            case 14: {
                return new PaymentIntentParams[n];
            }
            case 15: {
                return new ContactDetails[n];
            }
            case 16: {
                return new PaymentConfirmation[n];
            }
            case 17: {
                return new ErrorMessage[n];
            }
            case 18: {
                return new Notice[n];
            }
            case 19: {
                return new ItemList[n];
            }
            case 20: {
                return new Note[n];
            }
            case 21: {
                return new ExtraData[n];
            }
            case 22: {
                return new Token[n];
            }
            case 23: {
                return new VerificationPayload[n];
            }
            case 24: {
                return new VerificationStep[n];
            }
            case 25: {
                return new CheckStatus[n];
            }
            case 26: {
                return new VerificationMethod[n];
            }
            case 27: {
                return new RefundResult[n];
            }
            case 28: {
                return new PaymentSummary[n];
            }
            // Unmatched kinds share SubscriptionInfo, matching the default in createFromParcel.
            default: {
                return new SubscriptionInfo[n];
            }
        }
    }
}

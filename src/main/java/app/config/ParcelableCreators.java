/*
 * Rebuilds many different parcelable types from an android.os.Parcel, with the type chosen by an
 * integer kind that is fixed when the creator is made. createFromParcel switches on kind. Kinds 0
 * to 9, 15 and 16 read a length-bounded body of tagged fields through ParcelReader, keep default
 * values for any tag not seen, and then fill a new object. The remaining kinds read values in a
 * fixed order straight from the parcel, or hand the parcel to a constructor. newArray uses the
 * same kind numbers to allocate a typed array, and in both methods any kind outside 0 to 28 falls
 * through to CaptureRequestHolder.
 */
package app.config;

import app.common.Preconditions;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.payments2.BillingInfo;
import app.payments2.DeadKeyState;
import app.payments2.ShippingInfo;

import app.ui2.ParcelReader;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

import app.icons.IconType;

import app.payload.ParcelablePayload;

import app.checkout.PaymentFailure;
import app.checkout.PaymentError;
import app.checkout.PaymentReady;
import app.checkout.PaymentRequest;
import app.checkout.PaymentResult;

import app.cards.CardDetails;

import app.receipts.ReceiptInfo;
import app.receipts.StatusNone;
import app.receipts.StatusPending;
import app.receipts.StatusError;

import app.actions.ActionInfo;
import app.actions.ActionNone;
import app.actions.ActionLabel;

import app.device.AppInfo;
import app.device.ConnectionInfo;
import app.device.ResultInfo;
import app.device.StatusInfo;
import app.device.DeviceInfo;
import app.device.CaptureRequestHolder;

import app.offers.ProductInfo;
import app.offers.PriceInfo;
import app.offers.Promo;
import app.offers.Discount;
import app.offers.Banner;
import app.offers.Coupon;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object or Object[] and callers
 * must cast; each instance serves exactly one kind.
 */
public final class ParcelableCreators implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * kind is final, so a creator never changes type after construction; a value such as 29 or -1
     * is still accepted and produces CaptureRequestHolder objects and arrays.
     */
    public ParcelableCreators(int kind) { this.kind = kind; }

    /**
     * Reads one object starting at the parcel's current data position and leaves the position just
     * past it, so a caller can read the next value; each case must consume exactly what the writer
     * wrote for that type.
     */
    @Override public final Object createFromParcel(Parcel in) {
        // Every case returns directly, so cases never fall through; only a kind that matches no
        // case reaches the final return.
        switch (kind) {
        case 0: {
            // beginHeader gives the absolute position where this object's body ends, and the loop
            // below stops there, so data after the body is never read as part of this object.
            int end = ParcelReader.beginHeader(in);
            String obfuscatedgaiaid = null;
            String firstname = null;
            String lastname = null;
            String addr1 = null;
            String addr2 = null;
            String city = null;
            String state = null;
            String postalcode = null;
            String countrycode = null;
            boolean iscompanyaddress = false;
            String emailaddress = null;
            // Tags may arrive in any order and any may be missing; a field whose tag never appears
            // keeps its initial value, here null or false.
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                // The cast to char keeps only the low 16 bits of the tag, and those are the field
                // number matched below; the full int tag is still passed to each reader. A tag
                // whose low 16 bits are 7 selects city whatever its upper bits hold.
                switch ((char)tag) {
                case 2: obfuscatedgaiaid = ParcelReader.readStringField(in, tag); break;
                case 3: firstname = ParcelReader.readStringField(in, tag); break;
                case 4: lastname = ParcelReader.readStringField(in, tag); break;
                case 5: addr1 = ParcelReader.readStringField(in, tag); break;
                case 6: addr2 = ParcelReader.readStringField(in, tag); break;
                case 7: city = ParcelReader.readStringField(in, tag); break;
                case 8: state = ParcelReader.readStringField(in, tag); break;
                case 9: postalcode = ParcelReader.readStringField(in, tag); break;
                case 10: countrycode = ParcelReader.readStringField(in, tag); break;
                case 11: iscompanyaddress = ParcelReader.readBooleanField(in, tag); break;
                case 12: emailaddress = ParcelReader.readStringField(in, tag); break;
                // Unrecognized field numbers are skipped rather than rejected; every branch must
                // move the position forward, or the while loop could never reach end.
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            // Runs once the loop exits, against the same end bound returned by beginHeader.
            ParcelReader.checkEnd(in, end);
            // The object is built only after all tags are consumed, so the field order in the
            // parcel does not change the result.
            WalletBillingInfo walletbillinginfo = new WalletBillingInfo();
            walletbillinginfo.obfuscatedGaiaId = obfuscatedgaiaid;
            walletbillinginfo.firstName = firstname;
            walletbillinginfo.lastName = lastname;
            walletbillinginfo.addr1 = addr1;
            walletbillinginfo.addr2 = addr2;
            walletbillinginfo.city = city;
            walletbillinginfo.state = state;
            walletbillinginfo.postalCode = postalcode;
            walletbillinginfo.countryCode = countrycode;
            walletbillinginfo.isCompanyAddress = iscompanyaddress;
            walletbillinginfo.emailAddress = emailaddress;
            return walletbillinginfo;
        }
        case 1: {
            int end = ParcelReader.beginHeader(in);
            String name = null;
            String address1 = null;
            String address2 = null;
            // Stored as an int for this kind and left at 0 when tag 4 is absent.
            int postalcode = 0;
            UserAddress useraddress = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 1: name = ParcelReader.readStringField(in, tag); break;
                case 2: address1 = ParcelReader.readStringField(in, tag); break;
                case 3: address2 = ParcelReader.readStringField(in, tag); break;
                case 4: postalcode = ParcelReader.readIntField(in, tag); break;
                // The nested UserAddress is read through its own CREATOR, which consumes its body
                // before the loop continues with the next tag.
                case 5: useraddress = (UserAddress)ParcelReader.readParcelableField(in, tag, UserAddress.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            AddressInfo addressinfo = new AddressInfo();
            addressinfo.name = name;
            addressinfo.address1 = address1;
            addressinfo.address2 = address2;
            addressinfo.postalCode = postalcode;
            addressinfo.userAddress = useraddress;
            return addressinfo;
        }
        case 2: {
            int end = ParcelReader.beginHeader(in);
            ArrayList routes = null;
            // The only field in this kind that defaults to true: a parcel without tag 2 yields
            // true, while missing tags 3 and 4 yield false and 0.
            boolean canlinksplayengine = true;
            boolean repositorychange = false;
            int changecounter = 0;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                // routes stays null when tag 1 is absent, not an empty list.
                case 1: routes = ParcelReader.readStringListField(in, tag); break;
                case 2: canlinksplayengine = ParcelReader.readBooleanField(in, tag); break;
                case 3: repositorychange = ParcelReader.readBooleanField(in, tag); break;
                case 4: changecounter = ParcelReader.readIntField(in, tag); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            HomeRouteScreen homeroutescreen = new HomeRouteScreen();
            homeroutescreen.routes = routes;
            homeroutescreen.canLinkSplayEngine = canlinksplayengine;
            homeroutescreen.repositoryChange = repositorychange;
            homeroutescreen.changeCounter = changecounter;
            return homeroutescreen;
        }
        // Field numbers for this kind start at 2, so a tag numbered 1 goes to the default branch
        // like any unknown one.
        case 3: {
            int end = ParcelReader.beginHeader(in);
            String googletransactionid = null;
            String merchanttransactionid = null;
            ClientInfoParcel clientinfoparcel = null;
            String payeremail = null;
            WalletBillingInfo walletbillinginfo = null;
            WalletBillingInfo walletbillinginfo2 = null;
            String[] paymentdescriptions = null;
            UserAddress useraddress = null;
            UserAddress useraddress2 = null;
            LineItem[] shoppingcart = null;
            ProfileUiState experiment = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 2: googletransactionid = ParcelReader.readStringField(in, tag); break;
                case 3: merchanttransactionid = ParcelReader.readStringField(in, tag); break;
                case 4: clientinfoparcel = (ClientInfoParcel)ParcelReader.readParcelableField(in, tag, ClientInfoParcel.CREATOR); break;
                case 5: payeremail = ParcelReader.readStringField(in, tag); break;
                // Tags 6 and 7 decode the same type; only the tag number decides which of the two
                // slots receives the value.
                case 6: walletbillinginfo = (WalletBillingInfo)ParcelReader.readParcelableField(in, tag, WalletBillingInfo.CREATOR); break;
                case 7: walletbillinginfo2 = (WalletBillingInfo)ParcelReader.readParcelableField(in, tag, WalletBillingInfo.CREATOR); break;
                case 8: paymentdescriptions = ParcelReader.readStringArrayField(in, tag); break;
                case 9: useraddress = (UserAddress)ParcelReader.readParcelableField(in, tag, UserAddress.CREATOR); break;
                case 10: useraddress2 = (UserAddress)ParcelReader.readParcelableField(in, tag, UserAddress.CREATOR); break;
                case 11: shoppingcart = (LineItem[])ParcelReader.readParcelableArrayField(in, tag, LineItem.CREATOR); break;
                case 12: experiment = (ProfileUiState)ParcelReader.readParcelableField(in, tag, ProfileUiState.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            // The single-letter fields are filled in tag order, a from tag 2 through k from tag
            // 12.
            FullWallet fullwallet = new FullWallet();
            fullwallet.a = googletransactionid;
            fullwallet.b = merchanttransactionid;
            fullwallet.c = clientinfoparcel;
            fullwallet.d = payeremail;
            fullwallet.e = walletbillinginfo;
            fullwallet.f = walletbillinginfo2;
            fullwallet.g = paymentdescriptions;
            fullwallet.h = useraddress;
            fullwallet.i = useraddress2;
            fullwallet.j = shoppingcart;
            fullwallet.k = experiment;
            return fullwallet;
        }
        case 4: {
            int end = ParcelReader.beginHeader(in);
            String description = null;
            String role = null;
            // totalprice is an int left at 0 when tag 4 is missing.
            int totalprice = 0;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 2: description = ParcelReader.readStringField(in, tag); break;
                case 3: role = ParcelReader.readStringField(in, tag); break;
                case 4: totalprice = ParcelReader.readIntField(in, tag); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            LineItem lineitem = new LineItem();
            lineitem.description = description;
            lineitem.role = role;
            lineitem.totalPrice = totalprice;
            return lineitem;
        }
        case 5: {
            int end = ParcelReader.beginHeader(in);
            ArrayList imageurls = null;
            String brandname = null;
            String brandlogoname = null;
            ArrayList brandlogocolors = null;
            // No case handles field number 3 in this kind, so such a tag is skipped.
            boolean plansettingsoff = false;
            String planlogoname = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 2: imageurls = ParcelReader.readStringListField(in, tag); break;
                case 4: brandname = ParcelReader.readStringField(in, tag); break;
                case 5: brandlogoname = ParcelReader.readStringField(in, tag); break;
                case 6: brandlogocolors = ParcelReader.readStringListField(in, tag); break;
                case 7: plansettingsoff = ParcelReader.readBooleanField(in, tag); break;
                case 8: planlogoname = ParcelReader.readStringField(in, tag); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            RetainedComponentBuilder retainedcomponentbuilder = new RetainedComponentBuilder();
            retainedcomponentbuilder.imageUrls = imageurls;
            retainedcomponentbuilder.brandName = brandname;
            retainedcomponentbuilder.brandLogoName = brandlogoname;
            retainedcomponentbuilder.brandLogoColors = brandlogocolors;
            retainedcomponentbuilder.planSettingsOff = plansettingsoff;
            retainedcomponentbuilder.planLogoName = planlogoname;
            return retainedcomponentbuilder;
        }
        case 6: {
            int end = ParcelReader.beginHeader(in);
            String url = null;
            String label = null;
            String tip = null;
            String link = null;
            String cta = null;
            String primarytime = null;
            String secondarytime = null;
            String teritarytime = null;
            String fourthtime = null;
            String fifthtime = null;
            String backgroundcolor = null;
            ProductInfo productinfo = null;
            String color = null;
            PriceInfo floatproductinfo = null;
            int units = 0;
            boolean visible = false;
            // Unlike the other kinds, list fields here start as empty ArrayLists, so OfferDetails
            // gets an empty list rather than null when a list tag is missing; a tag that is
            // present replaces it with whatever the reader returns.
            ArrayList countdowns = new ArrayList();
            ArrayList stockwarnings = new ArrayList();
            ArrayList minamounts = new ArrayList();
            ArrayList scheduletimes = new ArrayList();
            ArrayList carouselitems = new ArrayList();
            ArrayList programinfo = new ArrayList();
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 2: url = ParcelReader.readStringField(in, tag); break;
                case 3: label = ParcelReader.readStringField(in, tag); break;
                case 4: tip = ParcelReader.readStringField(in, tag); break;
                case 5: link = ParcelReader.readStringField(in, tag); break;
                case 6: cta = ParcelReader.readStringField(in, tag); break;
                case 7: primarytime = ParcelReader.readStringField(in, tag); break;
                case 8: secondarytime = ParcelReader.readStringField(in, tag); break;
                case 9: teritarytime = ParcelReader.readStringField(in, tag); break;
                case 10: fourthtime = ParcelReader.readStringField(in, tag); break;
                case 11: fifthtime = ParcelReader.readStringField(in, tag); break;
                // From here the tag numbers interleave ints, strings, lists and nested objects, so
                // tag order and the order of the variable declarations differ; match by name when
                // editing.
                case 12: units = ParcelReader.readIntField(in, tag); break;
                case 13: countdowns = ParcelReader.readParcelableListField(in, tag, Promo.CREATOR); break;
                case 14: productinfo = (ProductInfo)ParcelReader.readParcelableField(in, tag, ProductInfo.CREATOR); break;
                case 15: stockwarnings = ParcelReader.readParcelableListField(in, tag, LatLng.CREATOR); break;
                case 16: backgroundcolor = ParcelReader.readStringField(in, tag); break;
                case 17: color = ParcelReader.readStringField(in, tag); break;
                case 18: minamounts = ParcelReader.readParcelableListField(in, tag, Discount.CREATOR); break;
                case 19: visible = ParcelReader.readBooleanField(in, tag); break;
                case 20: scheduletimes = ParcelReader.readParcelableListField(in, tag, Banner.CREATOR); break;
                case 21: carouselitems = ParcelReader.readParcelableListField(in, tag, Coupon.CREATOR); break;
                case 22: programinfo = ParcelReader.readParcelableListField(in, tag, Banner.CREATOR); break;
                case 23: floatproductinfo = (PriceInfo)ParcelReader.readParcelableField(in, tag, PriceInfo.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            // Arguments are positional and must follow the OfferDetails constructor's order; for
            // example units comes after fifthtime and before countdowns, which is neither tag
            // order nor declaration order.
            return new OfferDetails(url, label, tip, link, cta, primarytime, secondarytime, teritarytime, fourthtime, fifthtime, units, countdowns, productinfo, stockwarnings, backgroundcolor, color, minamounts, visible, scheduletimes, carouselitems, programinfo, floatproductinfo);
        }
        case 7: {
            int end = ParcelReader.beginHeader(in);
            String intersectpublickeyid = null;
            String mycardid = null;
            String[] mywalletpromoids = null;
            String email = null;
            WalletBillingInfo walletbillinginfo = null;
            WalletBillingInfo walletbillinginfo2 = null;
            // The nested arrays of this kind are read with the OfferDetails, PaymentMethodDetails
            // and LineItem creators, so a change to any of those body formats also changes how
            // this kind parses.
            OfferDetails[] offerdetails = null;
            PaymentMethodDetails[] paymentmethoddetails = null;
            UserAddress useraddress = null;
            UserAddress useraddress2 = null;
            LineItem[] lineitem = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 2: intersectpublickeyid = ParcelReader.readStringField(in, tag); break;
                case 3: mycardid = ParcelReader.readStringField(in, tag); break;
                case 4: mywalletpromoids = ParcelReader.readStringArrayField(in, tag); break;
                case 5: email = ParcelReader.readStringField(in, tag); break;
                case 6: walletbillinginfo = (WalletBillingInfo)ParcelReader.readParcelableField(in, tag, WalletBillingInfo.CREATOR); break;
                case 7: walletbillinginfo2 = (WalletBillingInfo)ParcelReader.readParcelableField(in, tag, WalletBillingInfo.CREATOR); break;
                case 8: offerdetails = (OfferDetails[])ParcelReader.readParcelableArrayField(in, tag, OfferDetails.CREATOR); break;
                case 9: paymentmethoddetails = (PaymentMethodDetails[])ParcelReader.readParcelableArrayField(in, tag, PaymentMethodDetails.CREATOR); break;
                case 10: useraddress = (UserAddress)ParcelReader.readParcelableField(in, tag, UserAddress.CREATOR); break;
                case 11: useraddress2 = (UserAddress)ParcelReader.readParcelableField(in, tag, UserAddress.CREATOR); break;
                case 12: lineitem = (LineItem[])ParcelReader.readParcelableArrayField(in, tag, LineItem.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            // The single-letter fields are filled in tag order, a from tag 2 through k from tag
            // 12.
            MaskedWallet maskedwallet = new MaskedWallet();
            maskedwallet.a = intersectpublickeyid;
            maskedwallet.b = mycardid;
            maskedwallet.c = mywalletpromoids;
            maskedwallet.d = email;
            maskedwallet.e = walletbillinginfo;
            maskedwallet.f = walletbillinginfo2;
            maskedwallet.g = offerdetails;
            maskedwallet.h = paymentmethoddetails;
            maskedwallet.i = useraddress;
            maskedwallet.j = useraddress2;
            maskedwallet.k = lineitem;
            return maskedwallet;
        }
        case 8: {
            int end = ParcelReader.beginHeader(in);
            // Both the int and the strings default to 0 or null when their tags are absent.
            int paymentmethod = 0;
            String netintersectrefid = null;
            String publickeyid = null;
            CommonWalletObject commonwalletobject = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 1: paymentmethod = ParcelReader.readIntField(in, tag); break;
                case 2: netintersectrefid = ParcelReader.readStringField(in, tag); break;
                case 3: publickeyid = ParcelReader.readStringField(in, tag); break;
                case 4: commonwalletobject = (CommonWalletObject)ParcelReader.readParcelableField(in, tag, CommonWalletObject.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            // Built through the constructor in tag order 1 to 4, with no field assignments
            // afterwards.
            return new PaymentMethodDetails(paymentmethod, netintersectrefid, publickeyid, commonwalletobject);
        }
        case 9: {
            int end = ParcelReader.beginHeader(in);
            // The holder's pendingIntent is null when tag 1 is absent.
            PendingIntent pendingintent = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 1: pendingintent = (PendingIntent)ParcelReader.readParcelableField(in, tag, PendingIntent.CREATOR); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            IntentHolder intentholder = new IntentHolder();
            intentholder.pendingIntent = pendingintent;
            return intentholder;
        }
        // This kind reads untagged values in a fixed order with no end bound, so the sequence must
        // match the writer exactly; a missing or extra value shifts every later read.
        case 10: {
            ShippingInfo shippinginfo = ShippingInfo.CREATOR.createFromParcel(in);
            // Booleans are stored as ints and any nonzero value is true; for example 2 reads as
            // true and 0 as false.
            boolean firstflag = in.readInt() != 0;
            String firsttext = in.readString();
            // The nested creators read inline from the same parcel and advance its position, so
            // their body formats are part of this kind's format.
            BillingInfo billinginfo = BillingInfo.CREATOR.createFromParcel(in);
            DeadKeyState deadkeystate = DeadKeyState.CREATOR.createFromParcel(in);
            String secondtext = in.readString();
            // Icons are written as a count followed by their enum names.
            int iconcount = in.readInt();
            // A negative count makes the ArrayList constructor throw IllegalArgumentException
            // before any icon is read.
            ArrayList<IconType> icons = new ArrayList<>(iconcount);
            for (int i = 0; i != iconcount; i++) {
                // valueOf throws IllegalArgumentException for a name that is not an IconType
                // constant and NullPointerException for a null string.
                icons.add(IconType.valueOf(in.readString()));
            }
            boolean secondflag = in.readInt() != 0;
            // createStringArrayList returns null when the writer recorded a null list, so strings
            // can be null even though icons never is.
            ArrayList<String> strings = in.createStringArrayList();
            // Constructor arguments follow the read order above exactly.
            return new PaymentRequest(shippinginfo, firstflag, firsttext, billinginfo, deadkeystate, secondtext, icons, secondflag, strings);
        }
        // The PaymentRequest body comes first. It is followed by a presence int and then, only
        // when that int is nonzero, the value: the ints 1 and 42 give 42, while a single 0 gives
        // null and no value int is read.
        case 11: return new PaymentResult(PaymentRequest.CREATOR.createFromParcel(in), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()));
        // readParcelable uses this class's loader to resolve the concrete payload class named in
        // the parcel; a payload written as null comes back as null.
        case 12: return new PaymentReady((ParcelablePayload)in.readParcelable(PaymentReady.class.getClassLoader()));
        // Reads a Java-serialized object; the cast throws ClassCastException if the stored object
        // is not a Throwable.
        case 13: return new PaymentFailure((Throwable)in.readSerializable());
        case 14: return new PaymentError((ParcelablePayload)in.readParcelable(PaymentError.class.getClassLoader()));
        // Tagged body whose three ints default to 0 and whose text defaults to null when the tags
        // are missing.
        case 15: {
            int end = ParcelReader.beginHeader(in);
            int option = 0;
            int secondoption = 0;
            int thirdoption = 0;
            String text = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 1: option = ParcelReader.readIntField(in, tag); break;
                case 2: secondoption = ParcelReader.readIntField(in, tag); break;
                case 3: thirdoption = ParcelReader.readIntField(in, tag); break;
                case 4: text = ParcelReader.readStringField(in, tag); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            // Constructed with 0, then a, b and c are overwritten from tags 1 to 3, so the
            // constructor argument has no effect on those three fields.
            ButtonOptions buttonoptions = new ButtonOptions(0);
            buttonoptions.a = option;
            buttonoptions.b = secondoption;
            buttonoptions.c = thirdoption;
            // text is stored only after Preconditions.checkString returns, so a failing check
            // stops the method before d is set and before anything is returned.
            Preconditions.checkString(text);
            buttonoptions.d = text;
            return buttonoptions;
        }
        case 16: {
            int end = ParcelReader.beginHeader(in);
            // Nine tagged fields; id defaults to 0, active to false and every string to null.
            String countryid = null;
            int id = 0;
            boolean active = false;
            String lastname = null;
            String streetaddress = null;
            String city = null;
            String state = null;
            String postcode = null;
            String country = null;
            while (in.dataPosition() < end) {
                int tag = in.readInt();
                switch ((char)tag) {
                case 1: countryid = ParcelReader.readStringField(in, tag); break;
                case 2: id = ParcelReader.readIntField(in, tag); break;
                case 3: active = ParcelReader.readBooleanField(in, tag); break;
                case 4: lastname = ParcelReader.readStringField(in, tag); break;
                case 5: streetaddress = ParcelReader.readStringField(in, tag); break;
                case 6: city = ParcelReader.readStringField(in, tag); break;
                case 7: state = ParcelReader.readStringField(in, tag); break;
                case 8: postcode = ParcelReader.readStringField(in, tag); break;
                case 9: country = ParcelReader.readStringField(in, tag); break;
                default: ParcelReader.skipUnknownField(in, tag); break;
                }
            }
            ParcelReader.checkEnd(in, end);
            CardDetails carddetails = new CardDetails();
            carddetails.countryId = countryid;
            carddetails.id = id;
            carddetails.active = active;
            carddetails.lastName = lastname;
            carddetails.streetAddress = streetaddress;
            carddetails.city = city;
            carddetails.state = state;
            carddetails.postcode = postcode;
            carddetails.country = country;
            return carddetails;
        }
        // Java evaluates constructor arguments left to right, so the parcel holds the four strings
        // in argument order, followed by a nested ShippingInfo body.
        case 17: return new ReceiptInfo(in.readString(), in.readString(), in.readString(), in.readString(), ShippingInfo.CREATOR.createFromParcel(in));
        // Singletons: only a marker int is stored in the parcel.
        case 18: {
            // The int is read and discarded only to move the position past it; every read returns
            // the same INSTANCE object.
            in.readInt();
            return StatusNone.INSTANCE;
        }
        case 19: {
            in.readInt();
            return StatusPending.INSTANCE;
        }
        case 20: {
            in.readInt();
            return StatusError.INSTANCE;
        }
        // Reads a string, then an IconType constant name, then a nested ShippingInfo, in argument
        // order; an unknown icon name makes valueOf throw.
        case 21: return new ActionInfo(in.readString(), IconType.valueOf(in.readString()), ShippingInfo.CREATOR.createFromParcel(in));
        case 22: {
            // Same marker-int pattern as kinds 18 to 20.
            in.readInt();
            return ActionNone.INSTANCE;
        }
        case 23: return new ActionLabel(in.readString());
        // Kinds 24 to 27 pass the parcel to the class's own constructor, which does all of the
        // reading.
        case 24: return new AppInfo(in);
        case 25: return new ConnectionInfo(in);
        case 26: return new ResultInfo(in);
        case 27: return new StatusInfo(in);
        // Only three ints and four strings come from the parcel, read left to right; the last
        // three constructor arguments are always null, null and false.
        case 28: return new DeviceInfo(in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), null, null, false);
        }
        // Reached by any kind that matches no case above, including negative values.
        return new CaptureRequestHolder(in);
    }

    /**
     * Allocates arrays with the same kind-to-type mapping as createFromParcel; both switches must
     * stay aligned so that an array from newArray can hold the objects createFromParcel returns
     * for the same kind.
     */
    @Override public final Object[] newArray(int size) {
        switch (kind) {
        case 0: return new WalletBillingInfo[size];
        case 1: return new AddressInfo[size];
        case 2: return new HomeRouteScreen[size];
        case 3: return new FullWallet[size];
        case 4: return new LineItem[size];
        case 5: return new RetainedComponentBuilder[size];
        case 6: return new OfferDetails[size];
        case 7: return new MaskedWallet[size];
        case 8: return new PaymentMethodDetails[size];
        case 9: return new IntentHolder[size];
        case 10: return new PaymentRequest[size];
        case 11: return new PaymentResult[size];
        case 12: return new PaymentReady[size];
        case 13: return new PaymentFailure[size];
        case 14: return new PaymentError[size];
        case 15: return new ButtonOptions[size];
        case 16: return new CardDetails[size];
        case 17: return new ReceiptInfo[size];
        case 18: return new StatusNone[size];
        case 19: return new StatusPending[size];
        case 20: return new StatusError[size];
        case 21: return new ActionInfo[size];
        case 22: return new ActionNone[size];
        case 23: return new ActionLabel[size];
        case 24: return new AppInfo[size];
        case 25: return new ConnectionInfo[size];
        case 26: return new ResultInfo[size];
        case 27: return new StatusInfo[size];
        case 28: return new DeviceInfo[size];
        }
        // The same fallback type that createFromParcel uses for an unmatched kind.
        return new CaptureRequestHolder[size];
    }
}

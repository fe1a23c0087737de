/*
 * Builds many Parcelable classes from one Parcelable.Creator: the int type fixed at construction
 * picks, in matching switches, both the array class newArray allocates and the object
 * createFromParcel returns. Values 0 to 28 each map to one class, and any other value maps to
 * MediaDescriptionCompat; PlaylistItem, VideoItem and TrackItem use 1, 2 and 3. Some cases hand
 * the Parcel to the class's own constructor, others read values inline in the writer's order, and
 * cases 7 to 11 loop over tagged fields until an end position. The default case converts a
 * framework MediaDescription into a MediaDescriptionCompat.
 */
package app.parcel;

import state.ParcelState;

import Z6.x_2;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import app.ui2.g6_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once per creator; the same value drives both switches, so the array type from newArray
     * matches the class createFromParcel builds.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Values 0 to 28 pick a specific class; every other value, negative ones included, falls
        // to the default branch and yields MediaDescriptionCompat arrays.
        switch (type) {
            case 0:
                return new ParcelItem[size];
            case 1:
                return new PlaylistItem[size];
            case 2:
                return new VideoItem[size];
            case 3:
                return new TrackItem[size];
            case 4:
                return new model.TextLabel[size];
            case 5:
                return new model.PaymentDetails[size];
            case 6:
                return new extra.ExtraData[size];
            case 7:
                return new Z6.n_2[size];
            case 8:
                return new Z6.o_2[size];
            case 9:
                return new Z6.p_2[size];
            case 10:
                return new Z6.m_2[size];
            case 11:
                return new x_2[size];
            case 12:
                return new auth.RemoteInfo[size];
            case 13:
                return new auth.RemoteRecord[size];
            case 14:
                return new auth.AuthRecord[size];
            case 15:
                return new auth.AuthInfo[size];
            case 16:
                return new auth.ResultWrapper[size];
            case 17:
                return new auth.EmptyResult[size];
            case 18:
                return new auth.ErrorRecord[size];
            case 19:
                return new auth.ErrorWrapper[size];
            case 20:
                return new auth.SessionRecord[size];
            case 21:
                return new auth.CredentialInfo[size];
            case 22:
                return new auth.EmptyToken[size];
            case 23:
                return new auth.SessionWrapper[size];
            case 24:
                return new auth.FailureWrapper[size];
            case 25:
                return new records.ListRecord[size];
            case 26:
                return new records.MapRecord[size];
            case 27:
                return new records.SetRecord[size];
            case 28:
                return new MediaBrowserCompat$MediaItem[size];
            default:
                return new MediaDescriptionCompat[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case must read values in exactly the order and count the writing side put them in.
        // Java evaluates constructor arguments left to right, which keeps the inline readString
        // and readParcelable chains below in that order.
        switch (type) {
            case 0:
                return new ParcelItem(parcel);
            case 1:
                return new PlaylistItem(parcel);
            case 2:
                return new VideoItem(parcel);
            case 3:
                return new TrackItem(parcel);
            case 4:
                return new model.TextLabel(parcel.readString());
            case 5:
                // The first string read becomes the first constructor argument, so swapping the
                // writer's order would swap the two values.
                return new model.PaymentDetails(parcel.readString(), parcel.readString());
            case 6:
                return new extra.ExtraData(parcel);
            case 7: {
                // The loop runs until the data position reaches the end value returned by g6_2.v.
                // Fields may arrive in any order, and a repeated id overwrites the value stored
                // earlier.
                int end = g6_2.v(parcel);
                int code = 0;
                IBinder binder = null;
                String tag = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps the low 16 bits of the header as the field id; for example, a
                    // header of 0x00100002 gives id 2.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = g6_2.r(parcel, header);
                    } else if (fieldId == 2) {
                        binder = g6_2.q(parcel, header);
                    } else if (fieldId == 3) {
                        secondBinder = g6_2.q(parcel, header);
                    } else if (fieldId == 4) {
                        pendingIntent = (PendingIntent) g6_2.e(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 6) {
                        g6_2.u(parcel, header);
                    } else {
                        tag = g6_2.f(parcel, header);
                    }
                }
                g6_2.k(parcel, end);
                // The constructor order differs from the id order: field 3's binder comes before
                // field 4's PendingIntent, and field 6's tag comes last.
                return new Z6.n_2(code, binder, secondBinder, pendingIntent, tag);
            }
            case 8: {
                int end = g6_2.v(parcel);
                ArrayList entries = null;
                LocationRequest locationRequest = null;
                // Stays Long.MAX_VALUE unless field 14 is present.
                long longValue = Long.MAX_VALUE;
                boolean thirdFlag = false;
                boolean secondFlag = false;
                boolean fourthFlag = false;
                boolean firstFlag = false;
                // Example: a parcel holding only fields 1 and 11 yields its LocationRequest, null
                // entries, thirdFlag as read, the other three flags false and longValue
                // Long.MAX_VALUE.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        locationRequest = (LocationRequest) g6_2.e(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 5) {
                        // Field 5 is a list whose elements are built with H6.d_2.CREATOR.
                        entries = g6_2.i(parcel, header, H6.d_2.CREATOR);
                    } else if (fieldId != 8) {
                        if (fieldId != 9) {
                            if (fieldId == 11) {
                                thirdFlag = g6_2.l(parcel, header);
                            } else if (fieldId == 12) {
                                fourthFlag = g6_2.l(parcel, header);
                            } else if (fieldId != 13) {
                                if (fieldId != 14) {
                                    g6_2.u(parcel, header);
                                } else {
                                    longValue = g6_2.s(parcel, header);
                                }
                            } else {
                                // Field 13 is read and discarded
                                g6_2.f(parcel, header);
                            }
                        } else {
                            secondFlag = g6_2.l(parcel, header);
                        }
                    } else {
                        firstFlag = g6_2.l(parcel, header);
                    }
                }
                g6_2.k(parcel, end);
                // The flags are passed in field-id order 8, 9, 11, 12, not in the order their
                // variables are declared; a slip here would silently swap booleans.
                return new Z6.o_2(locationRequest, entries, firstFlag, secondFlag, thirdFlag, fourthFlag, longValue);
            }
            case 9: {
                int end = g6_2.v(parcel);
                IBinder firstBinder = null;
                Z6.o_2 request = null;
                IBinder secondBinder = null;
                IBinder thirdBinder = null;
                PendingIntent pendingIntent = null;
                String tag = null;
                // Unlike case 7, code defaults to 1 when field 1 is absent.
                int code = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = g6_2.r(parcel, header);
                            break;
                        case 2:
                            // Field 2 nests a whole Z6.o_2, read through Z6.o_2.CREATOR.
                            request = (Z6.o_2) g6_2.e(parcel, header, Z6.o_2.CREATOR);
                            break;
                        case 3:
                            firstBinder = g6_2.q(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) g6_2.e(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = g6_2.q(parcel, header);
                            break;
                        case 6:
                            thirdBinder = g6_2.q(parcel, header);
                            break;
                        // Field 7 is treated like any unknown id and is not stored.
                        case 7:
                        default:
                            g6_2.u(parcel, header);
                            break;
                        case 8:
                            tag = g6_2.f(parcel, header);
                            break;
                    }
                }
                g6_2.k(parcel, end);
                // The argument order is code, request, field 3, field 5, PendingIntent, field 6,
                // tag, so the field 6 binder comes after the PendingIntent.
                return new Z6.p_2(code, request, firstBinder, secondBinder, pendingIntent, thirdBinder, tag);
            }
            case 10: {
                int end = g6_2.v(parcel);
                Z6.m_2 inner = null;
                ArrayList entries = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = g6_2.r(parcel, header);
                    } else if (fieldId == 3) {
                        firstText = g6_2.f(parcel, header);
                    } else if (fieldId == 4) {
                        secondText = g6_2.f(parcel, header);
                    } else if (fieldId == 6) {
                        thirdText = g6_2.f(parcel, header);
                    } else if (fieldId == 7) {
                        // Field 7 holds another object of the same type Z6.m_2, read through
                        // Z6.m_2.CREATOR.
                        inner = (Z6.m_2) g6_2.e(parcel, header, Z6.m_2.CREATOR);
                    } else if (fieldId != 8) {
                        // Ids 2 and 5, like any other unlisted id, go to g6_2.u.
                        g6_2.u(parcel, header);
                    } else {
                        entries = g6_2.i(parcel, header, E6.c_2.CREATOR);
                    }
                }
                g6_2.k(parcel, end);
                // The texts go in id order 3, 4, 6, followed by the field 8 list and then the
                // nested field 7 object.
                return new Z6.m_2(code, firstText, secondText, thirdText, entries, inner);
            }
            case 11: {
                int end = g6_2.v(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is kept; without it, status stays null and x_2 is built with null.
                    if (((char) header) != 1) {
                        g6_2.u(parcel, header);
                    } else {
                        status = (Status) g6_2.e(parcel, header, Status.CREATOR);
                    }
                }
                g6_2.k(parcel, end);
                return new x_2(status);
            }
            case 12:
                // The int before the last string is a presence flag. A 0 means null; any other
                // value means a second int follows and is boxed.
                return new auth.RemoteInfo(parcel.readString(), parcel.readString(), (model.ResourceRef) parcel.readParcelable(auth.RemoteInfo.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
            case 13:
                return new auth.RemoteRecord(parcel.readString(), parcel.readString(), (model.ResourceRef) parcel.readParcelable(auth.RemoteRecord.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
            case 14:
                // The final int maps 0 to false and any other value to true; case 15 reads the
                // same layout.
                return new auth.AuthRecord(parcel.readString(), parcel.readString(), parcel.readString(), (model.ResourceRef) parcel.readParcelable(auth.AuthRecord.class.getClassLoader()), parcel.readInt() != 0);
            case 15:
                return new auth.AuthInfo(parcel.readString(), parcel.readString(), parcel.readString(), (model.ResourceRef) parcel.readParcelable(auth.AuthInfo.class.getClassLoader()), parcel.readInt() != 0);
            case 16:
                return new auth.ResultWrapper((auth.TokenRef) parcel.readParcelable(auth.ResultWrapper.class.getClassLoader()));
            case 17:
                // The int is read only to move past it; its value is ignored and the shared
                // INSTANCE is returned, so every read yields the same object.
                parcel.readInt();
                return auth.EmptyResult.INSTANCE;
            case 18:
                return new auth.ErrorRecord((ParcelState) parcel.readParcelable(auth.ErrorRecord.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                // The Throwable comes back through Java serialization, so it must have been
                // written with writeSerializable.
                return new auth.ErrorWrapper((Throwable) parcel.readSerializable());
            case 20:
                // Each optional part is preceded by an int flag. ProfileInfo is read only when its
                // flag is non-zero, and CredentialInfo likewise; left-to-right argument evaluation
                // keeps each flag paired with its body.
                return new auth.SessionRecord((ParcelState) parcel.readParcelable(auth.SessionRecord.class.getClassLoader()), (auth.ProfileInfo) (parcel.readInt() == 0 ? null : auth.ProfileInfo.CREATOR.createFromParcel(parcel)), (auth.CredentialInfo) (parcel.readInt() != 0 ? auth.CredentialInfo.CREATOR.createFromParcel(parcel) : null));
            case 21:
                return new auth.CredentialInfo(parcel.readString(), parcel.readString(), parcel.readString());
            case 22:
                // Same pattern as case 17, returning EmptyToken.INSTANCE.
                parcel.readInt();
                return auth.EmptyToken.INSTANCE;
            case 23:
                // There is no presence flag here: the wrapped SessionRecord is read inline through
                // SessionRecord.CREATOR, so the payload must always contain one.
                return new auth.SessionWrapper(auth.SessionRecord.CREATOR.createFromParcel(parcel));
            case 24:
                return new auth.FailureWrapper((Throwable) parcel.readSerializable());
            case 25:
                return new records.ListRecord(parcel);
            case 26:
                return new records.MapRecord(parcel);
            case 27:
                return new records.SetRecord(parcel);
            case 28:
                return new MediaBrowserCompat$MediaItem(parcel);
            default: {
                // The SDK level only matters later, when the extras carry no media URI.
                int sdkInt = Build.VERSION.SDK_INT;
                // The framework MediaDescription is read first. If it comes back null, the method
                // returns null instead of a MediaDescriptionCompat.
                Object descriptionObject = MediaDescription.CREATOR.createFromParcel(parcel);
                Uri uri = null;
                Object result = null;
                if (descriptionObject != null) {
                    MediaDescription mediaDescription = (MediaDescription) descriptionObject;
                    String mediaId = android.support.v4.media.a_2.g(mediaDescription);
                    CharSequence title = android.support.v4.media.a_2.i(mediaDescription);
                    CharSequence subtitle = android.support.v4.media.a_2.h(mediaDescription);
                    CharSequence description = android.support.v4.media.a_2.c(mediaDescription);
                    Bitmap iconBitmap = android.support.v4.media.a_2.e(mediaDescription);
                    Uri iconUri = android.support.v4.media.a_2.f(mediaDescription);
                    Bundle bundle = android.support.v4.media.a_2.d(mediaDescription);
                    if (bundle != null) {
                        bundle = android.support.v4.media.session.b_2.g(bundle);
                    }
                    // The media URI may travel inside the extras bundle
                    Uri mediaUri;
                    if (bundle != null) {
                        mediaUri = (Uri) bundle.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    if (mediaUri != null) {
                        // Trace: extras holding only the URI and the flag key (size 2) collapse to
                        // a null bundle. When other keys are present, both helper keys are removed
                        // and the rest is kept.
                        if (bundle.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && bundle.size() == 2) {
                            bundle = null;
                        } else {
                            bundle.remove("android.support.v4.media.description.MEDIA_URI");
                            bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    if (mediaUri == null) {
                        // With no URI in the extras, API 23 and higher take it from
                        // android.support.v4.media.b_2.a; below 23 it stays null.
                        if (sdkInt >= 23) {
                            uri = android.support.v4.media.b_2.a(mediaDescription);
                            result = uri;
                        }
                        mediaUri = uri;
                    }
                    MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, description,
                            iconBitmap, iconUri, bundle, mediaUri);
                    result = compat;
                    compat.i = mediaDescription;
                }
                // result is null only when the framework description was null.
                return result;
            }
        }
    }
}

package ui.dropdown;

import android.os.Build;
import android.os.Parcelable;
import android.view.Window;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f8_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.u8_2;

import app.camera.compose.J2_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class DescriptorFactory {
    public static int faceSizeSum(int i, int i2, int i3) {
        return f8_2.q(i) + i2 + i3;
    }

    /**
     * Codes 1, 2 and 3 give "Automatic", "Never" and "Full". Any other code throws a
     * NullPointerException through throw null.
     */
    public static String addressCollectionModeName(int i) {
        if (i != 1) {
            if (i == 2) {
                return "Never";
            }
            if (i == 3) {
                return "Full";
            }
            throw null;
        }
        return "Automatic";
    }

    /**
     * Same codes as above, but 3 gives "Always". Other codes throw a NullPointerException.
     */
    public static String collectionModeName(int i) {
        if (i != 1) {
            if (i == 2) {
                return "Never";
            }
            if (i == 3) {
                return "Always";
            }
            throw null;
        }
        return "Automatic";
    }

    /**
     * The insets controller gets the flag first. On API 29 and later, contrast enforcement is
     * turned on. When z is set and the controller is missing or its a.b() is false, the color goes
     * through d6.d_2.b before use. A null window leaves the bar untouched.
     */
    public static void setNavigationBarColor(d6.b_2 controller, long j, boolean z) {
        d6.c_2 colorTransform = d6.d_2.b;
        d6.a_2 systemUi = (d6.a_2) controller;
        s2.I0_2 insetsController = systemUi.b;
        if (insetsController != null) {
            insetsController.a.e(z);
        }
        int i = Build.VERSION.SDK_INT;
        Window window = systemUi.a;
        if (i >= 29 && window != null) {
            window.setNavigationBarContrastEnforced(true);
        }
        if (window != null) {
            if (z && (insetsController == null || !insetsController.a.b())) {
                j = ((d1.s_2) colorTransform.invoke(new d1.s_2(j))).a;
            }
            window.setNavigationBarColor(app.lambda.N_2.I(j));
        }
    }

    /**
     * Works like the navigation bar version, but checks a.c() and makes no contrast call.
     */
    public static void setStatusBarColor(d6.b_2 controller, long j, boolean z) {
        d6.c_2 colorTransform = d6.d_2.b;
        d6.a_2 systemUi = (d6.a_2) controller;
        s2.I0_2 statusBarState = systemUi.b;
        if (statusBarState != null) {
            statusBarState.a(z);
        }
        Window window = systemUi.a;
        if (window != null) {
            if (z) {
                if (statusBarState == null || !statusBarState.a.c()) {
                    j = ((d1.s_2) colorTransform.invoke(new d1.s_2(j))).a;
                }
            }
            window.setStatusBarColor(app.lambda.N_2.I(j));
        }
    }

    /**
     * Unlike collectionModeName, an unknown code returns the text "null" instead of throwing.
     */
    public static String collectionModeString(int i) {
        if (i != 1) {
            if (i != 2) {
                return i != 3 ? "null" : "Always";
            }
            return "Never";
        }
        return "Automatic";
    }

    /**
     * Reverses collectionModeString for 1 to 3, so collectionModeValueOf("Always") returns 3. A
     * null name throws a NullPointerException and any other name an IllegalArgumentException.
     * "Full" is not accepted.
     */
    public static int collectionModeValueOf(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("Automatic")) {
            return 1;
        }
        if (str.equals("Never")) {
            return 2;
        }
        if (str.equals("Always")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.".concat(str));
    }

    public static void applyWithFlag(d1.q_2 target, app.lambda.K_2 value) {
        target.o(value, 1);
    }

    /**
     * Bit 128 is always set. For example, combineFlags(1, 2, 4, 8) returns 143.
     */
    public static int combineFlags(int i, int i2, int i3, int i4) {
        return i | i2 | i3 | 128 | i4;
    }

    /**
     * Keeps only bits 128 and 256. For example, 200 becomes 128.
     */
    public static int maskUpperBits(int i) {
        return i & 384;
    }

    /**
     * Returns either 64 or 0.
     */
    public static int maskBit6(int i) {
        return i & 64;
    }

    public static int barcodeSizeSum(int i, int i2, int i3) {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.O_2.L(i) + i2 + i3;
    }

    public static int barcodeSizeSumOfThree(int i, int i2, int i3, int i4) {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.O_2.L(i) + i2 + i3 + i4;
    }

    /**
     * Int arithmetic that wraps on overflow. An empty list hashes to 1, so hashWithList(2, 31,
     * empty) is (1 + 2) * 31 = 93.
     */
    public static int hashWithList(int i, int i2, List list) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * The entry is configured with k before it is returned.
     */
    public static Ig.z_2 createConfigured(String str, int i, String str2, boolean z) {
        Ig.z_2 entry = new Ig.z_2(str, i);
        entry.k(str2, z);
        return entry;
    }

    /**
     * The tag is added before f() builds the result.
     */
    public static J8.c_2 buildWithFaceTag(int i, io.sentry.R0_2 builder) {
        builder.D(new com.google.android.gms.internal.mlkit_vision_face_bundled.z_2(i));
        return builder.f();
    }

    public static Uf.g_2 localeEntryPair(String str, String str2, String str3, String str4) {
        return J2_2.b(str4, new LocaleEntry(str, str2, str3));
    }

    public static com.google.android.gms.internal.mlkit_vision_face_bundled.z_2 createFaceTag(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new com.google.android.gms.internal.mlkit_vision_face_bundled.z_2(i);
    }

    public static d7.a_2 createGenericTag(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new d7.a_2(i);
    }

    public static app.camera.compose.A_2 createEncoderTag(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new app.camera.compose.A_2(i);
    }

    /**
     * The calls run in this order, and the value is read last.
     */
    public static Object readComposerValue(L0.q_2 composer, boolean z, int i) {
        composer.t(z);
        composer.a0(i);
        return composer.P();
    }

    public static String appendClassName(Class type, StringBuilder builder, String str) {
        builder.append(type.getName());
        builder.append(str);
        return builder.toString();
    }

    public static String concatException(String str, Exception e) {
        return new StringBuilder(str).append(e).toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static HashMap faceTagMap(Class type, com.google.android.gms.internal.mlkit_vision_face_bundled.z_2 tag) {
        HashMap map = new HashMap<>();
        map.put(type, tag);
        return map;
    }

    public static HashMap genericTagMap(Class type, d7.a_2 tag) {
        HashMap map = new HashMap<>();
        map.put(type, tag);
        return map;
    }

    public static HashMap encoderTagMap(Class type, app.camera.compose.A_2 tag) {
        HashMap map = new HashMap<>();
        map.put(type, tag);
        return map;
    }

    public static tf.i_2 wrapLazy(dh.e_2 source, int i) {
        return tf.c_2.c(new dh.b_2(source, i, 1));
    }

    // The checkNull* helpers throw when given anything but null.
    public static void checkNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void checkNullBarcodeEntry(com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2 entry) {
        if (entry != null) {
            throw new ClassCastException();
        }
    }

    public static void checkNullFaceEntry(u8_2 entry) {
        if (entry != null) {
            throw new ClassCastException();
        }
    }

    public static void appendFour(StringBuilder builder, String str, String str2, String str3, String str4) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }
}

/*
 * Holds only static helpers: collection-mode name conversions, bit-flag masks, small string and
 * map builders, a composer-reading helper, and many differently named delegations to
 * encoding.FieldProperties. The class has no fields, so each result comes from the arguments and
 * the calls it delegates to.
 */
package ui.dropdown;

import android.os.Build;
import android.os.Parcelable;
import android.view.Window;

import app.camera.compose.J2_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class DescriptorFactory {

    /**
     * Maps 1, 2 and 3 to "Automatic", "Never" and "Full", and any other value reaches throw null,
     * which raises a NullPointerException. Because 3 gives "Full" here, this output is not a name
     * collectionModeValueOf accepts.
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
     * Same mapping but with 3 as "Always", which makes it the inverse of collectionModeValueOf for
     * 1 to 3. Any other value throws a NullPointerException.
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
     * Never throws: any value outside 1 to 3 yields the text "null", not a null reference.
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
     * Matching is exact and case-sensitive, so "never" falls through to the
     * IllegalArgumentException, whose message ends with the given text.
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

    /**
     * Bit 128 is always set: combineFlags(1, 2, 4, 8) gives 1|2|4|8|128 = 143, and bits shared by
     * several arguments count once.
     */
    public static int combineFlags(int i, int i2, int i3, int i4) {
        return i | i2 | i3 | 128 | i4;
    }

    /**
     * 384 is 128 + 256, so only those two bits survive: 400 (256 + 128 + 16) gives 384.
     */
    public static int maskUpperBits(int i) {
        return i & 384;
    }

    /**
     * Keeps only the 64 bit: 100 (64 + 32 + 4) gives 64, and 63 gives 0.
     */
    public static int maskBit6(int i) {
        return i & 64;
    }

    /**
     * Adds i to the list's hash before multiplying by i2, and int overflow wraps. A list hashing
     * to 10 with i = 3 and i2 = 31 gives 403.
     */
    public static int hashWithList(int i, int i2, List list) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * The fourth argument goes to J2_2.b first, followed by a LocaleEntry built from the first
     * three arguments in their given order.
     */
    public static kotlin.Pair localeEntryPair(String str, String str2, String str3, String str4) {
        return J2_2.b(str4, new LocaleEntry(str, str2, str3));
    }

    public static app.camera.compose.A_2 createEncoderTag(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new app.camera.compose.A_2(i);
    }

    /**
     * Calls t, a0 and P in that order on the same wrapped composer and returns what P returns.
     */
    public static Object readComposerValue(androidx.compose.runtime.Composer $composer, boolean z, int i) {
        runtime.ComposerImpl composer = runtime.ComposerImpl.of($composer);
        composer.t(z);
        composer.a0(i);
        return composer.P();
    }

    /**
     * Returns the builder's whole content, including anything already in it; a nested class's name
     * reads like Outer$Inner.
     */
    public static String appendClassName(Class type, StringBuilder builder, String str) {
        builder.append(type.getName());
        builder.append(str);
        return builder.toString();
    }

    /**
     * Appends the exception's toString, so "failed: " with an IOException of message x gives
     * "failed: java.io.IOException: x".
     */
    public static String concatException(String str, Exception e) {
        return new StringBuilder(str).append(e).toString();
    }

    /**
     * Returns everything in the builder afterwards: a builder holding "a" with 5 and ',' gives
     * "a5,".
     */
    public static String appendIntAndChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    /**
     * A null str throws when the builder is created, while a null str2 or str3 is appended as the
     * text "null".
     */
    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static HashMap encoderTagMap(Class type, app.camera.compose.A_2 tag) {
        HashMap map = new HashMap<>();
        map.put(type, tag);
        return map;
    }

    // The checkNull* helpers throw when given anything but null.
    public static void checkNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Appends the four strings in argument order, with any null appended as "null".
     */
    public static void appendFour(StringBuilder builder, String str, String str2, String str3, String str4) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }

    // Property maps of encoder field descriptors, built one field after another by the
    // registrars (encoding.FieldProperties): a map of one property under its annotation type, and
    // the next field's property once a field is complete.
    public static HashMap annotate(Class type, Object property) {
        // All eleven (Class, Object) helpers in this group make this identical call, so any of
        // them gives the same map for the same arguments.
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap attach(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap create(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap describe(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap descriptor(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap newDescriptor(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap of(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap propertyMap(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap singletonMapOfHolder(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap singletonTypeMap(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    public static HashMap withProperty(Class type, Object property) {
        return encoding.FieldProperties.of(type, property);
    }

    /**
     * The eleven (HashMap, int) helpers from here down all make this same next call with the given
     * tag.
     */
    public static Object createNumericHolder(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object createPayloadHolder(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object indexed(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object nest(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object nextProperty(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object nextTag(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object tagged(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object withIndex(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object withTag(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    public static Object wrap(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    /**
     * This overload shares its name with the (Class, Object) withProperty; the argument types
     * decide which one runs.
     */
    public static Object withProperty(HashMap properties, int tag) {
        return encoding.FieldProperties.next(properties, tag);
    }

    // The same helpers under the other names their callers use.
    public static Object configureAndGet(androidx.compose.runtime.Composer composer, boolean z, int i) {
        return readComposerValue(composer, z, i);
    }

    public static Object remember(androidx.compose.runtime.Composer composer, boolean z, int i) {
        return readComposerValue(composer, z, i);
    }

    public static StringBuilder startBuilder(String str, String str2, String str3) {
        return builderOf(str, str2, str3);
    }

    public static void appendPairs(StringBuilder builder, String str, String str2, String str3, String str4) {
        appendFour(builder, str, str2, str3, str4);
    }
}

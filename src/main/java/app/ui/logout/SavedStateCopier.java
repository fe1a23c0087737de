/*
 * Builds a map of values and copies saved-state entries into it. Only booleans, bytes, ints,
 * longs, floats, doubles, strings and arrays of these are accepted. Primitive arrays are converted
 * to new boxed arrays, and any other type is rejected. One constructor seeds the map from a set of
 * service holders. The other only chooses the map's initial size.
 */
package app.ui.logout;

import effects.EffectEnv;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import v4.Bundles;

public final class SavedStateCopier implements EffectEnv {

    /**
     * Raw map that can hold Class keys from the set constructor and String keys from copyFrom side
     * by side.
     */
    public final HashMap values;

    /**
     * Every holder writes under the same LogoutAlert.class key, so the map keeps the service of
     * the last holder the set's iterator returns; an empty set leaves the map empty.
     */
    public SavedStateCopier(Set set) {
        values = new HashMap<>();
        for (ServiceHolder serviceHolder : (Set<ServiceHolder>) set) {
            values.put(LogoutAlert.class, serviceHolder.service);
        }
    }

    /**
     * Entries overwrite existing keys, and keys absent from the source stay untouched. A
     * non-string key throws ClassCastException, and entries copied before an exception are not
     * rolled back.
     */
    public void copyFrom(HashMap hashMap) {
        // Primitive arrays are stored boxed; other supported types are stored as they are.
        for (Map.Entry entry : (Set<Map.Entry>)hashMap.entrySet()) {
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            
            // A null value still creates the key, mapped to null.
            if (value == null) {
                values.put(key, (String)null);
            } else {
                Class klass = value.getClass();
                // Matching is by exact class, so for example an Object[] holding strings, a Short
                // or a char[] falls through to the exception below.
                if (klass == Boolean.class ||
                    klass == Byte.class ||
                    klass == Integer.class ||
                    klass == Long.class ||
                    klass == Float.class ||
                    klass == Double.class ||
                    klass == String.class ||
                    klass == Boolean[].class ||
                    klass == Byte[].class ||
                    klass == Integer[].class ||
                    klass == Long[].class ||
                    klass == Float[].class ||
                    klass == Double[].class ||
                    klass == String[].class
                ) {
                    values.put(key, value);
                } else if (klass == boolean[].class) {
                    boolean[] valueArray = (boolean[]) value;
                    String tag = Bundles.TAG;
                    // Worked example for the arrays below: a boolean[] {true, false} becomes a new
                    // Boolean[] {true, false}, so later writes to the source array do not reach
                    // the map.
                    Boolean[] boxedBooleanArray = new Boolean[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedBooleanArray[index] = valueArray[index];
                    }
                    values.put(key, boxedBooleanArray);
                } else if (klass == byte[].class) {
                    byte[] valueArray = (byte[]) value;
                    String tag = Bundles.TAG;
                    Byte[] boxedByteArray = new Byte[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedByteArray[index] = valueArray[index];
                    }
                    values.put(key, boxedByteArray);
                } else if (klass == int[].class) {
                    int[] valueArray = (int[]) value;
                    String tag = Bundles.TAG;
                    Integer[] boxedIntegerArray = new Integer[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedIntegerArray[index] = valueArray[index];
                    }
                    values.put(key, boxedIntegerArray);
                } else if (klass == long[].class) {
                    long[] valueArray = (long[]) value;
                    String tag = Bundles.TAG;
                    Long[] boxedLongArray = new Long[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedLongArray[index] = valueArray[index];
                    }
                    values.put(key, boxedLongArray);
                } else if (klass == float[].class) {
                    float[] valueArray = (float[]) value;
                    String tag = Bundles.TAG;
                    Float[] boxedFloatArray = new Float[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedFloatArray[index] = valueArray[index];
                    }
                    values.put(key, boxedFloatArray);
                } else if (klass == double[].class) {
                    double[] valueArray = (double[]) value;
                    String tag = Bundles.TAG;
                    Double[] boxedDoubleArray = new Double[valueArray.length];
                    for (int index = 0; index < valueArray.length; index++) {
                        boxedDoubleArray[index] = valueArray[index];
                    }
                    values.put(key, boxedDoubleArray);
                } else {
                    // Any unsupported type stops the copy at this key.
                    throw new IllegalArgumentException("Key " + key + "has invalid type " + klass);
                }
            }
        }
    }

    /**
     * Variant 2 uses the default initial capacity and every other value uses 3; either way the map
     * starts empty and grows as needed.
     */
    public SavedStateCopier(int variant) {
        switch (variant) {
            case 2:
                values = new HashMap<>();
                return;
            default:
                values = new HashMap<>(3);
                return;
        }
    }
}

/*
 * Exposes the running platform's SDK level as a nullable Integer, worked out once when the class
 * loads.
 */
package buildinfo;

public abstract class AndroidSdkVersion {
    public static final Integer sdkVersion;

    // Read reflectively so that the value is simply null where android.os.Build is missing.
    static {
        Integer result = null;

        Integer value;
        try {
            Class versionClass = Class.forName("android.os.Build$VERSION");
            Object field = versionClass.getField("SDK_INT").get((Object) null);
            // A field value that is not an Integer gives null instead of failing.
            if (field instanceof Integer) {
                value = (Integer) field;
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }

        // Zero and negative values also count as unknown: for example, an SDK_INT of 0 leaves
        // sdkVersion null.
        if (value != null && value.intValue() > 0) {
            result = value;
        }

        sdkVersion = result;
    }
}

/*
 * SerialKind subtype with nine shared instances, each a distinct object.
 */
package serialization.descriptors;

public final class NumericKind extends SerialKind {

    public static final NumericKind INSTANCE_9;
    public static final NumericKind INSTANCE_1;
    /**
     * INSTANCE_8 is set by its field initializer, which runs before the static block because it
     * comes first in text order. The block then fills the other eight.
     */
    public static final NumericKind INSTANCE_8 = new NumericKind();
    public static final NumericKind INSTANCE_2;
    public static final NumericKind INSTANCE_7;
    public static final NumericKind INSTANCE_3;
    public static final NumericKind INSTANCE_6;
    public static final NumericKind INSTANCE_4;
    public static final NumericKind INSTANCE_5;

    static {
        NumericKind numericKind = new NumericKind();
        INSTANCE_1 = numericKind;
        NumericKind numericKind2 = new NumericKind();
        INSTANCE_2 = numericKind2;
        NumericKind numericKind3 = new NumericKind();
        INSTANCE_3 = numericKind3;
        NumericKind numericKind4 = new NumericKind();
        INSTANCE_4 = numericKind4;
        NumericKind numericKind5 = new NumericKind();
        INSTANCE_5 = numericKind5;
        NumericKind numericKind6 = new NumericKind();
        INSTANCE_6 = numericKind6;
        NumericKind numericKind7 = new NumericKind();
        INSTANCE_7 = numericKind7;
        // INSTANCE_8 is skipped here because it already has its value, and a final field allows
        // exactly one assignment.
        NumericKind numericKind9 = new NumericKind();
        INSTANCE_9 = numericKind9;
    }
}

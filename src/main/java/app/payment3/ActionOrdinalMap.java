/*
 * Builds a five-entry int table once, when the class loads, and exposes it as actionOrdinals.
 */
package app.payment3;


public abstract class ActionOrdinalMap {
    public static final int[] actionOrdinals;

    // Switch table: maps each constant's index to its case number.
    static {
        // Every slot from 0 to 4 is filled, so no entry is left at 0; for example,
        // actionOrdinals[3] is 2 and actionOrdinals[1] is 3.
        int[] ordinals = new int[5];

        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}

        try {
            ordinals[3] = 2;
        } catch (NoSuchFieldError e) {}

        try {
            ordinals[1] = 3;
        } catch (NoSuchFieldError e) {}

        try {
            ordinals[2] = 4;
        } catch (NoSuchFieldError e) {}

        try {
            ordinals[4] = 5;
        } catch (NoSuchFieldError e) {}

        actionOrdinals = ordinals;
    }
}

package app.ride.ui;

import geometry.PackedOffsets;

public abstract class ConstantTimeKt {
    // Packs the bits of the first float into the high 32 bits and the second into the low 32 bits.
    public static final long packFloatPair(float f, float f2) {
        long high = Float.floatToRawIntBits(f);
        long packed = ((long) Float.floatToRawIntBits(f2)) & 4294967295L | high << 32;
        int unspecified = PackedOffsets.unspecified;
        return packed;
    }

    // Maps a 6-bit value to its URL-safe Base64 character without branching.
    public static byte selectByte(int i) {
        // Ranges: 0-25 add 65, 26-51 add 71, 52-61 subtract 4, 62 gives 45 and 63 gives 95. For
        // example, 30 becomes 101. For inputs 0..63 exactly one mask is 1.
        int iLessThanMask = lessThanMask(i, 26);
        int iGreaterThanMask = lessThanMask(i, 52) & greaterThanMask(i, 25);
        int iGreaterThanMask2 = greaterThanMask(i, 51) & lessThanMask(i, 62);
        int iEqualMask = equalMask(i, 62);
        int iEqualMask2 = equalMask(i, 63);
        return (byte) ((select(iEqualMask, 45, 0) | select(iEqualMask2, 95, 0) | select(iLessThanMask, i + 65, 0) | select(iGreaterThanMask, i + 71, 0)) | select(iGreaterThanMask2, i - 4, 0));
    }

    public static int equalMask(int i, int i2) {
        int i3 = i ^ i2;
        // Java uses only the low five bits of an int shift count, so >>> 63 acts as >>> 31. The
        // result is 1 only when the two values are equal.
        return (~i3 & (i3 - 1)) >>> 63;
    }

    public static int greaterThanMask(int i, int i2) {
        // Subtracting in long avoids overflow. The sign bit gives 1 when i > i2, otherwise 0.
        return (int) (((long) i2 - i) >>> 63);
    }

    public static int lessThanMask(int i, int i2) {
        return (int) (((long) i - i2) >>> 63);
    }

    public static int select(int i, int i2, int i3) {
        // Returns i2 when i is 1 and i3 when i is 0.
        return i2 ^ ((i3 ^ i2) & (i - 1));
    }
}

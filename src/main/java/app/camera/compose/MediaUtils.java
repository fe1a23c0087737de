package app.camera.compose;

import java.util.LinkedHashMap;

public abstract class MediaUtils {
    // sized so that the expected number of entries fits without rehashing
    public static LinkedHashMap createLinkedHashMap(int i10) {
        // Sizes the map for the default 0.75 load factor, so i10 entries fit without a resize; for
        // example, 12 gives capacity 17. Very large counts cap at Integer.MAX_VALUE.
        return new LinkedHashMap<>(i10 < 3 ? i10 + 1 : i10 < 1073741824 ? (int) (i10 / 0.75F + 1.0F) : Integer.MAX_VALUE);
    }

    public static long parseTimestamp(androidx.media3.common.util.ParsableByteArray data, int position, int pid) {
        data.setPosition(position);
        if (data.bytesLeft() < 5) {
            // Fewer than 5 bytes left cannot hold the header plus adaptation length; the long
            // minimum plus one marks no timestamp.
            return -9223372036854775807L;
        }
        int header = data.readInt();
        // transport error indicator set
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // packet belongs to another PID
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // adaptation field present, long enough and flagged as carrying a clock reference
        if ((header & 0x20) != 0 && data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7 && (data.readUnsignedByte() & 0x10) == 16) {
            byte[] clockBytes = new byte[6];
            data.readBytes(clockBytes, 0, 6);
            // 33-bit clock reference base
            return (clockBytes[0] & 0xffL) << 25 | (clockBytes[1] & 0xffL) << 17 | (clockBytes[2] & 0xffL) << 9
                    | (clockBytes[3] & 0xffL) << 1 | (clockBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }
}

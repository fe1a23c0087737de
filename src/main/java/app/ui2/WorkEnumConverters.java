/*
 * Static converters between stored integers and the 1-based codes used for backoff policy, network
 * type, out-of-quota policy and work state. It also decodes a serialized set of WorkManager
 * content URI triggers and provides index checks that build IndexOutOfBoundsException messages.
 * Each method stands alone, except that checkPositionIndexes uses positionIndexMessage to word its
 * failures.
 */
package app.ui2;

import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.LinkedHashSet;

public abstract class WorkEnumConverters {

    /**
     * The expected byte layout is an int count followed by that many pairs of a UTF URI string and
     * a boolean. An empty array returns an empty set without opening any stream.
     */
    public static final LinkedHashSet deserializeUriTriggers(byte[] bytes) {
        LinkedHashSet triggers = new LinkedHashSet();
        if (bytes.length == 0) {
            return triggers;
        }

        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        try {
            try {
                ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                try {
                    int count = objectStream.readInt();

                    // A zero or negative count leaves the set empty.
                    for (int index = 0; index < count; ++index) {
                        Uri uri = Uri.parse(objectStream.readUTF());
                        boolean includeDescendants = objectStream.readBoolean();
                        triggers.add(new androidx.work.Constraints.ContentUriTrigger(uri, includeDescendants));
                    }
                } catch (Throwable error) {
                    // The object stream is closed together with the pending error, and the error
                    // is then rethrown to the IOException handler below.
                    CloseableUtils.closeFinally(objectStream, error);
                    throw error;
                }

                CloseableUtils.closeFinally(objectStream, null);
            } catch (IOException error) {
                error.printStackTrace();
            }
        } catch (Throwable error) {
            CloseableUtils.closeFinally(byteStream, error);
            throw error;
        }

        CloseableUtils.closeFinally(byteStream, null);
        return triggers;
    }

    /**
     * 0 becomes 1 and 1 becomes 2; any other value throws IllegalArgumentException.
     */
    public static final int toBackoffPolicy(int value) {
        byte policy;
        if (value != 0) {
            if (value == 1) {
                policy = 2;
            } else {
                throw new IllegalArgumentException(w.q_2.c(value, "Could not convert ", " to BackoffPolicy"));
            }
        } else {
            policy = 1;
        }

        return policy;
    }

    /**
     * 0 to 4 become 1 to 5. 5 becomes 6 only when the SDK level is 30 or higher; below that, 5
     * throws like any other unknown value.
     */
    public static final int toNetworkType(int value) {
        int networkType;
        if (value == 0) {
            networkType = 1;
        } else if (value == 1) {
            networkType = 2;
        } else if (value == 2) {
            networkType = 3;
        } else if (value == 3) {
            networkType = 4;
        } else if (value == 4) {
            networkType = 5;
        } else {
            if (Build.VERSION.SDK_INT < 30 || value != 5) {
                throw new IllegalArgumentException(w.q_2.c(value, "Could not convert ", " to NetworkType"));
            }

            networkType = 6;
        }

        return networkType;
    }

    /**
     * Same mapping as the backoff policy: 0 becomes 1, 1 becomes 2, and anything else throws.
     */
    public static final int toOutOfQuotaPolicy(int value) {
        byte policy;
        if (value != 0) {
            if (value == 1) {
                policy = 2;
            } else {
                throw new IllegalArgumentException(w.q_2.c(value, "Could not convert ", " to OutOfQuotaPolicy"));
            }
        } else {
            policy = 1;
        }

        return policy;
    }

    /**
     * 0 to 5 become 1 to 6, and anything else throws IllegalArgumentException.
     */
    public static final int toWorkState(int value) {
        byte state;
        if (value != 0) {
            if (value == 1) {
                state = 2;
            } else if (value == 2) {
                state = 3;
            } else if (value == 3) {
                state = 4;
            } else if (value == 4) {
                state = 5;
            } else {
                if (value != 5) {
                    throw new IllegalArgumentException(w.q_2.c(value, "Could not convert ", " to State"));
                }

                state = 6;
            }
        } else {
            state = 1;
        }

        return state;
    }

    /**
     * This is the inverse of toWorkState: code 1 to 6 gives 0 to 5. For example, 4 has ordinal 3
     * and returns 3. Any other code throws NoWhenBranchMatchedException.
     */
    public static final int toWorkStateValue(int state) {
        int ordinal = state - 1;
        byte result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }

                            result = 5;
                        } else {
                            result = 4;
                        }
                    } else {
                        result = 3;
                    }
                } else {
                    result = 2;
                }
            } else {
                result = 1;
            }
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Passes only when 0 <= index < size. For example, index 5 with size 3 throws "index (5) must
     * be less than size (3)". A non-negative index with a negative size throws
     * IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }

        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = org.bouncycastle.jcajce.provider.digest.a_2.t("negative size: ", size);
                throw new IllegalArgumentException(sizeMessage);
            }

            message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = MessageFormatter.format("%s (%s) must not be negative", "index", index);
        }

        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Passes only when 0 <= start <= end <= size. The message reports the first problem found:
     * start outside 0..size, then end outside 0..size, then end before start. For example, start
     * 3, end 2 and size 5 gives "end index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : positionIndexMessage(end, size, "end index") : positionIndexMessage(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * The negative index is checked before the size, so a negative index with a negative size
     * still gets the "must not be negative" message.
     */
    public static String positionIndexMessage(int index, int size, String description) {
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", description, index);
        }

        if (size < 0) {
            throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.t("negative size: ", size));
        }

        return MessageFormatter.format("%s (%s) must not be greater than size (%s)", description, index, size);
    }
}

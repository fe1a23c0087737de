/*
 * Provides static argument and index checks that throw IllegalArgumentException or
 * IndexOutOfBoundsException with messages from n6_2.a and %s templates. Four lazy getters each
 * create one shared instance into static fields of J.b_2, J.g_2, J.h_2 and J.i_2.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

public abstract class ThreadPools {
    /**
     * Picks the message for an index already known to be out of range: a negative index is
     * reported first, otherwise "greater than size". A negative size throws
     * IllegalArgumentException instead. Index 5 with size 3 yields the "greater than size (3)"
     * text.
     */
    public static String formatIndexMessage(int index, int size, String description) {
        if (index < 0) {
            return n6_2.a("%s (%s) must not be negative", description, index);
        } else if (size >= 0) {
            return n6_2.a("%s (%s) must not be greater than size (%s)", description, index, size);
        } else {
            throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.t("negative size: ", size));
        }
    }

    /**
     * template is passed to n6_2.a, with value as its only argument, only when expression is
     * false.
     */
    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(n6_2.a(template, value));
        }
    }

    /**
     * The valid range is 0 to size-1, so size 0 rejects every index. Index 3 with size 3 fails
     * with "must be less than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = n6_2.a("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                message = n6_2.a("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.t("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to size passes, so index 3 with size 3 is accepted.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexMessage(index, size, "index"));
        }
    }

    /**
     * start is reported first, then end, and the ordering message only when both lie within
     * 0..size. For example, start 2, end 1 and size 5 give "end index (1) must not be less than
     * start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = n6_2.a("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
                } else {
                    message = formatIndexMessage(end, size, "end index");
                }
            } else {
                message = formatIndexMessage(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static J.b_2 getSingletonB() {
        // The field is checked outside the lock and again inside it. A caller that waited on the
        // lock therefore returns the instance the previous holder created instead of making a
        // second one.
        if (J.b_2.b != null) {
            return J.b_2.b;
        } else {
            synchronized (J.b_2.class) {
                if (J.b_2.b == null) {
                    J.b_2.b = new J.b_2(0);
                }

                return J.b_2.b;
            }
        }
    }

    public static J.g_2 getSingletonG() {
        // Same two-check creation as getSingletonB, stored in J.g_2.c.
        if (J.g_2.c != null) {
            return J.g_2.c;
        } else {
            synchronized (J.g_2.class) {
                if (J.g_2.c == null) {
                    J.g_2.c = new J.g_2();
                }

                return J.g_2.c;
            }
        }
    }

    public static J.h_2 getSingletonH() {
        // Same two-check creation, stored in J.h_2.c.
        if (J.h_2.c != null) {
            return J.h_2.c;
        } else {
            synchronized (J.h_2.class) {
                if (J.h_2.c == null) {
                    J.h_2.c = new J.h_2();
                }

                return J.h_2.c;
            }
        }
    }

    /**
     * The J.e_2 instance wraps a Handler on Looper.getMainLooper() and is stored in J.i_2.a, not
     * in a field of J.e_2.
     */
    public static J.e_2 getMainHandlerExecutor() {
        if (J.i_2.a != null) {
            return J.i_2.a;
        } else {
            synchronized (J.i_2.class) {
                if (J.i_2.a == null) {
                    J.i_2.a = new J.e_2(new Handler(Looper.getMainLooper()));
                }

                return J.i_2.a;
            }
        }
    }
}

/*
 * Packs several unrelated helpers into one class. Each constructor stores a kind, an object in
 * data and two ints whose meaning depends on that role, and each method reads them the way its
 * constructor laid them out. Roles include a checked text offset mapping, Play services metadata
 * lookups cached in the int fields, a sample-size reader, a byte matrix, a bit writer over a
 * ByteBuffer, a layout builder, an insets listener, a thread-dump line cursor and an interpolator.
 * Methods that cast data throw ClassCastException when called on an instance built for a different
 * role.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import input.StateHandle;
import mp4.OffsetMapper;
import mp4.SampleSource;
import layout.Layout;
import layout.LayoutBuilder;
import layout.LayoutImpl;
import io.sentry.R0_2;
import animation.Interpolator;
import animation.LayoutCallback;
import animation.Segment;
import animation.TextLayoutParams;
import spec.MultiplexSource;
import view.InsetsCallback;
import view.WindowInsets;
import media.SampleReader;
import media.SampleUtils;
import media.Logs;
import common.Format;
import wrappers.PackageContextHolder;
import platform.PlatformSupport;
import ui.dropdown.DescriptorFactory;
import stripe.link.PaymentUtils;

public final class ObjectWrapper implements StateHandle, OffsetMapper, LayoutBuilder, InsetsCallback, Interpolator {
    // Selects which of the roles below this instance serves.
    public final int kind;
    public int length;
    public int offset;
    public final Object data;

    /**
     * Context-backed role: length caches the Play services version code and offset the IID source,
     * with 0 in either meaning not yet resolved.
     */
    public ObjectWrapper(Context context) {
        this.kind = 1;
        this.offset = 0;
        this.data = context;
    }

    /**
     * Generic form that sets every field directly, so the caller picks a kind and must match data
     * to the methods it will call.
     */
    public ObjectWrapper(Object data, int length, int offset, int kind) {
        this.kind = kind;
        this.length = length;
        this.offset = offset;
        this.data = data;
    }

    // Byte matrix: length is the width, offset the height; rows are indexed first.
    public ObjectWrapper(int n3, int n4) {
        this.kind = 4;
        this.data = new byte[n4][n3];
        this.length = n3;
        this.offset = n4;
    }

    // Bit writer that starts at the buffer's current position.
    public ObjectWrapper(ByteBuffer buffer) {
        this.kind = 5;
        this.data = buffer;
        this.offset = 0;
        this.length = buffer.position();
    }

    public ObjectWrapper() {
        this.kind = 6;
        this.data = new R0_2(17);
        this.length = 8000;
        this.offset = 8000;
    }

    /**
     * Insets role: length is the height added to the view, with a negative value skipping the
     * resize, and offset is the top padding, each before the system inset is added.
     */
    public ObjectWrapper(View view, int fabHeight, int placeholderHeight) {
        this.kind = 7;
        this.length = fabHeight;
        this.data = view;
        this.offset = placeholderHeight;
    }

    // Cursor over a list of thread dump lines.
    public ObjectWrapper(ArrayList arrayList) {
        this.kind = 8;
        this.data = arrayList;
        // The size is captured once, so items appended to the list later are never returned by
        // nextThreadDump; offset starts at 0 as the cursor.
        this.length = arrayList.size();
    }

    public ObjectWrapper(int i, int i2, LayoutCallback lambda) {
        this.kind = 9;
        this.length = i;
        this.offset = i2;
        // Interpolator role: the two ints are kept as size and position for computeTimestamp,
        // while the MultiplexSource built here answers the interpolate calls.
        this.data = new MultiplexSource(new TextLayoutParams(i, i2, lambda));
    }

    // Validates the offsets of the wrapped mapping against the text lengths.
    public ObjectWrapper(StateHandle sourceTextFieldWrapper, int i, int i2) {
        this.kind = 0;
        this.data = sourceTextFieldWrapper;
        // length is the source text length and offset the transformed length, as buildMapping in
        // MappedTextFactory passes them.
        this.length = i;
        this.offset = i2;
    }

    @Override
    public final Layout build() {
        return new LayoutImpl(this.length, this.offset, (R0_2) this.data);
    }

    /**
     * n selects the column and n2 the row, matching the row-first layout of data.
     */
    public final byte getByte(int n, int n2) {
        return ((byte[][]) this.data)[n2][n];
    }

    public final void setBit(int n, int n2, boolean b) {
        ((byte[][]) this.data)[n2][n] = (byte) (b ? 1 : 0);
    }

    public final void setByte(int n, int n2, int n3) {
        ((byte[][]) this.data)[n2][n] = (byte) n3;
    }

    /**
     * Writes the low n2 bits of n, most significant first. length is the buffer index where
     * writing began and offset the number of bits written so far; n3 is how many bits are still
     * free in the current byte.
     */
    public final void writeBits(int n, int n2) {
        int n3 = 8 - this.offset % 8;
        ByteBuffer byteBuffer = (ByteBuffer) this.data;
        int integer = this.length;
        // When the bits fit, they are shifted left by n3 - n2 so they sit right after the bits
        // already written, then added to the byte read as unsigned. Example: offset 5 gives n3 =
        // 3, so writing value 5 in 3 bits shifts by 0, fills the byte's last three bits and moves
        // offset to 8.
        if (n2 <= n3) {
            int index = this.offset / 8 + integer;
            int index2 = byteBuffer.get(index);
            if (index2 < 0) {
                index2 += 256;
            }
            byteBuffer.put(this.offset / 8 + integer, (byte) ((index2 + ((n << n3 - n2)) > 127) ? ((index2 + ((n << n3 - n2)))) - 256 : (((index2 + ((n << n3 - n2)))))));
            this.offset += n2;
        } else {
            this.writeBits(n >> n2 - n3, n3);
            this.writeBits(n & (1 << n2 - n3) - 1, n2 - n3);
        }
        ((Buffer) byteBuffer).position(this.offset / 8 + integer + ((this.offset % 8 <= 0) ? 0 : 1));
    }

    @Override
    public final int mapToOriginal(int n) {
        int original = ((StateHandle) this.data).mapToOriginal(n);
        if (n >= 0 && n <= this.offset) {
            int length = this.length;
            if (original < 0 || original > length) {
                String message = DescriptorFactory.appendIntAndChar(PaymentUtils.formatPair("OffsetMapping.transformedToOriginal returned invalid mapping: ", " -> ",
                        " is not in range of original text [0, ", n, original), length, ']');
                throw new IllegalStateException(message.toString());
            }
        }
        return original;
    }

    @Override
    public final int mapToTransformed(int n) {
        int transformed = ((StateHandle) this.data).mapToTransformed(n);
        if (n >= 0 && n <= this.length) {
            int offset = this.offset;
            if (transformed < 0 || transformed > offset) {
                String message = DescriptorFactory.appendIntAndChar(PaymentUtils.formatPair("OffsetMapping.originalToTransformed returned invalid mapping: ", " -> ",
                        " is not in range of transformed text [0, ", n, transformed), offset, ']');
                throw new IllegalStateException(message.toString());
            }
        }
        return transformed;
    }

    @Override
    public final String toString() {
        // Only the byte-matrix role has a custom form: one line per row and two characters per
        // cell, " 1" or " 0" for those values and blanks for any other byte.
        switch (this.kind) {
            default:
                return super.toString();
            case 4:
                final StringBuilder sb = new StringBuilder(this.length * 2 * this.offset + 2);
                for (int i = 0; i < this.offset; ++i) {
                    final byte[] array = ((byte[][]) this.data)[i];
                    for (int j = 0; j < this.length; ++j) {
                        switch (array[j]) {
                            default: {
                                sb.append("  ");
                                continue;
                            }
                            case 1: {
                                sb.append(" 1");
                                continue;
                            }
                            case 0: {
                                sb.append(" 0");
                                continue;
                            }
                        }
                    }
                    sb.append('\n');
                }
                return sb.toString();
        }
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    /**
     * A length of -1 means the fixed sample size read in the constructor was 0, so each call reads
     * the next int from the reader and advances it.
     */
    @Override
    public final int getEnd() {
        if (this.length == -1) {
            return ((SampleReader) this.data).readInt();
        }
        return this.length;
    }

    /**
     * Returns the item at the cursor and advances it, or returns null without moving once offset
     * reaches the size captured at construction.
     */
    public final io.sentry.android.core.internal.threaddump.Line nextThreadDump() {
        final int offset = this.offset;
        final boolean b = (0 <= offset && offset < this.length);
        Object next = null;
        if (b) {
            this.offset = offset + 1;
            next = ((ArrayList) this.data).get(offset);
        }
        return (io.sentry.android.core.internal.threaddump.Line) next;
    }

    @Override
    public final Segment interpolate(long n, Segment segment, Segment arguments, Segment copy) {
        return ((MultiplexSource) this.data).interpolate(n, segment, arguments, copy);
    }

    @Override
    public final Segment interpolateWith(long n, Segment segment, Segment arguments, Segment copy) {
        return ((MultiplexSource) this.data).interpolateWith(n, segment, arguments, copy);
    }

    /**
     * Ignores its arguments and returns (size + position) multiplied by 1,000,000 as a long; size
     * 300 and position 50 yield 350,000,000.
     */
    @Override
    public final long computeTimestamp(Segment fixture, Segment segment, Segment value) {
        int position = this.getPosition();
        return (this.getSize() + position) * 1000000L;
    }

    @Override
    public final Segment resolve(Segment segment, Segment arguments, Segment copy) {
        return this.interpolate(this.computeTimestamp(segment, arguments, copy), segment, arguments, copy);
    }

    /**
     * The height and the top padding grow by the same inset value, and the same insets object is
     * returned.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        final int Standard = windowInsets.typed.getInsets(7).value;
        if (this.length >= 0) {
            view = (View) this.data;
            view.getLayoutParams().height = this.length + Standard;
            view.setLayoutParams(view.getLayoutParams());
        } else {
            view = (View) this.data;
        }
        view.setPadding(view.getPaddingLeft(), this.offset + Standard, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets;
    }

    /**
     * Synchronized so concurrent callers share one lookup. A length of 0 means not yet found, so a
     * missing package or a version code of 0 leads to a fresh lookup on the next call, while any
     * other value stays cached.
     */
    public final synchronized int getGmsVersionCode() {
        if (this.length == 0) {
            PackageInfo packageInfo;
            try {
                packageInfo = PackageContextHolder.of((Context) this.data).context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            } catch (PackageManager.NameNotFoundException ex) {
                Log.w("Metadata", "Failed to find package ".concat(ex.toString()));
                packageInfo = null;
            }
            if (packageInfo != null) {
                this.length = packageInfo.versionCode;
            }
        }
        return this.length;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final int getPosition() {
        return this.offset;
    }

    /**
     * Resolves the IID path and caches it in offset. It returns 0 when the permission check gives
     * PERMISSION_DENIED; that result is not cached, so the check is retried. It returns 1 when
     * PlatformSupport is unavailable and a REGISTER service exists, 2 when a TOKEN_REQUEST
     * receiver exists, and otherwise 2 or 1 depending on PlatformSupport.
     */
    public final synchronized int resolveIidSource() {
        final int offset = this.offset;
        if (offset != 0) {
            return offset;
        }
        final Context context = (Context) this.data;
        final PackageManager packageManager = context.getPackageManager();
        if (PackageContextHolder.of(context).context.getPackageManager().checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        final boolean available = PlatformSupport.isAvailable();
        int source = 1;
        // The REGISTER service is probed only when PlatformSupport is unavailable; a miss falls
        // through to the broadcast receiver query.
        if (!available) {
            final Intent registerIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
            registerIntent.setPackage("com.google.android.gms");
            final List<ResolveInfo> services = packageManager.queryIntentServices(registerIntent, 0);
            if (services != null && !services.isEmpty()) {
                this.offset = source;
                return source;
            }
        }
        final Intent tokenIntent = new Intent("com.google.iid.TOKEN_REQUEST");
        tokenIntent.setPackage("com.google.android.gms");
        final List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(tokenIntent, 0);
        if (receivers == null || receivers.isEmpty()) {
            Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
            if (true == PlatformSupport.isAvailable()) {
                source = 2;
            }
            this.offset = source;
            return source;
        }
        source = 2;
        this.offset = source;
        return source;
    }

    /**
     * Skips 12 bytes, then reads a fixed sample size and the int that follows from the reader
     * shared with sampleSource, so the reader must sit at that point when this runs.
     */
    public ObjectWrapper(SampleSource sampleSource, Format format) {
        this.kind = 2;
        this.data = sampleSource.data;
        ((SampleReader)data).skip(12);
        int fixedSampleSize = ((SampleReader)data).readInt();
        // For raw audio, a stored size of 0, or one that is not a multiple of the size computed
        // from channel count and PCM encoding, is replaced by that computed size: with a computed
        // size of 4, 6 is replaced and 8 kept.
        if ("audio/raw".equals(format.sampleMimeType)) {
            int sampleSize = SampleUtils.sampleSize(format.channelCount, format.pcmEncoding);
            if (fixedSampleSize == 0 || fixedSampleSize % sampleSize != 0) {
                Logs.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + sampleSize + ", stsz sample size: " + fixedSampleSize);
                fixedSampleSize = sampleSize;
            }
        }
        // 0 is stored as -1 so getEnd reads each size from the stream instead.
        this.length = fixedSampleSize == 0 ? -1 : fixedSampleSize;
        this.offset = ((SampleReader)data).readInt();
    }
}

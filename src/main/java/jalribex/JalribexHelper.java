/*
 * Collects unrelated helpers behind one singleton that implements several callback interfaces,
 * most with fixed or empty answers. Its largest part is a text encoder: encode reads characters
 * from an EncoderState, encodeChar turns each one into small values in a buffer,
 * appendEncodedTriple packs every three values into two codewords, and finishEncoding writes what
 * is left and resets newEncoding so the caller can move on. The encoding methods keep no fields of
 * their own and pass everything through the EncoderState and the buffer. Static helpers build
 * attachment files under the app cache directory, share them through a file provider URI, read
 * content metadata, merge nested payment parameters and send up to five stored crash reports.
 */
package jalribex;

import app.OffloadAttributes;

import app.dispatch.CaptureUtils;

import retry.BackoffPolicy;

import cueconfig.CueConfig;
import cueconfig.SpanProvider;

import state.StateHandle;

import listen.Listenable;

import timing.TimingSource;

import appinfo.AppInfoProvider;

import encoding.EncoderCallback;
import encoding.EncoderState;

import subtitle.SubtitleParserFactory;
import subtitle.TextParser;

import crashdata.CrashReportData;

import app.payment.model.FileNameBuilder;
import app.payment.model.FilterSpec;
import app.payment.model.PaymentMethod;
import app.payment.model.SetupIntentParams;

import app.payment.util.PaymentDataSupplier;

import app.util.enums.EntryList;

import collect.CollectionHelpers;
import collect.ErrorUtils;
import collect.ListUtils;
import collect.Registry;

import media.MediaFormat;

import events.Emitter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.webkit.MimeTypeMap;

import app.ui2.RideBottomSheetHost;

import com.google.gson.internal.ObjectConstructor;

import app.ride.ui.ComposeRangeUtils;
import app.ride.ui.CrashReportStore;
import app.ride.ui.ReportFactory;

import app.sheet.SheetPresenter;

import attachments.FileInfo;
import attachments.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.startup.ClockSource;
import app.startup.StartupContext;
import app.startup.StartupStep;

import app.tasks.CompletionSource;

import callbacks.ReportCallback;

import configs.ConfigSource;

import cues.CueBounds;
import cues.CueMath;
import cues.CueSizer;

import filters.ReportFileFilter;

import iteration.ArrayIterator;

import lookup.TokenResolver;

import provider.FileProviderUtils;

import ranges.IntRangeIterator;

import sending.SendOptions;

import sorting.SortKeyComparator;

import strings.AppendHelper;

/**
 * The class has no instance fields, so every interface method answers the same way for each
 * caller; many return fixed values or do nothing.
 */
public class JalribexHelper implements SpanProvider, TimingSource, EncoderCallback, SubtitleParserFactory, Listenable, StateHandle, ObjectConstructor, CueSizer, SheetPresenter {
    /**
     * Shared instance; since the class holds no state, callers can use it from anywhere.
     */
    public static final JalribexHelper INSTANCE = new JalribexHelper();

    @Override
    public void present(String first, String second, String third) {
    }

    public void onActivityAttached(Activity activity) {
    }

    /**
     * This and the next three span getters return null and never build a span table.
     */
    public SparseIntArray[] getDefaultSpans() {
        return null;
    }

    public SparseIntArray[] getEmptySpans() {
        return null;
    }

    public SparseIntArray[] getFallbackSpans() {
        return null;
    }

    public SparseIntArray[] getActivitySpans(Activity activity) {
        return null;
    }

    @Override
    public StartupStep createStep() {
        // The start value is one above Long.MIN_VALUE.
        return new ClockSource(-9223372036854775807L);
    }

    @Override
    public long read(StartupContext startupContext) {
        // Always reports -1 and ignores the context.
        return -1;
    }

    @Override
    public void seek(long position) {
    }

    /**
     * Called at the end of encode with the values that have not yet been packed; each complete
     * triple in buffer becomes two codewords. Example: buffer length 5 gives unwritten (5 / 3) <<
     * 1 = 2 and remainder 2.
     */
    public void finishEncoding(EncoderState encoderState, StringBuilder buffer) {
        int unwritten = (buffer.length() / 3) << 1;
        int remainder = buffer.length() % 3;
        int codewordCount = encoderState.codewords.length() + unwritten;
        encoderState.updateSymbolInfo(codewordCount);
        // Capacity left after the pending triples are written, measured against the symbol size
        // chosen for that count.
        int available = encoderState.symbolInfo.dataCapacity - codewordCount;
        // Two leftover values: the appended zero completes a triple so nothing is lost.
        if (remainder == 2) {
            // Pad the last triple with a shift value
            buffer.append((char) 0);
            while (buffer.length() >= 3) {
                appendEncodedTriple(encoderState, buffer);
            }
            if (encoderState.hasMoreCharacters()) {
                encoderState.writeCodeword('\u00fe');
            }
        } else if (available != 1 || remainder != 1) {
            if (remainder != 0) {
                throw new IllegalStateException("Unexpected case. Please report!");
            }
            while (buffer.length() >= 3) {
                appendEncodedTriple(encoderState, buffer);
            }
            // The 0xFE codeword is written when space is left over or more input follows, so the
            // packed run is closed before anything else.
            if (available > 0 || encoderState.hasMoreCharacters()) {
                encoderState.writeCodeword('\u00fe');
            }
        } else {
            // One leftover value with one free codeword: triples are written and the single value
            // is dropped from the output.
            while (buffer.length() >= 3) {
                appendEncodedTriple(encoderState, buffer);
            }
            if (encoderState.hasMoreCharacters()) {
                encoderState.writeCodeword('\u00fe');
            }
            // Steps back so the character behind the dropped value is read again by whatever
            // encoding runs next.
            encoderState.pos--;
        }
        // Signals the caller to choose the next encoding.
        encoderState.newEncoding = 0;
    }

    /**
     * Consumes characters until the message ends or a different encoding is preferred, then always
     * calls finishEncoding with what is left in the buffer.
     */
    @Override
    public void encode(EncoderState encoderState) {
        StringBuilder buffer = new StringBuilder();
        while (encoderState.hasMoreCharacters()) {
            char current = encoderState.getCurrentChar();
            encoderState.pos++;
            int lastCharSize = encodeChar(current, buffer);
            // Two codewords per complete triple, the same estimate finishEncoding makes.
            int unwritten = (buffer.length() / 3) << 1;
            int codewordCount = encoderState.codewords.length() + unwritten;
            encoderState.updateSymbolInfo(codewordCount);
            int available = encoderState.symbolInfo.dataCapacity - codewordCount;
            // At the last character, trailing values that would not pack into the space left are
            // removed and the position is moved back over them, so those characters are left for a
            // later encoding.
            if (!encoderState.hasMoreCharacters()) {
                // Step back over characters that do not fit the remaining capacity
                StringBuilder removed = new StringBuilder();
                // Two leftover values are kept only when exactly two codewords are free.
                if (buffer.length() % 3 == 2 && (available < 2 || available > 2)) {
                    int length = buffer.length();
                    buffer.delete(length - lastCharSize, length);
                    encoderState.pos--;
                    // The re-encoding goes into a scratch builder only to learn the size of the
                    // character now at the position; symbolInfo is cleared so it is chosen again.
                    lastCharSize = encodeChar(encoderState.getCurrentChar(), removed);
                    encoderState.symbolInfo = null;
                }
                // One leftover value is kept only when it came from a character of at most three
                // values and exactly one codeword is free.
                while (buffer.length() % 3 == 1 && ((lastCharSize <= 3 && available != 1) || lastCharSize > 3)) {
                    int length = buffer.length();
                    buffer.delete(length - lastCharSize, length);
                    encoderState.pos--;
                    lastCharSize = encodeChar(encoderState.getCurrentChar(), removed);
                    encoderState.symbolInfo = null;
                }
                break;
            }
            // Switching is checked only on triple boundaries, so no partial triple is abandoned.
            if (buffer.length() % 3 != 0) {
                continue;
            }
            int pos = encoderState.pos;
            int charLimit = getCharLimit();
            // getCharLimit returns 1; any other answer from chooseEncoding ends this encoding.
            if (RideBottomSheetHost.chooseEncoding(encoderState.message, pos, charLimit) != getCharLimit()) {
                encoderState.newEncoding = 0;
                break;
            }
        }
        finishEncoding(encoderState, buffer);
    }

    /**
     * Appends the values for one character and returns how many it appended, which encode uses to
     * remove that character again. Space, digits and capital letters take one value, for example
     * '0' becomes 48 - 44 = 4 and 'A' becomes 65 - 51 = 14; other characters take a shift value
     * first.
     */
    public int encodeChar(char c, StringBuilder builder) {
        if (c == ' ') {
            builder.append((char) 3);
            return 1;
        } else if (c >= '0' && c <= '9') {
            builder.append((char) (c - ','));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            builder.append((char) (c - '3'));
            return 1;
        } else if (c < ' ') {
            builder.append((char) 0);
            builder.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            builder.append((char) 1);
            builder.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            builder.append((char) 1);
            builder.append((char) (c - '+'));
            return 2;
        } else if (c >= '[' && c <= '_') {
            builder.append((char) 1);
            builder.append((char) (c - 'E'));
            return 2;
        } else if (c < '`' || c > 127) {
            // Upper shift, then encode the character without its high bit
            builder.append((char) 1);
            builder.append((char) 30);
            return 2 + encodeChar((char) (c - 128), builder);
        } else {
            builder.append((char) 2);
            builder.append((char) (c - '`'));
            return 2;
        }
    }

    /**
     * The value encode compares against chooseEncoding to decide whether to keep going.
     */
    public int getCharLimit() {
        return 1;
    }

    /**
     * The token must not be empty, because charAt(0) throws on an empty string.
     */
    public void appendToken(StringBuilder builder, String token) {
        // A leading backslash marks a literal token
        if (token.charAt(0) == '\\') {
            builder.append(token, 1, token.length());
        } else {
            builder.append(TokenResolver.resolve(token));
        }
    }

    /**
     * Because supportsFormat is always false, callers that check it first never reach this throw.
     */
    @Override
    public TextParser create(MediaFormat mediaFormat) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(MediaFormat mediaFormat) {
        return false;
    }

    @Override
    public int getReplacementBehavior(MediaFormat mediaFormat) {
        return 1;
    }

    /**
     * Both arguments are cast without checks, so other types throw ClassCastException.
     */
    @Override
    public void accept(Object emitter, Object completionSource) {
        CompletionSource source = (CompletionSource) completionSource;
        ((Emitter) emitter).emit(new SendOptions(Long.MAX_VALUE, 0, false, null), source);
    }

    /**
     * Maps indices 0 to 3 unchanged, 4 to 6 down by one and anything higher to 6, so both 3 and 4
     * give 3.
     */
    @Override
    public int toCompactIndex(int index) {
        if (index <= 3) {
            return index;
        }
        if (index <= 6) {
            return index - 1;
        }
        return 6;
    }

    /**
     * Inverse direction: 0 to 2 unchanged, 3 to 5 up by one, anything higher to 7. A compact index
     * round-trips, for example 3 to 4 and back to 3, but full index 3 never comes back out.
     */
    @Override
    public int toFullIndex(int index) {
        if (index <= 2) {
            return index;
        }
        if (index <= 5) {
            return index + 1;
        }
        return 7;
    }

    /**
     * Each call returns a new, empty, sorted and thread-safe map.
     */
    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }

    /**
     * Both ends are scaled to the one height from CueMath.fitSize, keeping each aspect ratio.
     * Example: heights 20 and 40 with fitted height 30 give scales 1.5 and 0.75, so widths 100 and
     * 200 both become 150. A zero input height makes the scale infinite or NaN.
     */
    @Override
    public CueBounds computeBounds(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        float height = CueMath.fitSize(startHeight, endHeight, startFraction, endFraction, progress, true);
        float startScale = height / startHeight;
        float endScale = height / endHeight;
        return new CueBounds(startScale, endScale, startWidth * startScale, height, endWidth * endScale, height);
    }

    /**
     * True when the scaled start is wider than the scaled end.
     */
    @Override
    public boolean isOverflowing(CueBounds cueBounds) {
        return cueBounds.startWidth > cueBounds.endWidth;
    }

    /**
     * Moves both sides in by half the width difference times fraction. Example: widths 150 and 110
     * with fraction 0.5 give inset 10, so the rect narrows by 20. The absolute value makes it
     * narrow whichever end is wider.
     */
    @Override
    public void adjustRect(RectF rectF, float fraction, CueBounds cueBounds) {
        float inset = (Math.abs(cueBounds.endWidth - cueBounds.startWidth) / 2.0f) * fraction;
        rectF.left += inset;
        rectF.right -= inset;
    }

    /**
     * The JSON is ignored; the result is always the defaults from createCacheEntry.
     */
    @Override
    public CueConfig parseConfig(ConfigSource configSource, JSONObject jSONObject) {
        return createCacheEntry(configSource);
    }

    /**
     * Returns the first entry whose codes contain the given code, or null when none match.
     */
    public static PaymentMethod findByName(String code) {
        Object candidate;
        EntryList paymentMethods = PaymentMethod.entries;
        ArrayIterator iterator = new ArrayIterator(5, paymentMethods);
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                if (CollectionHelpers.contains((Iterable) ((PaymentMethod) candidate).codes, code)) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        return (PaymentMethod) candidate;
    }

    /**
     * A null or empty extension adds nothing, so the name is used as is.
     */
    public static File newNamedFile(String name, File file, String extension) {
        if (TextUtils.isEmpty(extension)) {
            extension = "";
        }
        return new File(file, FileNameBuilder.newBuilder(name).append(extension).toString());
    }

    /**
     * The provider authority is the package name followed by a string resource suffix, and it must
     * match the authority the app declares.
     */
    public static Uri getShareUri(Context context, File file) {
        String authoritySuffix = context.getString(2132017201);
        Locale locale = Locale.US;
        String authority = CaptureUtils.concatStrings(context.getPackageName(), authoritySuffix);
        try {
            return FileProviderUtils.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            Locale locale2 = Locale.US;
            String message = AppendHelper.concat("The selected file can't be shared ", file.toString());
            // An unshareable file gives null and is logged only when logging is enabled.
            if (Logger.config.enabled) {
                Log.e("Jalribex", message);
            }
            return null;
        } catch (NullPointerException e) {
            Locale locale3 = Locale.US;
            String message = "=====================\nFileProvider failed to retrieve file uri. There might be an issue with the FileProvider \nPlease make sure that manifest-merger is working, and that you have defined the applicationId (package name) in the build.gradle\nManifest merger: http://tools.android.com/tech-docs/new-build-system/user-guide/manifest-merger\nIf your are not able to use gradle or the manifest merger, please add the following to your AndroidManifest.xml:\n        <provider\n            android:name=\"com.zendesk.jalribex.JalribexFileProvider\"\n            android:authorities=\"${applicationId}" + authority + "\"\n            android:exported=\"false\"\n            android:grantUriPermissions=\"true\">\n            <meta-data\n                android:name=\"android.support.FILE_PROVIDER_PATHS\"\n                android:resource=\"@xml/jalribex_attachment_storage_v2\" />\n        </provider>\n=====================";
            Log.e("Jalribex", message, e);
            Logger.logError(message, e);
            // A missing provider declaration is treated as a setup error: it is logged with
            // instructions and then thrown.
            throw new RuntimeException("Please specify your application id");
        }
    }

    /**
     * Builds cache/jalribex-data-v2/<subdirectory>/, creating missing parents. Example: "media"
     * gives <cache>/jalribex-data-v2/media/. Returns null when the directory still cannot be made.
     */
    public static File getJalribexDir(Context context, String subdirectory) {
        String relativePath;
        if (!TextUtils.isEmpty(subdirectory)) {
            relativePath = FileNameBuilder.newBuilder(subdirectory).append(File.separator).toString();
        } else {
            relativePath = "";
        }
        File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + "jalribex-data-v2" + File.separator + relativePath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        if (!file.isDirectory()) {
            return null;
        }
        return file;
    }

    /**
     * Only picks a path; no file is created here.
     */
    public static File createCacheFile(Context context, String user, Uri uri) {
        // Files go under user/<user> when a user is given, else under media.
        File jalribexDir = getJalribexDir(context, !TextUtils.isEmpty(user) ? CaptureUtils.appendTwo(new StringBuilder("user"), File.separator, user) : "media");
        String extension = null;
        if (jalribexDir == null) {
            Logger.log("Error creating cache directory");
            return null;
        }
        // Content URIs take their name from the display name column, file URIs from the last path
        // segment, and other schemes get no name.
        String scheme = uri.getScheme();
        String fileName = "";
        if ("content".equals(scheme)) {
            String[] projection = {"_display_name"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Keep only the last path element of the provider's display name
                        String displayName = cursor.getString(0);
                        // Drops any directory parts the provider puts in the display name, so the
                        // file stays inside jalribexDir.
                        fileName = displayName != null ? new File(displayName).getName() : null;
                    }
                } finally {
                    cursor.close();
                }
            }
        } else if ("file".equals(scheme)) {
            fileName = uri.getLastPathSegment();
        }
        // The extension is worked out only for generated names; a name taken from the URI keeps
        // whatever extension it already has, since a null extension adds nothing.
        if (TextUtils.isEmpty(fileName)) {
            // No usable name: build one from the current time and guess the extension
            fileName = AppendHelper.concat("attachment_", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(System.currentTimeMillis())));
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            String uriScheme = uri.getScheme();
            String extensionFromMimeType;
            if ("content".equals(uriScheme)) {
                extensionFromMimeType = singleton.getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } else if ("file".equals(uriScheme)) {
                String lastPathSegment = uri.getLastPathSegment();
                // Example: "photo.jpg" gives "jpg", while a segment without a dot gives "tmp".
                int lastIndexOf = lastPathSegment.lastIndexOf(".");
                if (lastIndexOf != -1) {
                    extensionFromMimeType = lastPathSegment.substring(lastIndexOf + 1, lastPathSegment.length());
                } else {
                    extensionFromMimeType = "tmp";
                }
            } else {
                extensionFromMimeType = "tmp";
            }
            extension = AppendHelper.concat(".", extensionFromMimeType);
        }
        return newNamedFile(fileName, jalribexDir, extension);
    }

    /**
     * Size stays -1 and name stays empty when the query returns no cursor or no rows; non-content
     * URIs also get an empty type.
     */
    public static FileInfo queryFileInfo(Context context, Uri uri) {
        String name;
        String type;
        long size = -1;
        String displayName = "";
        if ("content".equals(uri.getScheme())) {
            String[] projection = {"_size", "_display_name"};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(uri, projection, null, null, null);
            type = contentResolver.getType(uri);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        size = query.getLong(query.getColumnIndex("_size"));
                        displayName = query.getString(query.getColumnIndex("_display_name"));
                    }
                } finally {
                    query.close();
                }
            }
            name = displayName;
        } else {
            name = "";
            type = name;
        }
        // The unknown fields are given null and -1.
        return new FileInfo(null, uri, uri, name, type, size, -1, -1);
    }

    /**
     * Looks for the nested map under source_data first, then payment_method_data, so only the
     * first key present is merged.
     */
    public static Map mergeNestedData(LinkedHashMap params, PaymentDataSupplier dataSupplier) {
        Object candidate;
        Iterator iterator = ((Iterable) ListUtils.listOf(new String[]{"source_data", "payment_method_data"})).iterator();
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                if (params.containsKey((String) candidate)) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        String key = (String) candidate;
        Map merged = null;
        if (key != null) {
            Object nested = params.get(key);
            // A value that is not a Map is treated as absent, and params is then returned
            // unchanged.
            if (!(nested instanceof Map)) {
                nested = null;
            }
            Map nestedMap = (Map) nested;
            if (nestedMap != null) {
                if (dataSupplier != null) {
                    merged = dataSupplier.getData();
                }
                // With no supplier or no data, the nested map is merged with an empty registry.
                if (merged == null) {
                    merged = Registry.EMPTY;
                }
                merged = ErrorUtils.merge(nestedMap, merged);
            }
        }
        // The merged nested map goes back under the same key it was found under.
        if (merged != null) {
            return ErrorUtils.merge(params, Collections.singletonMap(key, merged));
        }
        return params;
    }

    /**
     * Does nothing when AppInfoProvider reports it is disabled; a missing or unreadable report
     * directory gives an empty list.
     */
    public static void sendCrashReports() {
        if (AppInfoProvider.isDisabled()) {
            return;
        }
        File reportDir = CrashReportStore.getReportDir();
        File[] files;
        if (reportDir == null) {
            files = new File[0];
        } else {
            files = reportDir.listFiles(new ReportFileFilter(3));
            if (files == null) {
                files = new File[0];
            }
        }
        ArrayList reports = new ArrayList(files.length);
        for (File file : files) {
            reports.add(ReportFactory.readReportFile(file));
        }
        // Reports that fail isValid are left out before sorting and sending.
        ArrayList validReports = new ArrayList();
        for (Object report : reports) {
            if (((CrashReportData) report).isValid()) {
                validReports.add(report);
            }
        }
        List sortedReports = CollectionHelpers.sortedWith(validReports, new SortKeyComparator(7));
        // Send at most five reports
        JSONArray jsonArray = new JSONArray();
        IntRangeIterator iterator = ComposeRangeUtils.toExclusiveRange(0, Math.min(sortedReports.size(), 5)).iterator();
        while (iterator.hasNext) {
            jsonArray.put(sortedReports.get(iterator.nextInt()));
        }
        // The callback gets the full sorted list, not just the five sent. Example: eight valid
        // reports send the first five, and the callback receives all eight.
        CrashReportStore.send("crash_reports", jsonArray, new ReportCallback(sortedReports, 1));
    }

    /**
     * The builder must hold at least three values; the first three are consumed.
     */
    public static void appendEncodedTriple(EncoderState encoderState, StringBuilder builder) {
        char charAt = builder.charAt(0);
        // Packs the values as 1600a + 40b + c + 1. Example: 3, 3, 3 gives 4800 + 120 + 3 + 1 =
        // 4924.
        int value = (builder.charAt(1) * 40) + (charAt * 1600) + builder.charAt(2) + 1;
        // Splits into high and low bytes: 4924 gives 19 and 60.
        char[] chars = {(char) (value / 256), (char) (value % 256)};
        String pair = new String(chars);
        encoderState.codewords.append(pair);
        builder.delete(0, 3);
    }

    /**
     * Only the filter and set are filled in; the other fields are null.
     */
    public static SetupIntentParams createSetFilter(FilterSpec filterSpec, Set set) {
        return new SetupIntentParams(null, null, filterSpec, null, set);
    }

    /**
     * Each call builds a new config whose expiry is counted from the moment of the call.
     */
    public static CueConfig createCacheEntry(ConfigSource configSource) {
        BackoffPolicy backoffPolicy = new BackoffPolicy(8, false);
        OffloadAttributes offloadAttributes = new OffloadAttributes(true, false, false);
        // Defaults expire one hour from now
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new CueConfig(expiresAt, backoffPolicy, offloadAttributes, 10.0d, 1.2d, 60);
    }
}

/*
 * Static helpers for capture code. They build strings, read typed options from UseCaseSettings or
 * from a ConfigReader's config, merge two option scopes, map int codes to names, write the EXIF
 * flash tag, turn an image into a Bitmap and combine hash codes. The option readers handle an
 * absent key in two ways: calls to retrieveOption pass a fallback (null, 0, false or
 * NoiseReduction.DEFAULT), while calls to retrieve pass none. mergeCameraParameters copies the
 * base scope first and then calls mergeKeyValue once for each override key, so override values are
 * written over the copied base.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CaptureResult;
import android.util.Range;

import androidx.camera.core.ImageProcessingUtil;

import app.dispatch3.NoiseReduction;
import app.dispatch3.ResourceHandle;
import app.dispatch3.TonemapCurve;
import app.flow.collectors.ComplexColor;
import app.lambda.Color2;
import app.ui2.PhoneConfirmationScreens;

import callbacks.MapAction;
import camera2.AppendHelper;
import camera2.MeteringRegions;
import composables.ComposableLambda;
import config.AeState;
import config.AfMode;
import config.AwbMode;
import config.CaptureResultInfo;
import config.ConfigKeys;
import config.ConfigReader;
import config.Container;
import config.ImageKeys;
import config.OptionKey;
import config.ResultValue;
import config.ScopeKind;
import config.Scopes;
import config.UseCaseSettings;
import exif.ExifBuilder;
import lang.LongHashing;
import numbers.MathUtils;
import resize.ResizeSpec;
import resize.ScaleMode;
import resize.SizeSpec;
import runtime.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.SnapshotMutableState;
import text.FontFamily;

import j$.util.Objects;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

public abstract class CaptureUtils {
    /**
     * Wraps the raw long in a Color2 first, so the state holds a Color2 rather than a boxed Long.
     * The ComposerEmpty argument goes unchanged to mutableStateOf as its second argument.
     */
    public static SnapshotMutableState createLongState(long j, ComposerEmpty composerEmpty) {
        SnapshotMutableState state = ComposerKt.mutableStateOf(new Color2(j), composerEmpty);
        return state;
    }

    /**
     * Builds str, i, str2, i2 in that order. For example, concatMixed(3, 4, "w=", ",h=") gives
     * "w=3,h=4".
     */
    public static String concatMixed(int i, int i2, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * The given string comes first and the runtime class name follows. For example, "type " with a
     * String argument gives "type java.lang.String".
     */
    public static String prefixWithClassName(Object obj, String str) {
        return str.concat(obj.getClass().getName());
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    /**
     * Builds str, i, str2, i2, str3 in that order. For example, ("(", ", ", ")", 1, 2) gives "(1,
     * 2)".
     */
    public static String joinWithNumbers(String str, String str2, String str3, int i, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder itself, so the returned string also contains whatever sb
     * already held, and sb keeps the new text afterwards.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * The list is appended through its toString form, so [a, b] followed by ';' adds "[a, b];".
     */
    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static String appendListAndString(StringBuilder sb, List list, String str) {
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The lambda runs first, with the int boxed as its second argument. endGroup is then called
     * twice, first with z and then with z2, and only after the lambda has returned.
     */
    public static void invokeAndSetFlags(int i, ComposableLambda composableLambda, ComposerImpl composerImpl, boolean z, boolean z2) {
        composableLambda.invoke(composerImpl, Integer.valueOf(i));
        composerImpl.endGroup(z);
        composerImpl.endGroup(z2);
    }

    /**
     * If both scopes are null the result is Scopes.EMPTY. If only overrides is null, the result is
     * a copy of base. If only base is null, the result holds exactly the override options.
     */
    public static Scopes mergeCameraParameters(ScopeKind overrides, ScopeKind base) {
        if (overrides == null && base == null) {
            return Scopes.EMPTY;
        }
        Container container = base != null ? Container.copyOf(base) : Container.create();
        if (overrides != null) {
            for (OptionKey optionKey : (Set<OptionKey>) overrides.listOptions()) {
                mergeKeyValue(container, base, overrides, optionKey);
            }
        }
        return Scopes.from(container);
    }

    /**
     * base is read only for RESIZE_SPEC; for that key a null base counts as having no spec.
     * Priority always comes from overrides.
     */
    public static void mergeKeyValue(Container container, ScopeKind base, ScopeKind overrides, OptionKey optionKey) {
        // The resize spec is merged field by field instead of being replaced. An override field
        // wins when it is set (scaleMode or sizeSpec not null, mode not 0); otherwise the base
        // field is kept. For example, override (null, S, 0) over base (M, T, 2) gives (M, S, 2).
        // ComplexColor is used here only as a scratch holder for the three fields.
        if (Objects.equals(optionKey, ConfigKeys.RESIZE_SPEC)) {
            ResizeSpec resizeSpec = (ResizeSpec) overrides.retrieveOption(optionKey, null);
            ResizeSpec resizeSpec2 = base != null ? (ResizeSpec) base.retrieveOption(optionKey, null) : null;
            ResultValue priority = overrides.getPriority(optionKey);
            ResizeSpec merged = resizeSpec;
            // With no override spec, the base spec is stored as it is (possibly null), still under
            // the override's priority.
            if (resizeSpec == null) {
                merged = resizeSpec2;
            } else if (resizeSpec2 != null) {
                ComplexColor complexColor = new ComplexColor(5, '\0');
                complexColor.keys = resizeSpec2.scaleMode;
                complexColor.values = resizeSpec2.sizeSpec;
                complexColor.size = resizeSpec2.mode;
                ScaleMode scaleMode = resizeSpec.scaleMode;
                if (scaleMode != null) {
                    complexColor.keys = scaleMode;
                }
                SizeSpec sizeSpec = resizeSpec.sizeSpec;
                if (sizeSpec != null) {
                    complexColor.values = sizeSpec;
                }
                int mode = resizeSpec.mode;
                if (mode != 0) {
                    complexColor.size = mode;
                }
                merged = new ResizeSpec((ScaleMode) complexColor.keys, (SizeSpec) complexColor.values, null, complexColor.size);
            }
            container.insertOption(optionKey, priority, merged);
            return;
        }
        // For every other key, the override value and priority simply replace whatever the base
        // copy held.
        container.insertOption(optionKey, overrides.getPriority(optionKey), overrides.retrieve(optionKey));
    }

    /**
     * Codes 1 to 17 map to format names. Any other code, including 0 and negatives, returns the
     * four-letter string "null", not a null reference.
     */
    public static String barcodeFormatName(int i) {
        switch (i) {
            case 1:
                return "AZTEC";
            case 2:
                return "CODABAR";
            case 3:
                return "CODE_39";
            case 4:
                return "CODE_93";
            case 5:
                return "CODE_128";
            case 6:
                return "DATA_MATRIX";
            case 7:
                return "EAN_8";
            case 8:
                return "EAN_13";
            case 9:
                return "ITF";
            case 10:
                return "MAXICODE";
            case 11:
                return "PDF_417";
            case 12:
                return "QR_CODE";
            case 13:
                return "RSS_14";
            case 14:
                return "RSS_EXPANDED";
            case 15:
                return "UPC_A";
            case 16:
                return "UPC_E";
            case 17:
                return "UPC_EAN_EXTENSION";
            default:
                return "null";
        }
    }

    /**
     * 1 gives "UPTIME" and 2 gives "REALTIME". Every other value gives the string "null".
     */
    public static String clockTypeName(int i) {
        if (i != 1) {
            if (i != 2) {
                return "null";
            }
            return "REALTIME";
        }
        return "UPTIME";
    }

    public static boolean hasOption(ConfigReader reader, OptionKey optionKey) {
        return reader.getConfig().containsOption(optionKey);
    }

    public static void setOption(ConfigReader reader, MapAction mapAction) {
        reader.getConfig().findOptions(mapAction);
    }

    /**
     * Returns null when no tonemap curve is set, because null is the fallback passed to
     * retrieveOption.
     */
    public static TonemapCurve getTonemapCurve(UseCaseSettings settings) {
        TonemapCurve tonemapCurve = (TonemapCurve) settings.retrieveOption(UseCaseSettings.TONEMAP_CURVE, null);
        return tonemapCurve;
    }

    /**
     * The default for a capture result that carries no camera2 result: always null.
     */
    public static CaptureResult getCaptureResult() {
        return null;
    }

    public static AeState getAeState(UseCaseSettings settings) {
        // Unlike the neighbouring readers, this uses retrieve with no fallback value.
        AeState aeState = (AeState) settings.retrieve(UseCaseSettings.AE_STATE);
        return aeState;
    }

    public static AfMode getAfMode(UseCaseSettings settings) {
        AfMode afMode = (AfMode) settings.retrieveOption(UseCaseSettings.AF_MODE, null);
        return afMode;
    }

    public static AwbMode getAwbMode(UseCaseSettings settings) {
        AwbMode awbMode = (AwbMode) settings.retrieveOption(UseCaseSettings.AWB_MODE, null);
        return awbMode;
    }

    public static NoiseReduction getNoiseReduction(UseCaseSettings settings) {
        // An unset key yields NoiseReduction.DEFAULT, never null.
        NoiseReduction noiseReduction = (NoiseReduction) settings.retrieveOption(ImageKeys.NOISE_REDUCTION, NoiseReduction.DEFAULT);
        return noiseReduction;
    }

    public static ResultValue getValueOption(ConfigReader reader, OptionKey optionKey) {
        return reader.getConfig().getPriority(optionKey);
    }

    public static Set getOptionKeys(ConfigReader reader, OptionKey optionKey) {
        return reader.getConfig().getPriorities(optionKey);
    }

    public static MeteringRegions getMeteringRegions(UseCaseSettings settings) {
        MeteringRegions meteringRegions = (MeteringRegions) settings.retrieveOption(UseCaseSettings.METERING_REGIONS, null);
        return meteringRegions;
    }

    public static int getFrameRate(UseCaseSettings settings) {
        Integer num = (Integer) settings.retrieve(UseCaseSettings.FRAME_RATE);
        // The value from retrieve is unboxed directly, so a null result throws
        // NullPointerException here. Use getFrameRateOrZero to get 0 instead.
        return num.intValue();
    }

    public static int getFrameRateOrZero(UseCaseSettings settings) {
        Integer num = (Integer) settings.retrieveOption(UseCaseSettings.FRAME_RATE, 0);
        return num.intValue();
    }

    public static Range getFpsRange(UseCaseSettings settings) {
        Range range = (Range) settings.retrieveOption(UseCaseSettings.FPS_RANGE, null);
        return range;
    }

    public static boolean isAeLocked(UseCaseSettings settings) {
        // An unset lock reads as false.
        Boolean bool = Boolean.FALSE;
        return ((Boolean) settings.retrieveOption(UseCaseSettings.AE_LOCK, bool)).booleanValue();
    }

    public static boolean isAwbLocked(UseCaseSettings settings) {
        Boolean bool = Boolean.FALSE;
        return ((Boolean) settings.retrieveOption(UseCaseSettings.AWB_LOCK, bool)).booleanValue();
    }

    public static Set getAllOptionKeys(ConfigReader reader) {
        return reader.getConfig().listOptions();
    }

    /**
     * Writes the EXIF "Flash" tag from the capture's flash state, plus "LightSource" for one case.
     * A flash state of 1 returns before anything is written or logged.
     */
    public static void addFlashExif(CaptureResultInfo captureResult, ExifBuilder exif) {
        int flashState = captureResult.getFlashState();
        if (flashState == 1) {
            return;
        }
        // The ordinal picks the tag value: ordinal 1 gives 32, ordinal 2 gives 0 and ordinal 3
        // gives 1. Any other ordinal logs a warning and writes nothing.
        int ordinal = AppendHelper.ordinalOf(flashState);
        int i;
        String str = "Flash";
        if (ordinal == 1) {
            i = 32;
        } else if (ordinal == 2) {
            i = 0;
        } else if (ordinal == 3) {
            i = 1;
        } else {
            PhoneConfirmationScreens.logWarning("ExifData", "Unknown flash state: ".concat(flashState == 1 ? "UNKNOWN" : flashState == 2 ? "NONE" : flashState == 3 ? "READY" : flashState == 4 ? "FIRED" : "null"));
            return;
        }
        // Of the three possible values only 1 has bit 0 set. So ordinal 3 writes LightSource "4"
        // followed by Flash "1", while ordinal 1 writes only Flash "32".
        if ((i & 1) == 1) {
            exif.setAttribute("LightSource", String.valueOf(4), exif.attributes);
        }
        exif.setAttribute(str, String.valueOf(i), exif.attributes);
    }

    public static Object getOption(ConfigReader reader, OptionKey optionKey) {
        return reader.getConfig().retrieve(optionKey);
    }

    public static Object replaceOption(ConfigReader reader, OptionKey optionKey, Object obj) {
        // Passes obj as the fallback to retrieveOption, the same call the typed readers use for a
        // read with a default.
        return reader.getConfig().retrieveOption(optionKey, obj);
    }

    public static Object getOrInsertOption(ConfigReader reader, OptionKey optionKey, ResultValue resultValue) {
        return reader.getConfig().retrieveWithPriority(optionKey, resultValue);
    }

    /**
     * Format 1 (RGBA_8888) is copied row by row into a new ARGB_8888 bitmap. Format 35
     * (YUV_420_888) is handed to ImageProcessingUtil.c. Format 256 (JPEG) is decoded with
     * BitmapFactory. Any other format throws IllegalArgumentException before any plane is read.
     */
    public static Bitmap imageProxyToBitmap(ResourceHandle resourceHandle) {
        Bitmap bitmap;
        int format = resourceHandle.getFormat();
        if (format == 1) {
            bitmap = Bitmap.createBitmap(resourceHandle.getWidth(), resourceHandle.getHeight(), Bitmap.Config.ARGB_8888);
            ((Buffer) resourceHandle.getPlanes()[0].getBuffer()).rewind();
            ImageProcessingUtil.f(bitmap, resourceHandle.getPlanes()[0].getBuffer(), resourceHandle.getPlanes()[0].getRowStride());
        } else {
            if (format == 35) {
                return ImageProcessingUtil.c(resourceHandle);
            }
            if (format != 256) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + resourceHandle.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
            }
            if (resourceHandle.getFormat() != 256) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + resourceHandle.getFormat());
            }
            ByteBuffer buffer = resourceHandle.getPlanes()[0].getBuffer();
            // The whole capacity is copied, not just the remaining bytes. The buffer's limit must
            // therefore equal its capacity after the rewind; otherwise get throws
            // BufferUnderflowException.
            int capacity = buffer.capacity();
            byte[] bytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
            // decodeByteArray returns null for bytes it cannot decode, and that case is turned
            // into an exception so callers never get a null bitmap.
            if (bitmap == null) {
                throw new UnsupportedOperationException("Decode jpeg byte array failed");
            }
        }
        return bitmap;
    }

    public static int roundScaledSum(float sum, float price, float amount) {
        // Adds before scaling and then rounds. For example, (1.2 + 0.4) * 2 = 3.2 gives 3.
        return MathUtils.roundToInt((sum + price) * amount);
    }

    /**
     * One step of a running hash: add the value's hash to init, then multiply by mod. The int
     * arithmetic wraps on overflow. For example, hashString(0, 31, "a") is (0 + 97) * 31 = 3007.
     */
    public static int hashLong(int init, int mod, long value) {
        return (LongHashing.hash(value) + init) * mod;
    }

    public static int hashObject(int init, int mod, FontFamily obj) {
        return (init + obj.hashCode()) * mod;
    }

    public static int hashString(int init, int mod, String value) {
        return (init + value.hashCode()) * mod;
    }
}

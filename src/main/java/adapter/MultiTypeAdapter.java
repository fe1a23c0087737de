/*
 * Adapts many unrelated callback, supplier and helper interfaces through one class. Each
 * constructor fixes the int tag ADS_OVERVIEW and puts one role-specific object into scope, such as
 * an executor, SharedPreferences, a Parcel, ShortcutData, a spring spec, a ContentInfo, a mask
 * holder or a menu popup. Every method casts scope to the type its role needs, so only the methods
 * of the matching role can be called on a given instance, and any other method fails with
 * ClassCastException. A few static helpers walk ObjectPools.poolCache and act on each pooled
 * instance, not on this one. Beyond those pool helpers and the ThreadLocal in setLocalValue, the
 * shown code keeps no state shared between instances.
 */
package adapter;

import app.dispatch.SwitchingLambda;

import motion.ThresholdSprings;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.L0_2;
import androidx.appcompat.widget.o0_2;

import app.ui2.PhoneConfirmationScreens;
import app.ui2.Checks;

import dropdown.MaskedField;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_face_bundled.J7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.R7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.X4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Y4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.a5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.b3_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.b5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.c5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.s5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.t5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.u5_2;

import person.ExtraPersonFactory;
import person.ExtraPerson;

import session.SessionCallback;
import session.CallbackResult;
import session.Controller;

import app.ride.ui.ConnectionHelper;
import app.ride.ui.Assertions;
import app.ride.ui.FlowCombiners;

import app.payments2.CacheDirValidator;

import app.flow.collectors.ComplexColor;

import multiplex.FloatVectorSpec;
import multiplex.MultiTypeBuilder;

import app.tasks.PendingResult;
import tasks.TaskSource;

import app.camera.compose.ObjectHolder;

import objectpool.ObjectPools;

import shortcut.ShortcutData;
import shortcut.ShortcutReader;
import shortcut.ShortcutFlags;

import platform.Api28Shortcuts;

import compat.ApiHelper30;

import content.ContextDirs;
import content.LocusIds;
import content.LocusKey;

import units.UnitType;
import units.TextUnit;

import wallet.WalletConnection;
import wallet.PaymentDataCallback;
import wallet.WalletServiceProxy;
import wallet.ParcelWriter;

import walletapi.PaymentRequest;

import binder.BaseProxy;

import settings.SettingsDelegate;

import codec.ParcelCodec;

import errors.IllegalEnumException;

import faces.EventSink;

import common.VersionLookup;

import executors.BackgroundExecutor;

import runnables.MultiTask;

import encoder.MediaEncoder;
import encoder.InputBufferImpl;

import timing.IconTypeParser;

import futures.FutureUtils;

import audiospec.AudioSpecData;

import linkpay.LinkPaymentContent;

import qualities.AudioQualities;

import springs.SingleSpring;

import animation.AnimVector;
import animation.DimensionSprings;
import animation.FloatSpring;

import flows.Collector;

import coroutines.Continuation;

import results.Failure;

import continuations.PendingContinuation;

import menu.MenuModel;
import menu.MenuEntry;
import menu.CascadingPopup;
import menu.ShownMenu;

import actionbar.ToolbarBar;

import sentrysend.DirectorySender;

import io.sentry.A0_2;
import io.sentry.ILogger;
import io.sentry.R0_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import flow.StateFlow;

/**
 * One class serves all roles, so the constructor that ran decides which interface methods can be
 * used; toString is the only method that reads the tag.
 */
public final class MultiTypeAdapter implements Call3, supply.ValueSupplier, futures.Consumer2, textinput.OffsetMapper, com.google.gson.internal.m_2, com.google.gson.l, session.ResultListener, flows.Collectable, A0_2, io.sentry.K_2, o0_2, menu.MenuCallback, contentinfo.ContentWrapper, animation.VectorSpec, L0_2, state.StateHolder, remote.Listenable {

    /**
     * Set once per constructor: the int-only and Context-plus-int constructors switch on it to
     * choose scope, and the others store a fixed value (9, 17, 19, 26, 27 or 29).
     */
    public final int ADS_OVERVIEW;

    /**
     * Holds the single role object that every method casts; it stays null for tag 11 of the
     * int-only constructor.
     */
    public Object scope;

    /**
     * The caller supplies both tag and scope, and nothing checks that scope matches the cast a
     * later method will make.
     */
    public MultiTypeAdapter(int adsOverview, Object scope) {
        this.ADS_OVERVIEW = adsOverview;
        this.scope = scope;
    }

    // Forwards the call once for every registered entry.
    public static void resetAll() {
        MultiTypeAdapter[] entries = ObjectPools.poolCache;
        MultiTypeAdapter entry;
        int count = entries.length;
        int index = 0;
        while(index < count) {
            entry = entries[index];
            entry.getClass();
            resetAll();
            ++index;
        }
    }

    @Override
    public Future t(Runnable runnable, long delayMillis) {
        return ((ScheduledExecutorService)this.scope).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    // Forwards a copy of the arguments once for every registered entry.
    public static void dispatchAll(Object... args) {
        for(MultiTypeAdapter entry: ObjectPools.poolCache) {
            entry.getClass();
            Object[] argsCopy = Arrays.copyOf(args, args.length);
            dispatchAll(argsCopy);
        }
    }

    // Forwards the call once for every registered entry.
    public static void stopAll() {
        for(MultiTypeAdapter entry: ObjectPools.poolCache) {
            entry.getClass();
            stopAll();
        }
    }

    /**
     * Locks on this, the same lock the Context constructor holds while it checks whether the
     * preferences are empty; commit writes synchronously, and its boolean result is ignored.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences)this.scope).edit().clear().commit();
    }

    /**
     * Checks the ShortcutData held in scope and returns that same instance: the label must not be
     * empty, and intents must be non-null with at least one element.
     */
    public ShortcutData validateShortcut() {
        ShortcutData data = (ShortcutData)this.scope;
        if(TextUtils.isEmpty(data.label)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }

        if(data.intents != null) {
            // An empty array falls through to the same "must have an intent" exception as a null
            // array.
            if(data.intents.length == 0) {
            }
            else {
                return data;
            }
        }

        throw new IllegalArgumentException("Shortcut must have an intent");
    }

    /**
     * Expects scope to be a MultiTypeHolder whose value is a PendingResult, and completes it with
     * a null result.
     */
    public void clearResult() {
        ((PendingResult)((MultiTypeHolder)this.scope).value).setResult(null);
    }

    // Reads a unit type tag followed by the float value.
    public long readSizeValue() {
        Parcel parcel = (Parcel)this.scope;
        byte typeTag = parcel.readByte();
        // Tag byte 1 keeps 4294967296L, tag 2 selects 8589934592L, and any other tag gives 0.
        long unitType = 4294967296L;
        if(typeTag != 1) {
            unitType = typeTag == 2 ? 8589934592L : 0L;
        }

        // A zero unit type returns TextUnit.unspecified without reading the float, so only one
        // byte is consumed; for example, tag 0 advances the parcel by the tag byte alone.
        if(UnitType.isSame(unitType, 0L)) {
            UnitType[] types = TextUnit.types;
            return TextUnit.unspecified;
        }

        // For tags 1 and 2 the float after the tag is read and packed together with the unit type
        // into one long.
        return ConnectionHelper.pack(parcel.readFloat(), unitType);
    }

    /**
     * Writes the value into the ThreadLocal of every pooled entry, not into this instance unless
     * it is in the pool; ThreadLocal.set affects only the calling thread, and every pooled entry
     * must hold a ThreadLocal (tag 10) or the cast fails.
     */
    public void setLocalValue(String value) {
        MultiTypeAdapter[] entries = ObjectPools.poolCache;
        int count = entries.length;
        int index = 0;
        while(index < count) {
            ((ThreadLocal)entries[index].scope).set(value);
            ++index;
        }
    }

    @Override
    public void e(long timeoutMillis) {
        // Locks on the executor itself so a shutdown here and the isShutdown query in k see a
        // consistent state.
        synchronized(this.scope) {
            ScheduledExecutorService executor = (ScheduledExecutorService)this.scope;
            if(!executor.isShutdown()) {
                // shutdown lets already queued tasks finish; if they are not done within
                // timeoutMillis, shutdownNow cancels what is left.
                executor.shutdown();
                try {
                    if(!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow();
                    }
                }
                catch(InterruptedException interrupted) {
                    executor.shutdownNow();
                    // Restores the interrupt flag that awaitTermination cleared, so callers up the
                    // stack can still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Sends the flag as an int, 1 or 0, in a one-way transaction with code 7; a RemoteException is
     * rethrown wrapped in IllegalEnumException.
     */
    public void sendEnabled(boolean enabled) {
        try {
            BaseProxy proxy = (SettingsDelegate)this.scope;
            Parcel parcel = proxy.obtainData();
            int marker = ParcelCodec.marker;
            parcel.writeInt(enabled ? 1 : 0);
            proxy.transactOneway(parcel, 7);
        }
        catch(RemoteException remoteException) {
            throw new IllegalEnumException(remoteException, 0);
        }
    }

    /**
     * Writes the given boolean exactly as sendEnabled does, as 1 or 0; the only difference is
     * one-way transaction code 6.
     */
    public void sendDisabled(boolean enabled) {
        try {
            BaseProxy proxy = (SettingsDelegate)this.scope;
            Parcel parcel = proxy.obtainData();
            int marker = ParcelCodec.marker;
            parcel.writeInt(enabled ? 1 : 0);
            proxy.transactOneway(parcel, 6);
        }
        catch(RemoteException remoteException) {
            throw new IllegalEnumException(remoteException, 0);
        }
    }

    /**
     * Returns null when there is no active network or it is not connected; otherwise returns one
     * of six labels.
     */
    public String getNetworkType() {
        NetworkInfo networkInfo = ((ConnectivityManager)this.scope).getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected()) {
            int type = networkInfo.getType();
            // Kind starts at 6, which means "unknown", so a network type other than 0 or 1, or an
            // unlisted mobile subtype, is reported as unknown.
            int kind = 6;
            if(type != 0) {
                if(type == 1) {
                    kind = 1;
                }
            }
            else {
                // Only network type 0 reaches this subtype table; for example, subtype 13 sets
                // kind 4, which yields "4G", and subtype 20 yields "5G".
                switch(networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        kind = 2;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        kind = 3;
                        break;
                    case 13:
                    case 18:
                    case 19:
                        kind = 4;
                        break;
                    case 20:
                        kind = 5;
                        break;
                    default:
                        break;
                }
            }

            String name;
            switch(kind) {
                case 1:
                    name = "Wi-Fi";
                    break;
                case 2:
                    name = "2G";
                    break;
                case 3:
                    name = "3G";
                    break;
                case 4:
                    name = "4G";
                    break;
                case 5:
                    name = "5G";
                    break;
                case 6:
                    name = "unknown";
                    break;
                default:
                    throw null;
            }

            return name;
        }

        return null;
    }

    /**
     * Translates R7_2 fields into detector options: for each of c, b, d and a, the value 2 selects
     * the full or accurate mode and any other value selects the none or fast mode; f and e are
     * copied as they are.
     */
    public void startDetection(R7_2 options, u5_2 eventType, t5_2 status) {
        int createEvent;
        EventSink builder = new EventSink();
        if(options.c == 2) {
            builder.classificationMode = Y4_2.ALL_CLASSIFICATIONS;
        }
        else {
            builder.classificationMode = Y4_2.NO_CLASSIFICATIONS;
        }

        if(options.b == 2) {
            builder.landmarkMode = a5_2.ALL_LANDMARKS;
        }
        else {
            builder.landmarkMode = a5_2.NO_LANDMARKS;
        }

        if(options.d == 2) {
            builder.contourMode = Z4_2.ALL_CONTOURS;
        }
        else {
            builder.contourMode = Z4_2.NO_CONTOURS;
        }

        if(options.a == 2) {
            builder.performanceMode = b5_2.ACCURATE;
        }
        else {
            builder.performanceMode = b5_2.FAST;
        }

        builder.trackingEnabled = options.f;
        builder.minFaceSize = options.e;
        c5_2 detectorOptions = new c5_2(builder);
        // The create flag is 1 only for the face detection create event; every other event type
        // passes 0.
        if(eventType == u5_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE) {
            createEvent = 1;
        }
        else {
            createEvent = 0;
        }

        s5_2 moduleType = s5_2.TYPE_THICK;
        J7_2 eventLogger = (J7_2)this.scope;
        HashMap lastLogTimes = eventLogger.i;
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or stretch the
        // 30-second window.
        long now = SystemClock.elapsedRealtime();
        // Each event type is logged at most once every 30 seconds.
        if(lastLogTimes.get(eventType) != null && now - ((Long)lastLogTimes.get(eventType)) <= TimeUnit.SECONDS.toMillis(30)) {
            return;
        }

        // The map on the logger is shared by every call with that logger; for example, after a log
        // at 10000 ms, calls up to 40000 ms return early, and one at 40001 ms logs again and
        // records 40001.
        lastLogTimes.put(eventType, now);
        com.google.firebase.messaging.r_2 eventBuilder = new com.google.firebase.messaging.r_2(9, false);
        eventBuilder.d = moduleType;
        R0_2 moduleEvent = new R0_2(19, false);
        moduleEvent.b = detectorOptions;
        moduleEvent.c = status;
        eventBuilder.e = new X4_2(moduleEvent);
        BackgroundExecutor executor = BackgroundExecutor.INSTANCE;
        // The version string is the PendingResult's result if it succeeded; otherwise it is looked
        // up from eventLogger.g. The task runs on BackgroundExecutor, so this method returns
        // before the event is sent.
        MultiTask task = new MultiTask(2, eventLogger, new ComplexColor(eventBuilder, createEvent), eventType, (((PendingResult)eventLogger.e).isSuccessful() ? ((String)(((PendingResult)eventLogger.e).getResult())) : VersionLookup.INSTANCE.versionOf(eventLogger.g)), false);

        executor.execute(task);
    }

    /**
     * Reports a failure to acquire an input buffer to the MediaEncoder in scope, with code 0.
     */
    @Override
    public void onError(Throwable error) {
        ((MediaEncoder)this.scope).reportError("Unable to acquire InputBuffer.", 0, error);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)this.scope;
    }

    /**
     * Completes the pending continuation with the error wrapped in Failure, while onResponse
     * completes it with the response itself.
     */
    @Override
    public void onFailure(Call2 call, Throwable error) {
        PendingContinuation continuation = (PendingContinuation)this.scope;
        Failure failure = new Failure(error);

        continuation.resumeWith(failure);
    }

    @Override
    public void onResponse(Call2 call, Response2 response) {
        ((PendingContinuation)this.scope).resumeWith(response);
    }

    /**
     * Marks the acquired buffer as end of stream and submits it; a buffer that is already
     * submitted or canceled throws IllegalStateException before any field changes.
     */
    @Override
    public void onSuccess(Object result) {
        InputBufferImpl buffer = (InputBufferImpl)result;
        MediaEncoder mediaEncoder = (MediaEncoder)this.scope;
        mediaEncoder.timeProvider.getClass();
        long timeUs = IconTypeParser.nowMicros();
        if(buffer.terminated.get()) {
            throw new IllegalStateException("The buffer is submitted or canceled.");
        }

        // The timestamp from nowMicros must not be negative, or checkArgument rejects it before it
        // becomes the presentation time.
        Assertions.checkArgument(timeUs >= 0L);
        buffer.presentationTimeUs = timeUs;
        if(buffer.terminated.get()) {
            throw new IllegalStateException("The buffer is submitted or canceled.");
        }

        buffer.endOfStream = true;
        buffer.submit();
        // Wrapping the termination future keeps a cancellation on the callback side from
        // cancelling the buffer's own future; the callback runs on the encoder's executor.
        FutureUtils.addCallback(FutureUtils.nonCancellationPropagating(buffer.terminationFuture), new MultiTypeHolder(this), mediaEncoder.executor);
    }

    @Override
    public boolean k() {
        // Uses the same lock as e, so the answer reflects a completed shutdown call and not one
        // still in progress.
        synchronized(this.scope) {
            return ((ScheduledExecutorService)this.scope).isShutdown();
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo)this.scope).getClip();
    }

    /**
     * Removes only the callbacks and messages posted with menuModel as their token, which is how y
     * posts its delayed task.
     */
    @Override
    public void d(MenuModel menuModel, MenuEntry item) {
        ((CascadingPopup)this.scope).handler.removeCallbacksAndMessages(menuModel);
    }

    /**
     * Like the other compute methods, this one delegates unchanged to the FloatVectorSpec built by
     * the spring constructor.
     */
    @Override
    public long computeCount(AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((FloatVectorSpec)this.scope).computeCount(initial, target, velocity);
    }

    @Override
    public StateFlow getSession() {
        return (StateFlow)this.scope;
    }

    @Override
    public Future submit(Runnable runnable) {
        return ((ScheduledExecutorService)this.scope).submit(runnable);
    }

    /**
     * Resolves concrete audio settings from the AudioSpecData in scope; source and format come
     * from LinkPaymentContent.
     */
    @Override
    public Object get() {
        AudioSpecData spec = (AudioSpecData)this.scope;
        int source = LinkPaymentContent.resolveSource(spec);
        int format = LinkPaymentContent.resolveFormat(spec);
        int channelCount = spec.channelCount;
        // A channel count of -1 falls back to 1; any other value is used as given and logged.
        if(channelCount == -1) {
            PhoneConfirmationScreens.logDebug("DefAudioResolver", "Using fallback AUDIO channel count: 1");
            channelCount = 1;
        }
        else {
            PhoneConfirmationScreens.logDebug("DefAudioResolver", "Using supplied AUDIO channel count: " + channelCount);
        }

        Range sampleRates = spec.sampleRateRange;
        int sampleRate;
        // The AUTO range falls back to 44100 Hz; any other range is resolved with the range's
        // upper bound as the preferred rate, together with the channel count and format.
        if(AudioSpecData.AUTO_SAMPLE_RATE.equals(sampleRates)) {
            PhoneConfirmationScreens.logDebug("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz");
            sampleRate = 44100;
        }
        else {
            sampleRate = LinkPaymentContent.resolveSampleRate(sampleRates, channelCount, format, (Integer)sampleRates.getUpper());
            PhoneConfirmationScreens.logDebug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: " + sampleRate + "Hz");
        }

        List allQualities = AudioQualities.ALL;
        // Each field is first set to -1 and then overwritten, so the built settings always hold
        // the resolved values; for example, a spec with channel count -1 and the AUTO range yields
        // 1 channel at 44100 Hz.
        MultiTypeBuilder settings = new MultiTypeBuilder();
        settings.audioSource = -1;
        settings.sampleRate = -1;
        settings.channelCount = -1;
        settings.audioFormat = -1;
        settings.audioSource = source;
        settings.audioFormat = format;
        settings.channelCount = channelCount;
        settings.sampleRate = sampleRate;
        return settings.build();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo)this.scope).getFlags();
    }

    @Override
    public boolean w(String path, ILogger logger) {
        return CacheDirValidator.isValid(path, logger);
    }

    /**
     * Hub and options must be non-null; the cache directory comes from the object in scope.
     */
    @Override
    public DirectorySender l(io.sentry.D_2 hub, SentryOptions options) {
        Checks.requireNonNull(hub, "Hub is required");
        Checks.requireNonNull(options, "SentryOptions is required");
        String cacheDir = ((io.sentry.android.core.m_2)this.scope).a();
        // Builds a sender only for a non-null path that CacheDirValidator accepts; a missing path
        // and a rejected path both log the error and return null.
        if(cacheDir != null && CacheDirValidator.isValid(cacheDir, options.getLogger())) {
            io.sentry.p_2 sender = new io.sentry.p_2(hub, options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(),
                    options.getMaxQueueSize());
            ILogger logger = options.getLogger();
            File directory = new File(cacheDir);
            return new DirectorySender(logger, cacheDir, sender, directory);
        }

        options.getLogger().m(SentryLevel.ERROR, "No cache dir path is defined in options.");
        return null;
    }

    // Maps an offset in the masked text to an offset in the raw input by dropping the literal characters of the mask.
    @Override
    public int convertOffset(int offset) {
        String mask = ((MaskedField)this.scope).config.mask;
        // A null mask leaves the offset unchanged, and offset 0 stays 0.
        if(mask != null) {
            if(offset == 0) {
                return 0;
            }

            // Counts the literal characters in the first min(offset, mask length) mask characters
            // and subtracts them; for example, with mask "(###) ###", offset 5 sees "(" and ")"
            // and returns 3.
            String prefix = mask.substring(0, Math.min(offset, mask.length()));
            StringBuilder literals = new StringBuilder();
            int length = prefix.length();
            for(int index = 0; index < length; ++index) {
                char character = prefix.charAt(index);
                if(character != '#') {
                    literals.append(character);
                }
            }

            int literalCount = literals.toString().length();
            // Past the end of the mask one more is subtracted: with the same mask, offset 12
            // removes 3 literals plus 1 and returns 8.
            offset -= offset > mask.length() ? literalCount + 1 : literalCount;
        }

        return offset;
    }

    // Maps an offset in the raw input to the position after the matching '#' placeholder of the mask.
    @Override
    public int restoreOffset(int offset) {
        String mask = ((MaskedField)this.scope).config.mask;
        if(mask == null) {
            return offset;
        }

        // Returns 0 before the scan, so an empty raw prefix maps to the very start.
        if(offset == 0) {
            return 0;
        }

        int position = 0;
        int placeholders = 0;
        int found = -1;
        for(int index = 0; index < mask.length(); index++) {
            char character = mask.charAt(index);
            position++;
            // found is set only when the count first equals offset; for example, with mask "(###)
            // ###", offset 4 matches the '#' at position 7 and returns 7, which convertOffset maps
            // back to 4.
            if(character == '#' && ++placeholders == offset) {
                found = position;
            }
        }

        // When the offset exceeds the number of placeholders, the extra is placed after the mask
        // plus one: with the same mask, offset 8 gives 8 - 6 + 10 = 12.
        return found == -1 ? offset - placeholders + (mask.length() + 1) : found;
    }

    /**
     * Sends the payment request held in scope to the wallet service; the result reaches the
     * callback that wraps the TaskSource.
     */
    @Override
    public void accept(Object client, Object completion) {
        WalletConnection connection = (WalletConnection)client;
        TaskSource taskSource = (TaskSource)completion;
        PaymentRequest request = (PaymentRequest)this.scope;
        Bundle bundle = connection.requestBundle();
        // Marks the request bundle with the auto-resolvable result extra before it is written into
        // the parcel.
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
        PaymentDataCallback callback = new PaymentDataCallback(1, taskSource);
        try {
            BaseProxy proxy = (WalletServiceProxy)connection.getService();
            Parcel parcel = Parcel.obtain();
            // The order of writes is interface token, request, bundle and callback binder, which
            // is the order the remote side reads them.
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelWriter.writeParcelable(parcel, request);
            ParcelWriter.writeParcelable(parcel, bundle);
            parcel.writeStrongBinder(callback);
            try {
                // Transaction code 19 is sent with flag 1 and a null reply parcel, so nothing is
                // read back; the finally block recycles the parcel even if transact throws.
                proxy.remote.transact(19, parcel, null, 1);
            }
            finally {
                parcel.recycle();
            }
        }
        catch(RemoteException remoteException) {
            // On a RemoteException the callback still receives a failure status with null data, so
            // the TaskSource is not left without a result.
            Log.e("WalletClientImpl", "RemoteException getting payment data", remoteException);
            Status status = Status.g;
            Bundle emptyExtras = Bundle.EMPTY;
            callback.deliver(status, null);
        }
    }

    @Override
    public int getSource2() {
        return ((ContentInfo)this.scope).getSource();
    }

    /**
     * Toggles the overflow panel: closes panel 108 if the toolbar's overflow menu is showing;
     * otherwise opens it only if onPreparePanel agrees.
     */
    @Override
    public void showOverflowMenu(MenuModel menuModel) {
        ToolbarBar bar = (ToolbarBar)this.scope;
        if(bar.decor.toolbar.isOverflowMenuShowing()) {
            bar.windowCallback.onPanelClosed(108, menuModel);
        }
        else if(bar.windowCallback.onPreparePanel(0, null, menuModel)) {
            bar.windowCallback.onMenuOpened(108, menuModel);
        }
        else {
            return;
        }
    }

    @Override
    public AnimVector computeInterval(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((FloatVectorSpec)this.scope).computeInterval(playTimeNanos, initial, target, velocity);
    }

    /**
     * Returns false, so selecting an item is never reported as handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem item) {
        return false;
    }

    @Override
    public AnimVector computeMax(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((FloatVectorSpec)this.scope).computeMax(playTimeNanos, initial, target, velocity);
    }

    /**
     * Cancels every pending callback on the popup's handler (a null token matches all), then
     * schedules the next submenu step for menuModel.
     */
    @Override
    public void y(MenuModel menuModel, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup)this.scope;
        Handler handler = popup.handler;
        Object nextMenu = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.shownMenus;
        int size = shownMenus.size();
        int index;
        // A linear search for the shown menu whose menu is menuModel; if none matches, index
        // becomes -1 and the method returns without posting anything.
        for(index = 0; true; ++index) {
            if(index >= size) {
                index = -1;
                break;
            }

            if(menuModel == ((ShownMenu)shownMenus.get(index)).menu) {
                break;
            }
        }

        if(index == -1) {
            return;
        }

        // The following shown menu, if any, is passed on; for example, with shown menus [A, B, C],
        // menuModel B passes C, and menuModel C passes null.
        if(index + 1 < shownMenus.size()) {
            nextMenu = shownMenus.get(index + 1);
        }

        MultiTask task = new MultiTask(this, (ShownMenu)nextMenu, item, menuModel, 7);
        // The task runs 200 ms from now on the uptime clock and carries menuModel as its token, so
        // d can cancel it by that token.
        long uptime = SystemClock.uptimeMillis() + 200;
        popup.handler.postAtTime(task, menuModel, uptime);
    }

    /**
     * Always returns null without touching the collector or the continuation.
     */
    @Override
    public Object resolveValue(Collector collector, Continuation continuation) {
        return null;
    }

    /**
     * Passes the result on as a SessionCallback only if it is one, and null otherwise, together
     * with an action that wraps the result.
     */
    @Override
    public void onResult(CallbackResult result) {
        MultiTypeHolder holder = ((Controller)this.scope).holder;
        holder.getClass();
        SessionCallback callback = result instanceof SessionCallback ? (SessionCallback)result : null;
        SwitchingLambda action = new SwitchingLambda(19, result);
        ((MultiTypeBuilder)holder.value).dispatchResult(callback, action);
    }

    /**
     * Creates an empty EnumSet for the Type in scope; for example, EnumSet<Color> yields
     * EnumSet.noneOf(Color.class).
     */
    @Override
    public Object z() {
        Type type = (Type)this.scope;
        if(type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
            // A raw EnumSet, or a type argument that is not a Class (such as a wildcard or a type
            // variable), throws with the type in the message.
            if(elementType instanceof Class) {
                return EnumSet.noneOf(((Class)elementType));
            }

            throw new com.google.gson.o_2("Invalid EnumSet type: " + this.scope.toString());
        }

        throw new com.google.gson.o_2("Invalid EnumSet type: " + this.scope.toString());
    }

    @Override
    public AnimVector computeMin(AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((FloatVectorSpec)this.scope).computeMin(initial, target, velocity);
    }

    public MultiTypeAdapter(Context context, int adsOverview) {
        this.ADS_OVERVIEW = adsOverview;
        // Tag 23 stores the ConnectivityManager from the application context for getNetworkType;
        // every other tag sets up the preference store.
        switch(adsOverview) {
            case 23:
                this.scope = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
                return;
            default:
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.scope = preferences;
                File noBackupDir = ContextDirs.noBackupDir(context);
                File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                // A missing marker in the no-backup dir means the preferences were restored from a backup.
                if(!markerFile.exists()) {
                    try {
                        // A false return means the file already exists, so the clearing step is
                        // skipped; the marker ensures this check clears preferences at most once
                        // per marker file.
                        if(!markerFile.createNewFile()) {
                            return;
                        }

                        // The emptiness check uses the same lock on this as clearPreferences.
                        boolean empty;
                        synchronized(this) {
                            empty = preferences.getAll().isEmpty();
                        }

                        if(!empty) {
                            Log.i("FirebaseMessaging", "App restored, clearing state");
                            this.clearPreferences();
                        }
                    }
                    catch(IOException ioException) {
                        // A failure to create the marker is only logged at debug level, and the
                        // preferences are kept.
                        if(Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + ioException.getMessage());
                        }
                    }
                }

                return;
        }
    }

    public MultiTypeAdapter(int adsOverview) {
        this.ADS_OVERVIEW = adsOverview;
        // The tag chooses scope: 13 creates a single-thread scheduled executor for t, submit, e
        // and k; 10 creates a ThreadLocal; 11 leaves scope null; any unlisted tag creates a
        // StateFlow holding false.
        switch(adsOverview) {
            case 24: {
                this.scope = new MultiTypeHolder(27);
                return;
            }
            case 18: {
                this.scope = new io.sentry.hints.i_2(0);
                return;
            }
            case 13: {
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new io.sentry.u_2(1));
                this.scope = executor;
                return;
            }
            case 11: {
                return;
            }
            case 10: {
                this.scope = new ThreadLocal();
                return;
            }
            default: {
                this.scope = FlowCombiners.toStateFlow(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Tag 17 stores the holder; the name argument is not kept.
     */
    public MultiTypeAdapter(ObjectHolder holder, String name) {
        this.ADS_OVERVIEW = 17;
        this.scope = holder;
    }

    /**
     * Always returns false; the cast still throws if scope is not a FloatVectorSpec.
     */
    @Override
    public boolean isEmpty2() {
        ((FloatVectorSpec)this.scope).getClass();
        return false;
    }

    /**
     * Copies a platform ShortcutInfo into a new ShortcutData, which validateShortcut can later
     * check.
     */
    public MultiTypeAdapter(Context context, ShortcutInfo info) {
        this.ADS_OVERVIEW = 9;
        ShortcutData data = new ShortcutData();
        this.scope = data;
        data.context = context;
        data.id = info.getId();
        ShortcutReader.readPackage(info);
        Intent[] intents = info.getIntents();
        // Arrays.copyOf gives the data its own array, so changes to the array in ShortcutInfo do
        // not show through; the Intent objects themselves are shared.
        data.intents = Arrays.copyOf(intents, intents.length);
        data.activity = info.getActivity();
        data.label = info.getShortLabel();
        data.longLabel = info.getLongLabel();
        data.disabledMessage = info.getDisabledMessage();
        if(Build.VERSION.SDK_INT >= 28) {
            Api28Shortcuts.readDisabledReason(info);
        }
        else {
            ShortcutReader.readEnabled(info);
        }

        data.categories = info.getCategories();
        PersistableBundle extras = info.getExtras();
        LocusKey locusKey = null;
        ExtraPerson[] persons;
        // Persons are rebuilt from 1-based keys; for example, a count of 2 reads "extraPerson_1"
        // and "extraPerson_2". Without the count key, persons stays null.
        if(extras != null && extras.containsKey("extraPersonCount")) {
            int personCount = extras.getInt("extraPersonCount");
            persons = new ExtraPerson[personCount];
            for(int index = 0; index < personCount; ++index) {
                persons[index] = ExtraPersonFactory.fromBundle(extras.getPersistableBundle("extraPerson_" + (index + 1)));
            }
        }
        else {
            persons = null;
        }

        data.persons = persons;
        ShortcutData current = (ShortcutData)this.scope;
        ShortcutReader.readUser(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutReader.readLastChanged(info);
        current.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= 30) {
            current = (ShortcutData)this.scope;
            ApiHelper30.readCached(info);
            current.getClass();
        }

        current = (ShortcutData)this.scope;
        ShortcutReader.readDynamic(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutReader.readPinned(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutReader.readDeclared(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutReader.readImmutable(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutReader.readEnabled(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        ShortcutFlags.readKeyFieldsOnly(info);
        current.getClass();
        current = (ShortcutData)this.scope;
        // From API 29 the locus id comes from ShortcutInfo and must not be empty; on older
        // versions it comes from the "extraLocusId" extra, and a missing extra leaves it null.
        if(sdkInt >= 29) {
            if(info.getLocusId() != null) {
                LocusId locusId = info.getLocusId();
                Assertions.checkNotNull(locusId, "locusId cannot be null");
                String locusValue = LocusIds.idOf(locusId);
                if(TextUtils.isEmpty(locusValue)) {
                    throw new IllegalArgumentException("id cannot be empty");
                }

                locusKey = new LocusKey(locusValue);
            }
        }
        else {
            PersistableBundle legacyExtras = info.getExtras();
            if(legacyExtras != null) {
                String legacyLocusId = legacyExtras.getString("extraLocusId");
                if(legacyLocusId != null) {
                    locusKey = new LocusKey(legacyLocusId);
                }
            }
        }

        current.locusId = locusKey;
        ((ShortcutData)this.scope).rank = info.getRank();
        ((ShortcutData)this.scope).extras = info.getExtras();
    }

    /**
     * Without a threshold, one FloatSpring with a fixed 0.01f third argument drives every
     * dimension; with a threshold, ThresholdSprings is built from the damping ratio, stiffness and
     * threshold vector.
     */
    public MultiTypeAdapter(float dampingRatio, float stiffness, AnimVector threshold) {
        this.ADS_OVERVIEW = 19;
        Object dimensionSprings = threshold == null ? new SingleSpring() : new ThresholdSprings(dampingRatio, stiffness, threshold);
        if(threshold == null) {
            ((SingleSpring)dimensionSprings).spring = new FloatSpring(dampingRatio, stiffness, 0.01f);
        }

        // The FloatVectorSpec stored here is the target of the compute methods and of isEmpty2.
        this.scope = new FloatVectorSpec(((DimensionSprings)dimensionSprings));
    }

    /**
     * Tag 26 stores the event logger that startDetection reads for its throttle map, version and
     * context.
     */
    public MultiTypeAdapter(Context context, J7_2 eventLogger) {
        this.ADS_OVERVIEW = 26;
        b3_2.a(context);
        this.scope = eventLogger;
        b3_2.a(context);
    }

    public MultiTypeAdapter(ContentInfo info) {
        this.ADS_OVERVIEW = 27;
        // getClass throws NullPointerException on a null info, so scope is never null for tag 27.
        info.getClass();
        this.scope = info;
    }

    /**
     * Decodes the Base64 text with default flags into a new Parcel and rewinds it to position 0,
     * so readSizeValue starts at the first byte.
     */
    public MultiTypeAdapter(String encoded) {
        this.ADS_OVERVIEW = 29;
        Parcel parcel = Parcel.obtain();
        this.scope = parcel;
        byte[] bytes = Base64.decode(encoded, 0);
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
    }

    @Override
    public String toString() {
        // Only tag 27 gets the "ContentInfoCompat{...}" form around the wrapped ContentInfo; every
        // other tag uses Object.toString.
        switch(this.ADS_OVERVIEW) {
            case 27: {
                StringBuilder builder = new StringBuilder("ContentInfoCompat{");
                builder.append(this.scope);
                builder.append("}");
                return builder.toString();
            }
        }

        return super.toString();
    }
}

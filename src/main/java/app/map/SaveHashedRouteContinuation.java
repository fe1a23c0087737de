/*
 * Suspend lambda run in a coroutine scope that makes sure the context's RouteStore has a request
 * for routeKey. It hashes the key to a SHA-256 hex string and looks that up in the store's current
 * snapshot index. It saves a new request built from the key only when no entry is found. A null
 * key does nothing, and any exception, checked ones included, is rethrown unchanged.
 */
package app.map;

import android.content.Context;

import app.camera.compose.ResultUtils;
import app.parse.Charsets;

import routestore.RouteStore;
import routestore.RouteStores;

import routecache.RouteEntry;
import routecache.RouteHandle;
import routecache.RouteSnapshot;

import routerequest.RouteRequest;
import routerequest.RouteRequestBuilder;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import java.security.MessageDigest;

import kotlinx.coroutines.CoroutineScope;

import zip.HexDigits;

public final class SaveHashedRouteContinuation extends SuspendLambda
        implements BinaryFunction {
    public final String routeKey;
    public final Context context;

    public SaveHashedRouteContinuation(Context context, String routeKey, Continuation completion) {
        super(2, completion);
        this.routeKey = routeKey;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveHashedRouteContinuation(context, routeKey, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveHashedRouteContinuation continuation = (SaveHashedRouteContinuation) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultUtils.rethrowFailure(result);
            String key = routeKey;
            // With no key, neither the store nor the snapshot is read.
            if (key == null) {
                return Unit.INSTANCE;
            } else {
                Context ctx = context;
                // The snapshot is read once; if it is null, no lookup happens, handle stays null
                // and a request is saved.
                RouteSnapshot snapshot = (RouteSnapshot) ((RouteStore) RouteStores.get(ctx)).state.getValue();
                RouteHandle handle = null;
                if (snapshot != null) {
                    // Entries are looked up by the SHA-256 hex digest of the key.
                    String hash;
                    // The key is encoded as UTF-8 before hashing, so the digest depends on those
                    // bytes.
                    byte[] bytes = key.getBytes(Charsets.UTF_8);
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(bytes, 0, bytes.length);
                    byte[] targetHash = digest.digest();
                    // Two characters per byte: the 32-byte SHA-256 digest gives a 64-character
                    // key.
                    char[] chars = new char[targetHash.length * 2];
                    int index = 0;
                    for (byte entry : targetHash) {
                        int currentIndex = index + 1;
                        char[] charArray = HexDigits.DIGITS;
                        // The high nibble goes first. For byte -89, -89 >> 4 is -6, and -6 & 15 is
                        // 10; the & 15 strips the sign extension. The low nibble, -89 & 15, is 7.
                        chars[index] = charArray[entry >> 4 & 15];
                        // index moves two places per byte, and currentIndex, taken before the
                        // jump, is the second slot.
                        index += 2;
                        chars[currentIndex] = charArray[entry & 15];
                    }
                    hash = new String(chars);
                    RouteEntry route = snapshot.index.get(hash);
                    if (route != null) {
                        // The handle only wraps the found entry so it can be closed below; it is
                        // not kept.
                        handle = new RouteHandle(0, route);
                    }
                }
                // shouldReplace is true exactly when no index entry matched the hash.
                boolean shouldReplace = handle == null;
                if (handle != null) {
                    try {
                        // Close failures are swallowed, so they neither stop the method nor lead
                        // to a save.
                        handle.close();
                    } catch (Exception e) {
                    }
                }
                if (shouldReplace) {
                    RouteRequestBuilder builder = new RouteRequestBuilder(ctx);
                    builder.routeKey = key;
                    RouteRequest request = builder.build();
                    ((RouteStore) RouteStores.get(ctx)).saveRequest(request);
                }
                return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every throwable, including one from rethrowFailure, leaves through rethrow without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions such as NoSuchAlgorithmException escape
     * undeclared. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

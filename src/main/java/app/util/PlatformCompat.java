/*
 * Static helpers that each wrap a single platform call. They build an ICU UTC time zone, locale
 * lists and spans, and a 0/0 encryption pattern, and they complete a CallResult or
 * CompletableFuture with a value or an error.
 */
package app.util;

import adapter.CallResult;

import android.icu.util.TimeZone;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public abstract class PlatformCompat {
    public static TimeZone utcTimeZone() {
        // Callers receive the ICU TimeZone, not java.util.TimeZone.
        TimeZone timeZone = android.icu.util.TimeZone.getTimeZone("UTC");
        return timeZone;
    }

    public static void failDeferred(CallResult callResult, Throwable errorRecord) {
        callResult.completeExceptionally(errorRecord);
    }

    public static void failFuture(CompletableFuture completableFuture, Throwable error) {
        completableFuture.completeExceptionally(error);
    }

    public static void completeDeferred(CallResult callResult, Object value) {
        callResult.complete(value);
    }

    /**
     * Both counts are zero: 0 encrypted blocks and 0 skipped blocks per pattern unit.
     */
    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan toLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    /**
     * On an empty list, LocaleList.get returns null rather than throwing, so callers can receive
     * null.
     */
    public static Locale firstLocale(LocaleList localeList) {
        Locale locale = localeList.get(0);
        return locale;
    }
}

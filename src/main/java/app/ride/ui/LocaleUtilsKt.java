/*
 * Packs two ints into one long, repacks such a long, and reads a Configuration's locales in the
 * way the running API level allows.
 */
package app.ride.ui;

import android.content.res.Configuration;
import android.os.Build;

import common.IntPairs;
import locales.AppLocales;
import locales.ConfigurationLocales;
import locales.PlatformLocales;

public abstract class LocaleUtilsKt {
    // Packs the first value into the high 32 bits and the second into the low 32 bits.
    public static final long packIntPair(int i, int i2) {
        // The mask keeps a negative i2 from filling the high half: packIntPair(1, -1) is
        // 0x00000001FFFFFFFF.
        return i2 & 4294967295L | ((long) i) << 32;
    }

    public static AppLocales localesOf(Configuration c) {
        int i = Build.VERSION.SDK_INT;
        // Below API 24 only the single c.locale is read; from 24 on, the configuration's whole
        // list is wrapped.
        if (i < 24) {
            return AppLocales.of(c.locale);
        }
        return new AppLocales(new PlatformLocales(ConfigurationLocales.get(c)));
    }

    public static final long normalizePacked(long j) {
        return IntPairs.pack((int) (j >> 32), (int) (j & 4294967295L));
    }
}

/*
 * Holds five colors of a primary button as packed long values. equals compares each pair with
 * Color2.colorEquals rather than ==. hashCode mixes the five values through LongHasher and
 * CollectorsKt. toString renders each color with Color2.colorToString.
 */
package app.payment.compose;

import A0.CollectorsKt;

import app.lambda.Color2;
import ui.dropdown.DescriptorFactory;

import w.AppendHelper;

import Uf.LongHasher;

public final class PrimaryButtonColors {
    public final long background;
    public final long onBackground;
    public final long successBackground;
    public final long onSuccessBackground;
    public final long border;

    public PrimaryButtonColors(long background, long onBackground, long successBackground, long onSuccessBackground, long border) {
        this.background = background;
        this.onBackground = onBackground;
        this.successBackground = successBackground;
        this.onSuccessBackground = onSuccessBackground;
        this.border = border;
    }

    @Override
    public final boolean equals(Object o) {
        // Same reference is equal without comparing any fields.
        if ((this == o) != false) {
            return true;
        }

        if ((o instanceof PrimaryButtonColors) == false) {
            return false;
        }

        PrimaryButtonColors other = (PrimaryButtonColors) o;

        // These two locals are reused for each field pair in turn. The comparison returns false at
        // the first pair of colors that differs, with border checked last.
        long background = this.background;
        long otherBackground = other.background;
        if (!Color2.colorEquals(background, otherBackground)) {
            return false;
        }

        background = this.onBackground;
        otherBackground = other.onBackground;
        if (!Color2.colorEquals(background, otherBackground)) {
            return false;
        }

        background = this.successBackground;
        otherBackground = other.successBackground;
        if (!Color2.colorEquals(background, otherBackground)) {
            return false;
        }

        background = this.onSuccessBackground;
        otherBackground = other.onSuccessBackground;
        if (!Color2.colorEquals(background, otherBackground)) {
            return false;
        }

        background = this.border;
        otherBackground = other.border;
        return Color2.colorEquals(background, otherBackground);
    }

    @Override
    public final int hashCode() {
        int seed = Color2.HASH_SEED;
        // Nests three mixHash calls with multiplier 31. The innermost starts from the hash of
        // background times 31, and each call folds in the next field up to onSuccessBackground.
        // The hash of border is then added rather than mixed.
        int result = CollectorsKt.mixHash(CollectorsKt.mixHash(CollectorsKt.mixHash(LongHasher.hash(this.background) * 31, 31, this.onBackground), 31, this.successBackground), 31, this.onSuccessBackground);
        return LongHasher.hash(this.border) + result;
    }

    @Override
    public final String toString() {
        long background = this.background;
        String bgStr = Color2.colorToString(background);
        background = this.onBackground;
        String onBgStr = Color2.colorToString(background);
        background = this.successBackground;
        String successBgStr = Color2.colorToString(background);
        background = this.onSuccessBackground;
        String onSuccessStr = Color2.colorToString(background);
        background = this.border;
        String borderStr = Color2.colorToString(background);

        // The text is put together across three helper calls, in field order from background to
        // border, and ends with the closing parenthesis.
        StringBuilder sb = AppendHelper.start("PrimaryButtonColors(background=", bgStr, ", onBackground=", onBgStr, ", successBackground=");
        DescriptorFactory.appendPairs(sb, successBgStr, ", onSuccessBackground=", onSuccessStr, ", border=");
        return CollectorsKt.appendTwo(sb, borderStr, ")");
    }
}

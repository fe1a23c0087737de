/*
 * Builds DefaultTypography, the typography ThemedSurface passes to MaterialTheme, once at class
 * load. A six-font family is made from h5_2.a results. For each of thirteen styles, h1 through
 * overline, a base comes from TextStyle.a applied to z4_2.a, goes through z4_2.a with o_2.a, and
 * is combined by e with an override TextStyle that carries the family and a weight. The thirteen
 * results reach the Typography constructor in the order h1 to h6, subtitle1, subtitle2, body1,
 * body2, button, caption, overline.
 */
package app.tormevan.theme;

import D0.z4_2;

import F1.l;
import F1.o_2;

import app.ui2.h5_2;

import app.ride.ui.S2_2;

import font.Font;
import font.FontListFontFamily;
import font.FontWeight;

import java.util.Arrays;

import material.Typography;

import text.TextStyle;

public abstract class ScreenDefaults {
    public static final Typography DefaultTypography;

    static {
        // baseFont is the first entry and the only one built with a null weight and last argument
        // 14; the other five pass a FontWeight constant and 12.
        Font baseFont = h5_2.a(2131296260, null, 0, 14);
        // titleWeight is reused below for the h6, subtitle1 and subtitle2 overrides, so changing
        // it changes those three styles as well as the second font.
        FontWeight titleWeight = FontWeight.f;
        Font[] fonts = {baseFont, h5_2.a(2131296259, titleWeight, 0, 12), h5_2.a(2131296261, FontWeight.g, 0, 12),
                h5_2.a(2131296257, FontWeight.h, 0, 12), h5_2.a(2131296258, FontWeight.i, 0, 12),
                h5_2.a(2131296256, FontWeight.j, 0, 12)};
        // Arrays.asList keeps the array order, so baseFont stays first in the family.
        FontListFontFamily fontFamily = new FontListFontFamily(Arrays.asList(fonts));
        // headingWeight goes to the h1 to h5 overrides and to the button override.
        FontWeight headingWeight = FontWeight.p;

        // Per-style overrides applied on top of the base styles below
        TextStyle h1Override = new TextStyle(0L, 0L, headingWeight, fontFamily, 0L, 0L, 16777179);
        TextStyle h2Override = new TextStyle(0L, 0L, headingWeight, fontFamily, 0L, 0L, 16777179);
        TextStyle h3Override = new TextStyle(0L, 0L, headingWeight, fontFamily, 0L, 0L, 16777179);
        TextStyle h4Override = new TextStyle(0L, S2_2.e(32), headingWeight, fontFamily, 0L, S2_2.e(40), 16646105);
        TextStyle h5Override = new TextStyle(0L, 0L, headingWeight, fontFamily, 0L, 0L, 16777179);
        TextStyle h6Override = new TextStyle(0L, 0L, titleWeight, fontFamily, 0L, S2_2.e(28), 16646107);
        TextStyle subtitle1Override = new TextStyle(0L, 0L, titleWeight, fontFamily, 0L, S2_2.e(22), 16646107);
        TextStyle subtitle2Override = new TextStyle(0L, 0L, titleWeight, fontFamily, 0L, 0L, 16777179);
        FontWeight bodyWeight = FontWeight.m;
        TextStyle body1Override = new TextStyle(0L, 0L, bodyWeight, fontFamily, 0L, S2_2.e(28), 16646107);
        TextStyle body2Override = new TextStyle(0L, 0L, bodyWeight, fontFamily, 0L, S2_2.e(16), 16646107);
        TextStyle buttonOverride = new TextStyle(0L, 0L, headingWeight, fontFamily, 0L, 0L, 16777179);
        // caption passes no weight and its own last argument; overline passes neither weight nor
        // family, fills only its fifth slot through S2_2.c(0.08), and uses 16777087.
        TextStyle captionOverride = new TextStyle(0L, 0L, null, fontFamily, 0L, 0L, 16777183);
        TextStyle overlineOverride = new TextStyle(0L, 0L, null, null, S2_2.c(0.08), 0L, 16777087);

        // defaultFamily is applied to every base through z4_2.a; the overrides carrying fontFamily
        // are applied after that, through e.
        l defaultFamily = o_2.a;
        TextStyle baseStyle = z4_2.a;
        // displayWeight serves only the h1 and h2 bases; bodyWeight serves the h3, h4, h5,
        // subtitle1, body1, body2, caption and overline bases, and accentWeight serves h6,
        // subtitle2 and button.
        FontWeight displayWeight = FontWeight.l;
        // Every base call has the same shape with last argument 16646009, differing in three
        // numbers: for h1 they are 96, -1.5 and 112, and for overline 10, 1.5 and 16; h3 and h5
        // use S2_2.e(0) where the others use S2_2.d.
        TextStyle h1Base = TextStyle.a(baseStyle, 0L, S2_2.e(96), displayWeight, null, S2_2.d(-1.5), null, 0, S2_2.e(112), null, null, 16646009);
        TextStyle h2Base = TextStyle.a(baseStyle, 0L, S2_2.e(60), displayWeight, null, S2_2.d(-0.5), null, 0, S2_2.e(72), null, null, 16646009);
        TextStyle h3Base = TextStyle.a(baseStyle, 0L, S2_2.e(48), bodyWeight, null, S2_2.e(0), null, 0, S2_2.e(56), null, null, 16646009);
        TextStyle h4Base = TextStyle.a(baseStyle, 0L, S2_2.e(34), bodyWeight, null, S2_2.d(0.25), null, 0, S2_2.e(36), null, null, 16646009);
        TextStyle h5Base = TextStyle.a(baseStyle, 0L, S2_2.e(24), bodyWeight, null, S2_2.e(0), null, 0, S2_2.e(24), null, null, 16646009);
        FontWeight accentWeight = FontWeight.n;
        TextStyle h6Base = TextStyle.a(baseStyle, 0L, S2_2.e(20), accentWeight, null, S2_2.d(0.15), null, 0, S2_2.e(24), null, null, 16646009);
        TextStyle subtitle1Base = TextStyle.a(baseStyle, 0L, S2_2.e(16), bodyWeight, null, S2_2.d(0.15), null, 0, S2_2.e(24), null, null, 16646009);
        TextStyle subtitle2Base = TextStyle.a(baseStyle, 0L, S2_2.e(14), accentWeight, null, S2_2.d(0.1), null, 0, S2_2.e(24), null, null, 16646009);
        TextStyle body1Base = TextStyle.a(baseStyle, 0L, S2_2.e(16), bodyWeight, null, S2_2.d(0.5), null, 0, S2_2.e(24), null, null, 16646009);
        TextStyle body2Base = TextStyle.a(baseStyle, 0L, S2_2.e(14), bodyWeight, null, S2_2.d(0.25), null, 0, S2_2.e(20), null, null, 16646009);
        TextStyle buttonBase = TextStyle.a(baseStyle, 0L, S2_2.e(14), accentWeight, null, S2_2.d(1.25), null, 0, S2_2.e(16), null, null, 16646009);
        TextStyle captionBase = TextStyle.a(baseStyle, 0L, S2_2.e(12), bodyWeight, null, S2_2.d(0.4), null, 0, S2_2.e(16), null, null, 16646009);
        TextStyle overlineBase = TextStyle.a(baseStyle, 0L, S2_2.e(10), bodyWeight, null, S2_2.d(1.5), null, 0, S2_2.e(16), null, null, 16646009);

        // Each style is built only from its own base, so changing one base changes only that slot
        // of the typography.
        TextStyle h1Style = z4_2.a(h1Base, defaultFamily);
        TextStyle h2Style = z4_2.a(h2Base, defaultFamily);
        TextStyle h3Style = z4_2.a(h3Base, defaultFamily);
        TextStyle h4Style = z4_2.a(h4Base, defaultFamily);
        TextStyle h5Style = z4_2.a(h5Base, defaultFamily);
        TextStyle h6Style = z4_2.a(h6Base, defaultFamily);
        TextStyle subtitle1Style = z4_2.a(subtitle1Base, defaultFamily);
        TextStyle subtitle2Style = z4_2.a(subtitle2Base, defaultFamily);
        TextStyle body1Style = z4_2.a(body1Base, defaultFamily);
        TextStyle body2Style = z4_2.a(body2Base, defaultFamily);
        TextStyle buttonStyle = z4_2.a(buttonBase, defaultFamily);
        TextStyle captionStyle = z4_2.a(captionBase, defaultFamily);
        TextStyle overlineStyle = z4_2.a(overlineBase, defaultFamily);

        // Arguments are positional, with null first and 1 last; swapping two style lines here
        // swaps those styles in the typography.
        DefaultTypography = new Typography(null, h1Style.e(h1Override), h2Style.e(h2Override), h3Style.e(h3Override),
                h4Style.e(h4Override), h5Style.e(h5Override), h6Style.e(h6Override), subtitle1Style.e(subtitle1Override),
                subtitle2Style.e(subtitle2Override), body1Style.e(body1Override), body2Style.e(body2Override),
                buttonStyle.e(buttonOverride), captionStyle.e(captionOverride), overlineStyle.e(overlineOverride), 1);
    }

}

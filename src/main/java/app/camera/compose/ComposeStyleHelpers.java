/*
 * Renders a styled text-entry section through a chain of static Compose composables.
 * PlainTextSectionWithDefaults fills unset arguments and calls PlainTextSection. PlainTextSection
 * turns a String into a G1.w_2 value plus a change callback and calls AnnotatedTextSection, and
 * TextSlotSection replaces most styling arguments with fixed values before calling
 * AnnotatedTextSection directly. AnnotatedTextSection resolves the text color, wraps the modifier,
 * builds a brush and a content lambda, and hands everything to A0.s0_2.c. Every composable packs
 * per-argument flags into ints, three bits per argument, remaps them for the next level, and ends
 * by storing an object holding its arguments. rememberDefaultTextStyle builds the default color
 * object from theme and palette values, and rememberPagerState returns a U0.g_2 built through
 * N_2.c.
 */
package app.camera.compose;

import app.ui2.ColorProvider;
import app.functional.BinaryFunction;
import helpers.RememberHelper;
import kotlin.jvm.functions.Function1;
import support.ActionLambda;
import recompose.TextSectionRecomposeBlock;
import app.tormevan.theme.Palette;
import app.tormevan.theme.ThemeColors;
import app.tormevan.theme.ThemeKt;

/**
 * Only static members; no instance state is kept, so all state flows through the composer argument
 * each method receives.
 */
public abstract class ComposeStyleHelpers {

    /**
     * Lowest level of the chain: takes a ready G1.w_2 value and a Function1 callback, both passed
     * on to A0.s0_2.c. In changed, textFieldValue has bits 1-3 and each later argument the next
     * three bits, up to binaryFunction4 at bits 28-30. In changed1, isError has bits 1-3, up to
     * colorSchemeProvider at bits 25-27. Bit 0 of changed is tested on its own below.
     */
    public static final void AnnotatedTextSection(
            G1.w_2 textFieldValue,
            Function1 function1,
            X0.m_2 modifier,
            boolean enabled,
            boolean readOnly,
            A1.G_2 fontFamily,
            BinaryFunction binaryFunction,
            BinaryFunction binaryFunction2,
            BinaryFunction binaryFunction3,
            BinaryFunction binaryFunction4,
            boolean isError,
            G1.G_2 textFieldStyle,
            A0.w0_2 keyboardOptions,
            A0.v0_2 codeTextFieldOptions,
            boolean singleLine,
            int maxLines,
            r0.l mutableState,
            app.lambda.T_2 shape,
            D0.U3_2 colorSchemeProvider,
            L0.m_2 composer,
            int changed,
            int changed1) {
        int dirty;
        int dirty1;
        D0.U3_2 colors = colorSchemeProvider;
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.b0(1153485914);
        // Each argument gets a few bits in changed/changed1; when all are unchanged and skipping is allowed, the body is skipped.
        if ((changed & 14) == 0) {
            // A group the caller already set is taken as given; only a zero group is filled, with
            // 4 when the composer check returns true and 2 otherwise.
            dirty = changed | (composerImplH.g(textFieldValue) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImplH.i(function1) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImplH.g(modifier) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImplH.h(enabled) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= composerImplH.h(readOnly) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= composerImplH.g(fontFamily) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction) ? 1048576 : 524288;
        }
        if ((29360128 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction2) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction3) ? 67108864 : 33554432;
        }
        if ((1879048192 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction4) ? 536870912 : 268435456;
        }
        // The same layout restarts at bit 1 for the second int, so maxLines sits at bits 16-18 and
        // colorSchemeProvider at bits 25-27.
        if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImplH.h(isError) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 112) == 0) {
            dirty1 |= composerImplH.g(textFieldStyle) ? 32 : 16;
        }
        if ((changed1 & 896) == 0) {
            dirty1 |= composerImplH.g(keyboardOptions) ? 256 : 128;
        }
        if ((changed1 & 7168) == 0) {
            dirty1 |= composerImplH.g(codeTextFieldOptions) ? 2048 : 1024;
        }
        if ((changed1 & 57344) == 0) {
            dirty1 |= composerImplH.h(singleLine) ? 16384 : 8192;
        }
        if ((changed1 & 458752) == 0) {
            dirty1 |= composerImplH.e(maxLines) ? 131072 : 65536;
        }
        if ((3670016 & changed1) == 0) {
            dirty1 |= composerImplH.g(mutableState) ? 1048576 : 524288;
        }
        if ((29360128 & changed1) == 0) {
            dirty1 |= composerImplH.g(shape) ? 8388608 : 4194304;
        }
        if ((234881024 & changed1) == 0) {
            dirty1 |= composerImplH.g(colorSchemeProvider) ? 67108864 : 33554432;
        }
        // Each mask keeps bit 0 plus the lowest and highest bit of every group, so a group passes
        // when its value masked with 10 equals 2: a 2 or a 6 passes, a 4 gives 0 and fails.
        // Example: textFieldValue's group at 4 makes the first comparison fail and the body runs.
        // G() must also return true for the skip branch.
        if ((1533916891 & dirty) != 306783378 || (dirty1 & 191739611) != 38347922 || !composerImplH.G()) {
            composerImplH.W();
            // With bit 0 of changed set and E() returning false, U() is called first; the body
            // below still runs after u().
            if ((changed & 1) != 0 && !composerImplH.E()) {
                composerImplH.U();
            }
            composerImplH.u();
            composerImplH.a0(811407482);
            // fontFamily's c() is compared with the constant d1.s_2.l; only on a match is the
            // color taken from the scheme's e(enabled, ...) value, otherwise the style's own color
            // stays. Each a0 call in this file is closed by a matching t(false), as here; keep the
            // pairs matched when editing.
            long jC = fontFamily.c();
            long textColor = jC == d1.s_2.l
                    ? ((d1.s_2) ((D0.F0) colorSchemeProvider).e(enabled, composerImplH).getValue()).a
                    : jC;
            composerImplH.t(false);
            // The resolved color goes into a fresh A1.G_2 that fontFamily.e combines with, so
            // fontFamilyE, not the caller's fontFamily, reaches A0.s0_2.c, and fontFamily's flag
            // group is not forwarded.
            A1.G_2 fontFamilyE = fontFamily.e(new A1.G_2(textColor, 0L, null, null, 0L, 0L, 16777214));
            X0.m_2 paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, 8, 0.0F, 0.0F, 13);
            D0.F0 colorScheme = (D0.F0) colorSchemeProvider;
            // The modifier is wrapped with the scheme's a() color and shape, then D0.Z3_2.d with
            // enabled, isError and mutableState, then d_2.a with D0.Z3_2.c; the result replaces
            // modifier below, so modifier's group (bits 7-9) is dropped too.
            X0.m_2 modifierMargin = androidx.compose.foundation.layout.d_2.a(D0.Z3_2.d(androidx.compose.foundation.a_2.b(paddedModifier, ((d1.s_2) colorScheme.a(composerImplH).getValue()).a, shape), enabled, isError, mutableState, colorScheme, 1, 32), D0.Z3_2.c, 42);
            // The brush color depends on isError through the scheme's b() value.
            app.lambda.W_2 solidColorBrush = new app.lambda.W_2(((d1.s_2) colorScheme.b(isError, composerImplH).getValue()).a);
            // The content lambda captures textFieldValue, the four BinaryFunctions, singleLine,
            // enabled, textFieldStyle, mutableState, isError and the color scheme.
            T0.a_2 composableLambdaB = T0.f_2.b(composerImplH, 148142352, new D0.j4_2(textFieldValue, binaryFunction, singleLine, enabled, textFieldStyle, mutableState, isError, binaryFunction2, binaryFunction3, binaryFunction4, colorScheme));
            // Shifting dirty1 left 12 bits moves each group up four places, e.g. keyboardOptions
            // from bits 7-9 to bits 19-21, which is the group of argument index 6 in the call
            // below.
            int shifted = dirty1 << 12;
            // First int: dirty & 64638 keeps bits 1-6 and 10-15 (textFieldValue, function1,
            // enabled, readOnly, whose positions match), and the four shifted masks place
            // keyboardOptions, codeTextFieldOptions, singleLine and maxLines at indexes 6-9.
            // Second int restarts at index 10: dirty1 & 112 keeps textFieldStyle at index 11,
            // 196608 writes a 6 in the group of index 15, the lambda, and (dirty1 >> 9) & 7168
            // moves mutableState from bits 19-21 to bits 10-12, index 13. 5120 sets bits 10 and
            // 12, the positions given 0 and null.
            A0.s0_2.c(textFieldValue, function1, modifierMargin, enabled, readOnly, fontFamilyE, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, 0, textFieldStyle, null, mutableState, solidColorBrush, composableLambdaB, composerImplH, (dirty & 64638) | (shifted & 3670016) | (shifted & 29360128) | (234881024 & shifted) | (shifted & 1879048192), (dirty1 & 112) | 196608 | ((dirty1 >> 9) & 7168), 5120);
            // colors is the same object cast to D0.F0, so the entry below gets colorSchemeProvider
            // in either branch.
            colors = colorScheme;
        } else {
            composerImplH.U();
        }
        L0.n0_2 recomposeScopeX = composerImplH.x();
        if (recomposeScopeX != null) {
            // When x() returns non-null, its d field gets a TextSectionRecomposeBlock with the
            // original arguments and changed/changed1, not dirty/dirty1; the trailing 0 sets it
            // apart from the 2 used by PlainTextSection and the 1 used by TextSlotSection.
            recomposeScopeX.d = new TextSectionRecomposeBlock(textFieldValue, function1, modifier, enabled, readOnly, fontFamily, binaryFunction, binaryFunction2, binaryFunction3, binaryFunction4, isError, textFieldStyle, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, mutableState, shape, colors, changed, changed1, 0);
        }
    }

    /**
     * String form of AnnotatedTextSection with the same flag layout, str taking textFieldValue's
     * group; it keeps a state built from str, derives the G1.w_2 from that state and str, and
     * passes a callback built from str, function1 and the state.
     */
    public static final void PlainTextSection(String str, Function1 function1, X0.m_2 modifier, boolean enabled, boolean readOnly, A1.G_2 fontFamily, BinaryFunction binaryFunction, BinaryFunction binaryFunction2, BinaryFunction binaryFunction3, BinaryFunction binaryFunction4, boolean isError, G1.G_2 textFieldStyle, A0.w0_2 keyboardOptions, A0.v0_2 codeTextFieldOptions, boolean singleLine, int maxLines, r0.l mutableState, app.lambda.T_2 shape, D0.U3_2 colorSchemeProvider, L0.m_2 composer, int changed, int changed1) {
        int dirty;
        int dirty1;
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.b0(-1287926457);
        if ((changed & 14) == 0) {
            dirty = changed | (composerImplH.g(str) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImplH.i(function1) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImplH.g(modifier) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImplH.h(enabled) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= composerImplH.h(readOnly) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= composerImplH.g(fontFamily) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction) ? 1048576 : 524288;
        }
        if ((29360128 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction2) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction3) ? 67108864 : 33554432;
        }
        if ((1879048192 & changed) == 0) {
            dirty |= composerImplH.i(binaryFunction4) ? 536870912 : 268435456;
        }
        if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImplH.h(isError) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 112) == 0) {
            dirty1 |= composerImplH.g(textFieldStyle) ? 32 : 16;
        }
        if ((changed1 & 896) == 0) {
            dirty1 |= composerImplH.g(keyboardOptions) ? 256 : 128;
        }
        if ((changed1 & 7168) == 0) {
            dirty1 |= composerImplH.g(codeTextFieldOptions) ? 2048 : 1024;
        }
        if ((changed1 & 57344) == 0) {
            dirty1 |= composerImplH.h(singleLine) ? 16384 : 8192;
        }
        if ((458752 & changed1) == 0) {
            dirty1 |= composerImplH.e(maxLines) ? 131072 : 65536;
        }
        if ((3670016 & changed1) == 0) {
            dirty1 |= composerImplH.g(mutableState) ? 1048576 : 524288;
        }
        if ((29360128 & changed1) == 0) {
            dirty1 |= composerImplH.g(shape) ? 8388608 : 4194304;
        }
        if ((changed1 & 234881024) == 0) {
            dirty1 |= composerImplH.g(colorSchemeProvider) ? 67108864 : 33554432;
        }
        if ((1533916891 & dirty) != 306783378 || (dirty1 & 191739611) != 38347922 || !composerImplH.G()) {
            composerImplH.W();
            if ((changed & 1) != 0 && !composerImplH.E()) {
                composerImplH.U();
            }
            composerImplH.u();
            composerImplH.a0(811405399);
            Object remembered = composerImplH.P();
            L0.P_2 empty = L0.l.a;
            // Only when P() returns the constant L0.l.a is a new state built and handed to l0();
            // any other value is used as is. str must be non-null on this path since str.length()
            // is called.
            if (remembered == empty) {
                int length = str.length();
                // Both arguments of I.q_2.b equal str's length, e.g. 5 and 5 for a five-character
                // str, 0 and 0 for an empty one.
                remembered = L0.r_2.R(new G1.w_2(str, I.q_2.b(length, length), 4), L0.P_2.e);
                composerImplH.l0(remembered);
            }
            L0.W_2 mutableState2 = (L0.W_2) remembered;
            composerImplH.t(false);
            // Recomputed on each non-skipped run from the state's current value and the current
            // str through G1.w_2.b.
            G1.w_2 textFieldValue = G1.w_2.b((G1.w_2) mutableState2.getValue(), str, 0L, 6);
            composerImplH.a0(811405767);
            // The callback is rebuilt when str's group reads 4, function1's group reads 4 (dirty &
            // 112 == 32), or P() returns L0.l.a; with both groups at 2 the earlier object is used
            // again. The single | evaluates both tests, which has no side effect here.
            boolean inputChanged = ((dirty & 14) == 4) | ((dirty & 112) == 32);
            Object onValueChange = composerImplH.P();
            if (inputChanged || onValueChange == empty) {
                onValueChange = new ActionLambda(str, function1, mutableState2, 14);
                composerImplH.l0(onValueChange);
            }
            Function1 valueChangeFunction = (Function1) onValueChange;
            composerImplH.t(false);
            // str and function1 are replaced by textFieldValue and valueChangeFunction, so
            // 2147483520 clears bits 0-6 and AnnotatedTextSection fills those two groups itself;
            // 268435454 clears bit 0 and bits 28-31 of dirty1.
            AnnotatedTextSection(textFieldValue, valueChangeFunction, modifier, enabled, readOnly, fontFamily, binaryFunction, binaryFunction2, binaryFunction3, binaryFunction4, isError, textFieldStyle, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, mutableState, shape, colorSchemeProvider, composerImplH, dirty & 2147483520, dirty1 & 268435454);
        } else {
            composerImplH.U();
        }
        L0.n0_2 recomposeScopeX = composerImplH.x();
        if (recomposeScopeX != null) {
            // Same entry as AnnotatedTextSection's, built from str and the caller's
            // colorSchemeProvider with tag 2.
            recomposeScopeX.d = new TextSectionRecomposeBlock(str, function1, modifier, enabled, readOnly, fontFamily, binaryFunction, binaryFunction2, binaryFunction3, binaryFunction4, isError, textFieldStyle, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, mutableState, shape, colorSchemeProvider, changed, changed1, 2);
        }
    }

    /**
     * Takes a G1.w_2 directly and an A0.o_2 used as the Function1 callback. Only textFieldValue,
     * dispatchLambda, modifier, binaryFunction, keyboardOptions and codeTextFieldOptions are
     * checked with the composer; every other group gets a fixed value.
     */
    public static final void TextSlotSection(G1.w_2 textFieldValue, A0.o_2 dispatchLambda, X0.m_2 modifier, boolean enabled, boolean readOnly, A1.G_2 fontFamily, BinaryFunction binaryFunction, BinaryFunction binaryFunction2, BinaryFunction binaryFunction3, BinaryFunction binaryFunction4, boolean isError, G1.G_2 textFieldStyle, A0.w0_2 keyboardOptions, A0.v0_2 codeTextFieldOptions, boolean singleLine, int maxLines, r0.l mutableState, app.lambda.T_2 shape, D0.U3_2 colorSchemeProvider, L0.m_2 composer, int changed, int changed1) {
        int dirty;
        A1.G_2 fontFamily2;
        BinaryFunction binaryFunction5;
        BinaryFunction binaryFunction6;
        BinaryFunction binaryFunction7;
        G1.G_2 textFieldStyle2;
        r0.l mutableState2;
        app.lambda.T_2 shape2;
        D0.U3_2 colorSchemeProvider2;
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.b0(-1026566455);
        if ((changed & 14) == 0) {
            dirty = changed | (composerImplH.g(textFieldValue) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImplH.i(dispatchLambda) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImplH.g(modifier) ? 256 : 128;
        }
        // 27648 writes a 6 in the groups of enabled (bits 10-12) and readOnly (bits 13-15) with no
        // check; since 6 masked with 10 is 2, the skip test treats them as unchanged.
        int dirtyDefaults = dirty | 27648;
        if ((458752 & changed) == 0) {
            // If the caller left fontFamily's group at 0, 93184 adds a 2 there (65536); a
            // caller-set group is kept.
            dirtyDefaults = 93184 | dirty;
        }
        // 918552576 writes a 6 in the groups of binaryFunction2, binaryFunction3 and
        // binaryFunction4 (bits 22-30); only binaryFunction is checked.
        int dirtyAll = 918552576 | ((3670016 & changed) == 0 ? dirtyDefaults | (composerImplH.i(binaryFunction) ? 1048576 : 524288) : dirtyDefaults);
        // 54 writes a 6 in the groups of isError and textFieldStyle.
        int dirty1 = changed1 | 54;
        if ((changed1 & 896) == 0) {
            dirty1 |= composerImplH.g(keyboardOptions) ? 256 : 128;
        }
        if ((changed1 & 7168) == 0) {
            dirty1 |= composerImplH.g(codeTextFieldOptions) ? 2048 : 1024;
        }
        // 1794048 writes a 6 for singleLine, maxLines and mutableState; if shape's group is 0,
        // 5988352 adds a 2 there as well.
        int dirty1All = 1794048 | dirty1;
        if ((29360128 & changed1) == 0) {
            dirty1All = 5988352 | dirty1;
        }
        if ((234881024 & changed1) == 0) {
            // A zero colorSchemeProvider group becomes 2 without calling the composer.
            dirty1All |= 33554432;
        }
        if ((1533916891 & dirtyAll) == 306783378 && (191739611 & dirty1All) == 38347922 && composerImplH.G()) {
            composerImplH.U();
            fontFamily2 = fontFamily;
            binaryFunction5 = binaryFunction2;
            binaryFunction6 = binaryFunction3;
            binaryFunction7 = binaryFunction4;
            textFieldStyle2 = textFieldStyle;
            mutableState2 = mutableState;
            shape2 = shape;
            colorSchemeProvider2 = colorSchemeProvider;
        } else {
            composerImplH.W();
            int dirtyArg;
            int dirtyArg1;
            // On this path the caller's values are kept; dirtyArg clears fontFamily's group
            // (~458752) and dirtyArg1 clears the shape and colorSchemeProvider groups
            // (~264241152), so AnnotatedTextSection fills those three itself.
            if ((changed & 1) != 0 && !composerImplH.E()) {
                composerImplH.U();
                dirtyArg = dirtyAll & -458753;
                dirtyArg1 = dirty1All & -264241153;
                binaryFunction5 = binaryFunction2;
                binaryFunction6 = binaryFunction3;
                binaryFunction7 = binaryFunction4;
                textFieldStyle2 = textFieldStyle;
                mutableState2 = mutableState;
                shape2 = shape;
                colorSchemeProvider2 = colorSchemeProvider;
                fontFamily2 = fontFamily;
            } else {
                // Otherwise the styling arguments are replaced whatever the caller passed:
                // fontFamily2 copies the e style read through D0.z4_2.b with S2_2.e(16) and
                // F1.z_2.h, mutableState comes from the slot or RememberHelper.createRemembered,
                // shape copies the D0.S2_2.a value's a with cornerSize given twice, and the colors
                // come from rememberDefaultTextStyle.
                A1.G_2 typographyStyle = ((D0.y4_2) composerImplH.m(D0.z4_2.b)).e;
                F1.z_2 fontWeight = F1.z_2.h;
                fontFamily2 = A1.G_2.a(typographyStyle, 0L, app.ride.ui.S2_2.e(16), fontWeight, null, 0L, null, 0, 0L, null, null, 16777209);
                dirtyArg = dirtyAll & -458753;
                G1.E_2 noTransformation = G1.F_2.a;
                composerImplH.a0(931246893);
                Object remembered = composerImplH.P();
                mutableState2 = (r0.l) (remembered == L0.l.a ? RememberHelper.createRemembered(composerImplH) : remembered);
                composerImplH.t(false);
                z0.a_2 baseShape = ((D0.R2_2) composerImplH.m(D0.S2_2.a)).a;
                ha.m_2 cornerSize = z0.c_2.a;
                z0.a_2 slotShape = z0.a_2.b(baseShape, null, null, cornerSize, cornerSize, 3);
                D0.F0 defaultColors = rememberDefaultTextStyle(composerImplH);
                dirtyArg1 = dirty1All & -264241153;
                // Fixed values: enabled and singleLine true, readOnly and isError false, maxLines
                // 1, binaryFunction2-4 null, textFieldStyle G1.F_2.a; only textFieldValue,
                // dispatchLambda, modifier, binaryFunction, keyboardOptions and
                // codeTextFieldOptions pass through.
                enabled = true;
                textFieldStyle2 = noTransformation;
                shape2 = slotShape;
                colorSchemeProvider2 = defaultColors;
                binaryFunction6 = null;
                binaryFunction7 = null;
                isError = false;
                singleLine = true;
                maxLines = 1;
                readOnly = false;
                binaryFunction5 = null;
            }
            composerImplH.u();
            // 2147483646 clears only bit 0, so the fixed groups and the checked groups reach
            // AnnotatedTextSection unchanged.
            AnnotatedTextSection(textFieldValue, dispatchLambda, modifier, enabled, readOnly, fontFamily2, binaryFunction, binaryFunction5, binaryFunction6, binaryFunction7, isError, textFieldStyle2, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, mutableState2, shape2, colorSchemeProvider2, composerImplH, dirtyArg & 2147483646, dirtyArg1 & 268435454);
        }
        L0.n0_2 recomposeScopeX = composerImplH.x();
        if (recomposeScopeX != null) {
            // The entry holds the resolved values, such as enabled forced to true on the default
            // path, with tag 1.
            recomposeScopeX.d = new TextSectionRecomposeBlock(textFieldValue, dispatchLambda, modifier, enabled, readOnly, fontFamily2, binaryFunction, binaryFunction5, binaryFunction6, binaryFunction7, isError, textFieldStyle2, keyboardOptions, codeTextFieldOptions, singleLine, maxLines, mutableState2, shape2, colorSchemeProvider2, changed, changed1, 1);
        }
    }

    /**
     * Bit n of defaults marks argument index n, e.g. 4 for modifier (index 2), 1024 for isError
     * (index 10), 262144 for colorSchemeProvider (index 18). No bit is read for readOnly,
     * fontFamily, binaryFunction3, textFieldStyle, mutableState or shape, and the default path
     * replaces them regardless. Resolved values go to PlainTextSection.
     */
    public static final void PlainTextSectionWithDefaults(String str, Function1 function1, X0.m_2 modifier, boolean enabled, boolean readOnly, A1.G_2 fontFamily, BinaryFunction binaryFunction, BinaryFunction binaryFunction2, BinaryFunction binaryFunction3, BinaryFunction binaryFunction4, boolean isError, G1.G_2 textFieldStyle, A0.w0_2 keyboardOptions, A0.v0_2 codeTextFieldOptions, boolean singleLine, int maxLines, r0.l mutableState, app.lambda.T_2 shape, D0.U3_2 colorSchemeProvider, L0.m_2 composer, int changed, int changed1, int defaults) {
        int dirty;
        int dirty1;
        X0.m_2 modifier2;
        A1.G_2 fontFamily2;
        BinaryFunction binaryFunction5;
        BinaryFunction binaryFunction6;
        BinaryFunction binaryFunction7;
        BinaryFunction binaryFunction8;
        G1.G_2 textFieldStyle2;
        A0.w0_2 keyboardOptions2;
        A0.v0_2 codeTextFieldOptions2;
        r0.l mutableState2;
        app.lambda.T_2 shape2;
        D0.U3_2 colorSchemeProvider2;
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.b0(697808566);
        // Bits of defaults mark the arguments that take their default values.
        if ((changed & 14) == 0) {
            dirty = changed | (composerImplH.g(str) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImplH.i(function1) ? 32 : 16;
        }
        // A defaulted argument gets a 6 in its group (384 for modifier) instead of a composer
        // check, which the skip test treats as unchanged.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImplH.g(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImplH.h(enabled) ? 2048 : 1024;
        }
        // readOnly always gets a 6 (24576); fontFamily gets a 2 (65536) only when the caller left
        // its group at 0.
        int dirty2 = dirty | 24576;
        if ((458752 & changed) == 0) {
            dirty2 = 90112 | dirty;
        }
        int binaryFunctionDefault = defaults & 64;
        if (binaryFunctionDefault != 0) {
            dirty2 |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty2 |= composerImplH.i(binaryFunction) ? 1048576 : 524288;
        }
        int binaryFunction2Default = defaults & 128;
        if (binaryFunction2Default != 0) {
            dirty2 |= 12582912;
            // binaryFunction5 starts as the caller's binaryFunction2 on both branches and becomes
            // null only on the default path with bit 128 set.
            binaryFunction5 = binaryFunction2;
        } else {
            binaryFunction5 = binaryFunction2;
            if ((29360128 & changed) == 0) {
                dirty2 |= composerImplH.i(binaryFunction2) ? 8388608 : 4194304;
            }
        }
        // binaryFunction3 always gets a 6 (100663296); a defaulted binaryFunction4 makes it
        // 905969664, a 6 in both groups 8 and 9.
        int dirty3 = dirty2 | 100663296;
        int binaryFunction4Default = defaults & 512;
        if (binaryFunction4Default != 0) {
            dirty3 = dirty2 | 905969664;
        } else if ((1879048192 & changed) == 0) {
            dirty3 |= composerImplH.i(binaryFunction4) ? 536870912 : 268435456;
        }
        int isErrorDefault = defaults & 1024;
        if (isErrorDefault != 0) {
            // A defaulted isError gets a 6 in group 0 of dirty1; otherwise the usual check
            // applies.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImplH.h(isError) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // textFieldStyle always gets a 6 (48); a defaulted keyboardOptions adds its own 6 for 432
        // in total.
        int dirty12 = dirty1 | 48;
        int keyboardOptionsDefault = defaults & 4096;
        if (keyboardOptionsDefault != 0) {
            dirty12 = dirty1 | 432;
        } else if ((changed1 & 896) == 0) {
            dirty12 |= composerImplH.g(keyboardOptions) ? 256 : 128;
        }
        // A zero codeTextFieldOptions group becomes 2 (1024) when bit 8192 is set or the check
        // returns false, else 4 (2048); with bit 8192 set the || stops before the check.
        int dirty13 = (changed1 & 7168) == 0 ? dirty12 | ((defaults & 8192) != 0 || !composerImplH.g(codeTextFieldOptions) ? 1024 : 2048) : dirty12;
        int singleLineDefault = defaults & 16384;
        if (singleLineDefault != 0) {
            dirty13 |= 24576;
        } else if ((changed1 & 57344) == 0) {
            dirty13 |= composerImplH.h(singleLine) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 32768;
        if (maxLinesDefault != 0) {
            dirty13 |= 196608;
        } else if ((changed1 & 458752) == 0) {
            dirty13 |= composerImplH.e(maxLines) ? 131072 : 65536;
        }
        // mutableState always gets a 6; a zero shape group also gets a 2, giving 5767168 = 1572864
        // + 4194304.
        int dirty14 = dirty13 | 1572864;
        if ((changed1 & 29360128) == 0) {
            dirty14 = dirty13 | 5767168;
        }
        // A zero colorSchemeProvider group is 4 only when bit 262144 is clear and the check
        // returns true; with the bit set the check is not called and the group is 2.
        int dirty15 = (234881024 & changed1) == 0 ? dirty14 | ((defaults & 262144) == 0 && composerImplH.g(colorSchemeProvider) ? 67108864 : 33554432) : dirty14;
        if ((dirty3 & 1533916891) == 306783378 && (191739611 & dirty15) == 38347922 && composerImplH.G()) {
            composerImplH.U();
            modifier2 = modifier;
            fontFamily2 = fontFamily;
            binaryFunction6 = binaryFunction;
            binaryFunction7 = binaryFunction3;
            binaryFunction8 = binaryFunction4;
            keyboardOptions2 = keyboardOptions;
            codeTextFieldOptions2 = codeTextFieldOptions;
            mutableState2 = mutableState;
            shape2 = shape;
            colorSchemeProvider2 = colorSchemeProvider;
            textFieldStyle2 = textFieldStyle;
        } else {
            composerImplH.W();
            int dirtyArg;
            int dirtyArg1;
            // Bit-0 path keeps the caller's values but clears the groups PlainTextSection must
            // refill: fontFamily always, codeTextFieldOptions when defaulted, shape always, and
            // colorSchemeProvider too when defaulted.
            if ((changed & 1) != 0 && !composerImplH.E()) {
                composerImplH.U();
                dirtyArg = dirty3 & -458753;
                if ((defaults & 8192) != 0) {
                    dirty15 &= -7169;
                }
                dirtyArg1 = (defaults & 262144) != 0 ? dirty15 & -264241153 : dirty15 & -29360129;
                modifier2 = modifier;
                fontFamily2 = fontFamily;
                binaryFunction6 = binaryFunction;
                binaryFunction7 = binaryFunction3;
                binaryFunction8 = binaryFunction4;
                textFieldStyle2 = textFieldStyle;
                keyboardOptions2 = keyboardOptions;
                codeTextFieldOptions2 = codeTextFieldOptions;
                mutableState2 = mutableState;
                shape2 = shape;
                colorSchemeProvider2 = colorSchemeProvider;
            } else {
                // Each set defaults bit swaps in its value, e.g. 4 gives modifier2 X0.j_2.a, 8
                // sets enabled true, 1024 sets isError false, 32768 sets maxLines 1.
                if (modifierDefault != 0) {
                    modifier2 = X0.j_2.a;
                } else {
                    modifier2 = modifier;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                A1.G_2 typographyStyle = ((D0.y4_2) composerImplH.m(D0.z4_2.b)).e;
                F1.z_2 fontWeight = F1.z_2.h;
                fontFamily2 = A1.G_2.a(typographyStyle, 0L, app.ride.ui.S2_2.e(16), fontWeight, null, 0L, null, 0, 0L, null, null, 16777209);
                dirtyArg = dirty3 & -458753;
                if (binaryFunctionDefault != 0) {
                    binaryFunction6 = null;
                } else {
                    binaryFunction6 = binaryFunction;
                }
                if (binaryFunction2Default != 0) {
                    binaryFunction5 = null;
                }
                if (binaryFunction4Default != 0) {
                    binaryFunction8 = null;
                } else {
                    binaryFunction8 = binaryFunction4;
                }
                if (isErrorDefault != 0) {
                    isError = false;
                }
                G1.E_2 noTransformation = G1.F_2.a;
                // Bit 4096 selects A0.w0_2.e; bit 8192 builds a new A0.v0_2 and clears its group
                // so PlainTextSection checks the new object.
                keyboardOptions2 = keyboardOptionsDefault != 0 ? A0.w0_2.e : keyboardOptions;
                if ((defaults & 8192) != 0) {
                    codeTextFieldOptions2 = new A0.v0_2(null, null, null, 63);
                    dirty15 &= -7169;
                } else {
                    codeTextFieldOptions2 = codeTextFieldOptions;
                }
                singleLine = singleLineDefault != 0 ? true : singleLine;
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
                composerImplH.a0(931245162);
                Object remembered = composerImplH.P();
                // The caller's mutableState is not used on this path: mutableState2 is the slot
                // value, or RememberHelper.createRemembered when P() returns L0.l.a.
                mutableState2 = (r0.l) (remembered == L0.l.a ? RememberHelper.createRemembered(composerImplH) : remembered);
                composerImplH.t(false);
                z0.a_2 baseShape = ((D0.R2_2) composerImplH.m(D0.S2_2.a)).a;
                ha.m_2 cornerSize = z0.c_2.a;
                z0.a_2 slotShape = z0.a_2.b(baseShape, null, null, cornerSize, cornerSize, 3);
                // shape's group is always cleared because shape2 is always slotShape here;
                // colorSchemeProvider's group is cleared too only when bit 262144 swaps in
                // rememberDefaultTextStyle.
                dirtyArg1 = dirty15 & -29360129;
                if ((defaults & 262144) != 0) {
                    D0.F0 defaultColors = rememberDefaultTextStyle(composerImplH);
                    shape2 = slotShape;
                    colorSchemeProvider2 = defaultColors;
                    textFieldStyle2 = noTransformation;
                    readOnly = false;
                    dirtyArg1 = dirty15 & -264241153;
                    binaryFunction7 = null;
                } else {
                    colorSchemeProvider2 = colorSchemeProvider;
                    shape2 = slotShape;
                    textFieldStyle2 = noTransformation;
                    readOnly = false;
                    binaryFunction7 = null;
                }
            }
            composerImplH.u();
            // Only bit 0 is removed from both flag ints before PlainTextSection refills its own
            // str and function1 groups as needed.
            PlainTextSection(str, function1, modifier2, enabled, readOnly, fontFamily2, binaryFunction6, binaryFunction5, binaryFunction7, binaryFunction8, isError, textFieldStyle2, keyboardOptions2, codeTextFieldOptions2, singleLine, maxLines, mutableState2, shape2, colorSchemeProvider2, composerImplH, dirtyArg & 2147483646, dirtyArg1 & 268435454);
        }
        L0.n0_2 recomposeScopeX = composerImplH.x();
        if (recomposeScopeX != null) {
            // D0.k4_2 receives the resolved values with the original changed, changed1 and
            // defaults.
            recomposeScopeX.d = new D0.k4_2(str, function1, modifier2, enabled, readOnly, fontFamily2, binaryFunction6, binaryFunction5, binaryFunction7, binaryFunction8, isError, textFieldStyle2, keyboardOptions2, codeTextFieldOptions2, singleLine, maxLines, mutableState2, shape2, colorSchemeProvider2, changed, changed1, defaults);
        }
    }

    /**
     * Returns the U0.g_2 that N_2.c yields for an empty key array, U0.g_2.d and U0.h_2.m; its c
     * field is reassigned from m(U0.l.a) on every call.
     */
    public static final U0.g_2 rememberPagerState(L0.m_2 composer) {
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.a0(15454635);
        U0.g_2 scrollState = (U0.g_2) app.camera.compose.N_2.c(new Object[0], U0.g_2.d, null, U0.h_2.m, composerImplH, 4);
        scrollState.c = (U0.j_2) composerImplH.m(U0.l.a);
        composerImplH.t(false);
        return scrollState;
    }

    /**
     * Builds the default D0.F0 used by TextSlotSection and PlainTextSectionWithDefaults from the
     * theme outline, Palette constants, d1.s_2.k and three blended colors.
     */
    public static final D0.F0 rememberDefaultTextStyle(L0.m_2 composer) {
        L0.q_2 composerImplH = (L0.q_2) composer;
        composerImplH.a0(1590970963);
        composerImplH.a0(-1555553176);
        // LocalThemeColors is read twice, each inside its own a0(-1555553176)/t(false) pair nested
        // in the outer pair; outline and outline2 come from separate reads and fill different
        // positions.
        L0.U0_2 localThemeColors = ThemeKt.LocalThemeColors;
        ThemeColors themeColors = (ThemeColors) composerImplH.m(localThemeColors);
        composerImplH.t(false);
        long outline = themeColors.getOutline();
        long lime = Palette.lime;
        long blue = Palette.blue;
        long defaultColor = d1.s_2.k;
        long green = Palette.green;
        composerImplH.a0(-1555553176);
        ThemeColors themeColors2 = (ThemeColors) composerImplH.m(localThemeColors);
        composerImplH.t(false);
        long outline2 = themeColors2.getOutline();
        // Each blend passes ColorProvider.resolve(composerImplH, 0) and one palette color to
        // d1.s_2.c; jBlend and jBlend2 use identical inputs with green, jBlend3 uses lime.
        long jBlend = d1.s_2.c(ColorProvider.resolve(composerImplH, 0), green);
        long jBlend2 = d1.s_2.c(ColorProvider.resolve(composerImplH, 0), green);
        long jBlend3 = d1.s_2.c(ColorProvider.resolve(composerImplH, 0), lime);
        long white = Palette.white;
        // D0.Z3_2.e takes fifteen colors by position, then the composer and 32256; blue appears
        // twice, green and white three times each, so reordering changes which color each slot
        // gets.
        D0.F0 colorSchemeE = D0.Z3_2.e(blue, green, defaultColor, blue, white, outline, lime, jBlend3, white, outline2, green, jBlend2, white, green, jBlend, composerImplH, 32256);
        composerImplH.t(false);
        return colorSchemeE;
    }
}

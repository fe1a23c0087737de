/*
 * Holds three composables for styled text input and one camera lens check. BasicTextFieldStyled
 * and TextFieldWithLayout pack per-parameter change flags and take a skip path when those flags
 * match a fixed pattern. Otherwise they resolve state, colors and defaults, then hand off to
 * ee.j_2.a or A0.s0_2.c, and finally attach their arguments and original flags to the scope from
 * composerImpl.x(). ProvideTextStyle applies an optional style and alpha around content.
 * verifyCameraLensFacing checks each camera feature the device reports and turns a lookup failure
 * into F.C_2.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.functions.Function1;

public abstract class ComposeFieldHelpers {
    public static final void BasicTextFieldStyled(String value, ig.d_2 innerTextField, G1.G_2 visualTransformation,
            ig.d_2 label, ig.d_2 placeholder, ig.d_2 leadingIcon, ig.d_2 trailingIcon, boolean singleLine,
            boolean enabled, boolean isError, r0.l interactionSource, s0.a0_2 contentPadding, D0.F0 colors,
            L0.m_2 composer, int changed, int changed1) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-1341778867);
        // Change-tracking flags, three bits per parameter
        int dirty;
        // Only slots the caller left at zero are filled from a check on the argument. A true
        // result sets the slot's middle bit (4 for value, 32 for innerTextField, and so on by
        // factors of 8), and a false result sets its low bit (2, 16, ...). dirty1 repeats this for
        // the last three parameters.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(innerTextField) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.g(visualTransformation) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.i(label) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.i(placeholder) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.i(leadingIcon) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.i(trailingIcon) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.h(singleLine) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.h(enabled) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.h(isError) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 0xe) == 0) {
            dirty1 = (composerImpl.g(interactionSource) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.g(contentPadding) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.g(colors) ? 256 : 128;
        }
        // Each slot is masked to its low and high bits and compared with its low bit alone. The
        // skip path therefore runs only when every slot holds 1 or 3 in slot units, bit 0 is clear
        // and G() returns true. For example, a raw 4 in the value slot leaves its low bit clear,
        // fails the match, and the body runs.
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x2db) == 146 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.a0(-924955592);
            // The transformed text is rebuilt when the value slot reads 4, when the
            // visualTransformation slot reads 256, or when P() returned L0.l.a; otherwise the
            // object from P() is reused.
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object transformed = composerImpl.P();
            if (invalid != 0 || transformed == L0.l.a) {
                transformed = visualTransformation.a(new A1.f_2(value, null, 6));
                composerImpl.l0(transformed);
            }
            G1.D_2 transformedText = (G1.D_2) transformed;
            composerImpl.t(false);
            String transformedValue = transformedText.a.a;
            ee.d_2 inputState;
            if ((Boolean) app.ride.ui.U3_2.a(interactionSource, composerImpl, dirty1 & 0xe).getValue()) {
                inputState = ee.d_2.Focused;
            } else if (transformedValue.length() == 0) {
                inputState = ee.d_2.UnfocusedEmpty;
            } else {
                inputState = ee.d_2.UnfocusedNotEmpty;
            }
            D0.e4_2 colorForState = new D0.e4_2(colors, enabled, isError, interactionSource, 1);
            L0.U0_2 typographyLocal = D0.z4_2.b;
            D0.y4_2 typography = (D0.y4_2) composerImpl.m(typographyLocal);
            A1.G_2 bodyLarge = typography.g;
            long unspecified = d1.s_2.l;
            boolean largeUnspecified = d1.s_2.d(bodyLarge.c(), unspecified);
            A1.G_2 bodySmall = typography.l;
            // Only one of the two styles defines a color
            boolean shouldOverrideColor;
            if (largeUnspecified && !d1.s_2.d(bodySmall.c(), unspecified)
                    || !d1.s_2.d(bodyLarge.c(), unspecified) && d1.s_2.d(bodySmall.c(), unspecified)) {
                shouldOverrideColor = true;
            } else {
                shouldOverrideColor = false;
            }
            ee.j_2 decoration = ee.j_2.a;
            composerImpl.a0(-924954415);
            long smallColor = ((D0.y4_2) composerImpl.m(typographyLocal)).l.c();
            composerImpl.a0(-924954356);
            // Each color is replaced from colorForState only when the override is on and that
            // typography color equals unspecified; otherwise the typography color is kept.
            if (shouldOverrideColor && smallColor == unspecified) {
                smallColor = ((d1.s_2) colorForState.invoke(inputState, composerImpl, 0)).a;
            }
            composerImpl.t(false);
            composerImpl.t(false);
            composerImpl.a0(-924954224);
            long largeColor = ((D0.y4_2) composerImpl.m(typographyLocal)).g.c();
            composerImpl.a0(-924954163);
            long textColor = shouldOverrideColor && largeColor == unspecified
                    ? ((d1.s_2) colorForState.invoke(inputState, composerImpl, Integer.valueOf(0))).a : largeColor;
            composerImpl.t(false);
            composerImpl.t(false);
            boolean hasLabel = label != null;
            // hasLabel depends only on label being non-null. The remaining inputs, including
            // shouldOverrideColor, reach ee.j_2.a inside an ee.b_2 instance passed through
            // T0.f_2.b.
            decoration.a(inputState, smallColor, textColor, colorForState, hasLabel,
                    T0.f_2.b(composerImpl, 1648140010, new ee.b_2(label, placeholder, transformedValue, colors, enabled,
                            isError, leadingIcon, trailingIcon, innerTextField, singleLine, contentPadding,
                            shouldOverrideColor)),
                    composerImpl, 1769472);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            // The stored object is built from the arguments as passed and from the original
            // changed and changed1, not from dirty or dirty1.
            scope.d = new ee.c_2(value, innerTextField, visualTransformation, label, placeholder, leadingIcon,
                    trailingIcon, singleLine, enabled, isError, interactionSource, contentPadding, colors, changed,
                    changed1);
        }
    }

    /**
     * Slots in changed follow the parameter order from value (0xe) to trailingIcon (0x70000000).
     * changed1 continues with isError (0xe) through colors (0x70000000).
     */
    public static final void TextFieldWithLayout(G1.w_2 value, Function1 onValueChange, X0.m_2 modifier,
            boolean enabled, boolean readOnly, A1.G_2 textStyle, ig.d_2 label, ig.d_2 placeholder,
            ig.d_2 leadingIcon, ig.d_2 trailingIcon, boolean isError, G1.G_2 visualTransformation,
            A0.w0_2 keyboardOptions, A0.v0_2 keyboardActions, boolean singleLine, int maxLines, int minLines,
            r0.l interactionSource, app.lambda.T_2 shape, D0.U3_2 colors, L0.m_2 composer, int changed, int changed1) {
        D0.U3_2 resolvedColors = colors;
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(1995527724);
        // Change-tracking flags, three bits per parameter
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.i(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.h(enabled) ? 2048 : 1024;
        }
        // readOnly, leadingIcon, minLines and interactionSource get no argument check. Their slots
        // are ORed with 3 through 0x6000, 0x6000000, and the 0x180000 and 0xc00000 parts of
        // 0xd80000. textStyle, maxLines and shape get 1 (0x10000, 0x10000 and 0x2000000) when the
        // caller left them zero.
        int dirtyWithDefaults = dirty | 0x6000;
        if ((changed & 0x70000) == 0) {
            dirtyWithDefaults = 0x16000 | dirty;
        }
        if ((changed & 0x380000) == 0) {
            dirtyWithDefaults |= composerImpl.i(label) ? 1048576 : 524288;
        }
        int dirty2 = ((changed & 0x1c00000) == 0
                ? dirtyWithDefaults | (composerImpl.i(placeholder) ? 8388608 : 4194304)
                : dirtyWithDefaults) | 0x6000000;
        if ((changed & 0x70000000) == 0) {
            dirty2 |= composerImpl.i(trailingIcon) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 0xe) == 0) {
            dirty1 = (composerImpl.h(isError) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.g(visualTransformation) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.g(keyboardOptions) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.g(keyboardActions) ? 2048 : 1024;
        }
        if ((changed1 & 0xe000) == 0) {
            dirty1 |= composerImpl.h(singleLine) ? 16384 : 8192;
        }
        if ((changed1 & 0x70000) == 0) {
            dirty1 |= 0x10000;
        }
        int dirty3 = dirty1 | 0xd80000;
        if ((changed1 & 0xe000000) == 0) {
            dirty3 = dirty1 | 0x2d80000;
        }
        if ((changed1 & 0x70000000) == 0) {
            dirty3 |= composerImpl.g(colors) ? 536870912 : 268435456;
        }
        A1.G_2 resolvedTextStyle;
        ig.d_2 resolvedLeadingIcon;
        r0.l resolvedInteractionSource;
        app.lambda.T_2 resolvedShape;
        if ((dirty2 & 0x5b6db6db) == 306783378 && (dirty3 & 0x5b6db6db) == 306783378 && composerImpl.G()) {
            composerImpl.U();
            resolvedTextStyle = textStyle;
            resolvedLeadingIcon = leadingIcon;
            resolvedInteractionSource = interactionSource;
            resolvedShape = shape;
        } else {
            composerImpl.W();
            int finalDirty;
            int finalDirty1;
            // The passed values are kept when bit 0 of changed is set and E() is false; otherwise
            // the branch below substitutes defaults.
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                resolvedTextStyle = textStyle;
                resolvedLeadingIcon = leadingIcon;
                resolvedInteractionSource = interactionSource;
                resolvedShape = shape;
                finalDirty = dirty2 & ~0x70000;
                // Both branches clear the slots whose values may be substituted. ~0x70000 clears
                // textStyle in finalDirty, and 0xf1f8ffff clears maxLines (0x70000) and shape
                // (0xe000000) in finalDirty1.
                finalDirty1 = dirty3 & 0xf1f8ffff;
            } else {
                // Default parameter values
                resolvedTextStyle = (A1.G_2) composerImpl.m(D0.x4_2.a);
                finalDirty = dirty2 & ~0x70000;
                // This branch replaces textStyle, maxLines, interactionSource, shape, leadingIcon,
                // readOnly and minLines whatever the caller supplied. maxLines becomes 1 for a
                // single-line field and Integer.MAX_VALUE otherwise, and the interactionSource
                // from P() is reused unless P() returned L0.l.a.
                maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                composerImpl.a0(-1201809840);
                Object remembered = composerImpl.P();
                resolvedInteractionSource = (r0.l) (remembered == L0.l.a ? m6.a_2.r(composerImpl) : remembered);
                composerImpl.t(false);
                z0.a_2 baseShape = ((D0.R2_2) composerImpl.m(D0.S2_2.a)).a;
                ha.m_2 cornerSize = z0.c_2.a;
                z0.a_2 topRoundedShape = z0.a_2.b(baseShape, null, null, cornerSize, cornerSize, 3);
                finalDirty1 = dirty3 & 0xf1f8ffff;
                resolvedLeadingIcon = null;
                readOnly = false;
                minLines = 1;
                resolvedShape = topRoundedShape;
            }
            composerImpl.u();
            composerImpl.a0(-1201809492);
            long styleColor = resolvedTextStyle.c();
            // A specified style color wins. Only when it equals d1.s_2.l is the color taken from
            // colors.e(enabled, ...).
            long textColor = styleColor == d1.s_2.l
                    ? ((d1.s_2) ((D0.F0) colors).e(enabled, composerImpl).getValue()).a : styleColor;
            composerImpl.t(false);
            A1.G_2 mergedTextStyle = resolvedTextStyle.e(
                    new A1.G_2(textColor, 0L, null, null, null, null, 0L, null, null, 0L, 16777214));
            D0.Z3_2 textFieldDefaults = D0.Z3_2.a;
            D0.F0 textFieldColors = (D0.F0) colors;
            X0.m_2 indicatorModifier = D0.Z3_2.d(
                    androidx.compose.foundation.a_2.b(modifier,
                            ((d1.s_2) textFieldColors.a(composerImpl).getValue()).a, resolvedShape),
                    enabled, isError, resolvedInteractionSource, textFieldColors, 0.0F, 48);
            String errorMessage = e7.m4_2.c(composerImpl, 2132017271);
            X0.m_2 sizedModifier = androidx.compose.foundation.layout.d_2.a(
                    isError ? y1.l.a(indicatorModifier, false, new D0.A1_2(errorMessage, 20)) : indicatorModifier,
                    D0.Z3_2.c, D0.Z3_2.b);
            app.lambda.W_2 cursorBrush = new app.lambda.W_2(((d1.s_2) textFieldColors.b(isError, composerImpl).getValue()).a);
            T0.a_2 decorationBox = T0.f_2.b(composerImpl, 1540251746,
                    new D0.j4_2(value, label, visualTransformation, placeholder, resolvedLeadingIcon, trailingIcon,
                            singleLine, enabled, isError, resolvedInteractionSource, textFieldColors));
            // Both packed ints follow A0.s0_2.c's argument order. 0xfc7e keeps value,
            // onValueChange, enabled and readOnly but drops the modifier slot, since sizedModifier
            // is passed in its place. Shifting finalDirty1 by 12 moves keyboardOptions,
            // keyboardActions and singleLine into slots 7 to 9. In the second int, minLines moves
            // from 0x380000 to 0xe, visualTransformation stays at 0x70, interactionSource moves
            // from 0x1c00000 to 0x1c00, and 0x30000 sets slot 6 to 3.
            int shiftedDirty1 = finalDirty1 << 12;
            A0.s0_2.c(value, onValueChange, sizedModifier, enabled, readOnly, mergedTextStyle, keyboardOptions,
                    keyboardActions, singleLine, maxLines, minLines, visualTransformation, null,
                    resolvedInteractionSource, cursorBrush, decorationBox, composerImpl,
                    finalDirty & 0xfc7e | shiftedDirty1 & 0x380000 | shiftedDirty1 & 0x1c00000
                            | shiftedDirty1 & 0xe000000,
                    finalDirty1 >> 18 & 0xe | 0x30000 | finalDirty1 & 0x70 | finalDirty1 >> 12 & 0x1c00, 4096);
            resolvedColors = textFieldColors;
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new D0.k4_2(value, onValueChange, modifier, enabled, readOnly, resolvedTextStyle, label,
                    placeholder, resolvedLeadingIcon, trailingIcon, isError, visualTransformation, keyboardOptions,
                    keyboardActions, singleLine, maxLines, minLines, resolvedInteractionSource, resolvedShape,
                    resolvedColors, changed, changed1, 1);
        }
    }

    /**
     * Bits 2 and 4 of defaults mark textStyle and contentAlpha as defaulted. Their slots are ORed
     * with 3 (0x30 or 0x180), and outside the skip path the value becomes null. Example: defaults
     * 6 nulls both, so styledContent is invoked with 6 directly instead of through D0.x4_2.a. On
     * the skip path the passed values are kept and reach scope.d.
     */
    public static final void ProvideTextStyle(long contentColor, A1.G_2 textStyle, Float contentAlpha,
            ig.d_2 content, L0.m_2 composer, int changed, int defaults) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-493151569);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(contentColor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int textStyleDefault = defaults & 2;
        A1.G_2 style;
        if (textStyleDefault != 0) {
            dirty |= 0x30;
            style = textStyle;
        } else if ((changed & 0x70) == 0) {
            style = textStyle;
            dirty |= composerImpl.g(textStyle) ? 32 : 16;
        } else {
            style = textStyle;
        }
        int alphaDefault = defaults & 4;
        Float alpha;
        if (alphaDefault != 0) {
            dirty |= 0x180;
            alpha = contentAlpha;
        } else if ((changed & 0x380) == 0) {
            alpha = contentAlpha;
            dirty |= composerImpl.g(contentAlpha) ? 256 : 128;
        } else {
            alpha = contentAlpha;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.i(content) ? 2048 : 1024;
        }
        // The same skip rule applies over four slots: 0x16db masks bit 0 and slots 1 to 4, and
        // 1170 is each slot's low bit.
        if ((dirty & 0x16db) == 1170 && composerImpl.G()) {
            composerImpl.U();
        } else {
            if (textStyleDefault != 0) {
                style = null;
            }
            if (alphaDefault != 0) {
                alpha = null;
            }
            T0.a_2 styledContent = T0.f_2.b(composerImpl, -1247846727, new D0.g4_2(contentColor, alpha, content, 3));
            if (style != null) {
                composerImpl.a0(1810370852);
                D0.x4_2.a(style, styledContent, composerImpl, dirty >> 3 & 0xe | 0x30);
            } else {
                composerImpl.a0(1810370904);
                styledContent.invoke(composerImpl, Integer.valueOf(6));
            }
            composerImpl.t(false);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new D0.f4_2(contentColor, style, alpha, content, changed, defaults, 1);
        }
    }

    /**
     * A null selector checks both camera features. A selector whose lens facing is null, or that
     * throws IllegalStateException, ends the check with only a warning. A lens facing of 1 is
     * checked only under "android.hardware.camera" and 0 only under
     * "android.hardware.camera.front"; any other value checks nothing.
     */
    public static void verifyCameraLensFacing(Context context, E4.c_2 cameraRepository, D.p_2 camerasSelector) throws F.C_2 {
        Integer lensFacing;
        if (camerasSelector != null) {
            try {
                lensFacing = camerasSelector.c();
                if (lensFacing == null) {
                    PhoneConfirmationScreens.logWarning("CameraValidator", "No lens facing info in the availableCamerasSelector, don't verify the camera lens facing.");
                    return;
                }
            } catch (IllegalStateException e) {
                PhoneConfirmationScreens.logWarning("CameraValidator", "Cannot get lens facing from the availableCamerasSelector don't verify the camera lens facing.", e);
                return;
            }
        } else {
            lensFacing = null;
        }
        PhoneConfirmationScreens.logDebug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE + ", lensFacingInteger: " + lensFacing);
        PackageManager packageManager = context.getPackageManager();
        try {
            if (packageManager.hasSystemFeature("android.hardware.camera")) {
                // camerasSelector == null is tested first, so intValue() is not reached with the
                // null lensFacing set for a missing selector.
                if (camerasSelector == null || lensFacing.intValue() == 1) {
                    D.p_2.c.d(cameraRepository.q());
                }
            }
            if (packageManager.hasSystemFeature("android.hardware.camera.front")) {
                if (camerasSelector == null || lensFacing.intValue() == 0) {
                    D.p_2.b.d(cameraRepository.q());
                }
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from either d call is logged with the camera list from
            // q() and rethrown as F.C_2, which keeps it as the cause.
            PhoneConfirmationScreens.logError("CameraValidator", "Camera LensFacing verification failed, existing cameras: " + cameraRepository.q());
            throw new F.C_2("Expected camera missing from device.", e);
        }
    }
}

/*
 * Composes a Lottie animation in two stages. b checks its arguments, remembers a LottieState, a
 * flag state and the system animation scale, launches an effect that drives the state, and passes
 * a remembered progress provider to c. c remembers a drawing state, a Matrix and a per-composition
 * state, then either draws the composition on a Canvas or, when there is no composition or its
 * duration is zero, emits an empty Box. Each function finishes by storing, in its restart scope, a
 * block that captures its arguments.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.provider.Settings;

import com.airbnb.lottie.compose.LottieAnimationSizeElement;

import java.util.Map;

import Compose.ComposeCore;
import Compose.Composer;
import Compose.ComposerEmpty;
import Compose.ComposerImpl;
import Compose.ComposerKt;
import Compose.MutableState;
import Compose.RecomposeScope;
import app.common.ComposableSource;
import app.compose.GroupHelpers;
import app.functional.NullaryFunction;
import app.functional2.ContentScale;
import app.functional2.ContentScaleHelper;
import app.gfx.SharedObject;
import app.payment.model.PaymentModelComposer;
import app.ride.ui.CanvasComposables;
import app.strings.StringConcat;
import app.ui.LocalContextKey;
import app.ui3.IconButtons1;
import lottie.anim.ImageProvider;
import lottie.anim.LottieAnimationScope;
import lottie.anim.LottieDrawContent;
import lottie.anim.LottieParams;
import lottie.anim.LottieScope;
import lottie.anim.LottieState;
import lottie.core.LottieComposition;
import lottie.core.LottieMatrixState;
import lottie.util.UtilsHolder;
import text.AppendHelper;
import ui.box.BoxKt;
import ui.layout.Alignment;
import ui.layout.HorizontalAlignment2;
import ui.layout.Modifier;

public abstract class LottieAnimationComposables implements ComposableSource {
    /**
     * Bits of defaults pick defaults: 0x40 forces one iteration, 0x2000 drops the image provider
     * and 0x8000 substitutes ContentScaleHelper.DEFAULT; e.g. defaults 0x2040 gives iterations 1
     * and a null provider while keeping contentScale.
     */
    public static final void b(LottieComposition composition, Modifier modifier, boolean playing, boolean restart,
            float speed, int iterations, boolean outlineMasks, boolean applyOpacity, boolean mergePaths,
            int renderMode, boolean reverse, boolean keepBounds, ImageProvider imageProvider, Alignment alignment,
            ContentScale contentScale, boolean clipToBounds, boolean clipText, Map fontMap, boolean safeMode,
            int asyncMode, Composer composer, int changed, int changed1, int changed2, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-1151869807);
        if ((defaults & 0x40) != 0) {
            iterations = 1;
        }
        ImageProvider provider;
        if ((defaults & 0x2000) != 0) {
            provider = null;
        } else {
            provider = imageProvider;
        }
        Alignment defaultAlignment = HorizontalAlignment2.DEFAULT;
        ContentScale scale;
        if ((0x8000 & defaults) != 0) {
            scale = ContentScaleHelper.DEFAULT;
        } else {
            scale = contentScale;
        }
        composerImpl.startReplaceGroup(683659508);
        // Runs after the 0x40 default is applied, so only an explicit count of zero or below
        // reaches this throw.
        if (iterations <= 0) {
            String message = AppendHelper.concat(iterations, "Iterations must be a positive number (", ").");
            throw new IllegalArgumentException(message.toString());
        }
        if (Float.isInfinite(1.0F) || Float.isNaN(1.0F)) {
            String message = StringConcat.concat("Speed must be a finite number. It is ", 1.0F, ".");
            throw new IllegalArgumentException(message.toString());
        }
        // The LottieState is created only when nothing is remembered yet, so the same instance
        // survives recomposition.
        Object remembered = PaymentModelComposer.startGroupsAndRemember(composerImpl, 2024497114, -610207850);
        ComposerEmpty empty = ComposeCore.EMPTY;
        if (remembered == empty) {
            remembered = new LottieState();
            composerImpl.updateRememberedValue(remembered);
        }
        LottieState state = (LottieState) remembered;
        composerImpl.endGroup(false);
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(-180606964);
        // A Boolean state starting at true, created once and handed to LottieParams below.
        Object rememberedFlag = composerImpl.rememberedValue();
        if (rememberedFlag == empty) {
            rememberedFlag = ComposerKt.mutableStateOf(true, ComposerEmpty.structuralPolicy);
            composerImpl.updateRememberedValue(rememberedFlag);
        }
        MutableState flagState = (MutableState) rememberedFlag;
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(-180606834);
        Context context = (Context) composerImpl.consume(LocalContextKey.localContext);
        SharedObject shared = UtilsHolder.SHARED;
        // Uses the inverse of the system animator duration scale, which defaults to 1 when the
        // setting is absent: 0.5 gives 2.0 and 2 gives 0.5, while 0 gives positive infinity under
        // float division.
        float animationScale = 1.0F
                / Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
        composerImpl.endGroup(false);
        // The effect restarts whenever composition, animationScale or iterations change, since the
        // other keys are constants; its parameters combine these with the remembered LottieState
        // and flag state.
        ComposerKt.launchedEffectOnKeyArray(new Object[]{composition, true, null, animationScale, iterations},
                new LottieParams(true, true, state, composition, iterations, false, animationScale, 1, false,
                        flagState, null),
                composerImpl);
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(185157078);
        // The progress provider wraps the LottieState and is rebuilt when a different state object
        // arrives or nothing is remembered yet.
        boolean stateChanged = composerImpl.changed(state);
        Object rememberedProgress = composerImpl.rememberedValue();
        if (stateChanged || rememberedProgress == empty) {
            rememberedProgress = new IconButtons1(8, state);
            composerImpl.updateRememberedValue(rememberedProgress);
        }
        NullaryFunction progress = (NullaryFunction) rememberedProgress;
        composerImpl.endGroup(false);
        // The caller's change masks are shifted and masked into the bit positions of c's
        // parameters, with some bits set as constants, to form c's changed and changed1.
        int shifted = changed >> 12;
        int shiftedLeft = changed1 << 15;
        int shiftedRight = changed1 >> 15;
        c(composition, progress, modifier, false, false, false, 1, false, provider, defaultAlignment, scale, true,
                false, null, 1, false, composerImpl,
                changed << 3 & 0x380 | 0x8000008 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000
                        | changed1 << 18 & 0x380000 | 0x1c00000 & shiftedLeft | shiftedLeft & 0x70000000,
                shiftedRight & 0x380 | (shiftedRight & 0xe | 0x1000 | shiftedRight & 0x70)
                        | changed2 << 12 & 0xe000 | changed1 >> 12 & 0x70000);
        // A non-null scope receives a LottieScope capturing the arguments, including the resolved
        // provider and scale and the original masks.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new LottieScope(composition, modifier, true, true, 1.0F, iterations, false, false, false,
                    1, false, false, provider, defaultAlignment, scale, true, false, null, false, 1, changed,
                    changed1, changed2, defaults);
        }
    }

    /**
     * Draws whatever progress supplies by handing it, together with the remembered
     * LottieMatrixState, Matrix and state and every rendering option, to LottieDrawContent.
     */
    public static final void c(LottieComposition composition, NullaryFunction progress, Modifier modifier,
            boolean outlineMasks, boolean applyOpacity, boolean mergePaths, int renderMode, boolean keepBounds,
            ImageProvider imageProvider, Alignment alignment, ContentScale contentScale, boolean clipToBounds,
            boolean clipText, Map fontMap, int asyncMode, boolean safeMode, Composer composer, int changed,
            int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-674272918);
        composerImpl.startReplaceGroup(185152052);
        Object remembered = composerImpl.rememberedValue();
        ComposerEmpty empty = ComposeCore.EMPTY;
        if (remembered == empty) {
            remembered = new LottieMatrixState();
            composerImpl.updateRememberedValue(remembered);
        }
        LottieMatrixState drawable = (LottieMatrixState) remembered;
        Object rememberedMatrix = GroupHelpers.endAndRemember(composerImpl, false, 185152099);
        if (rememberedMatrix == empty) {
            rememberedMatrix = new Matrix();
            composerImpl.updateRememberedValue(rememberedMatrix);
        }
        Matrix matrix = (Matrix) rememberedMatrix;
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(185152179);
        // Starts at null and is replaced by a fresh state whenever a different composition
        // arrives, so nothing stored for an old composition carries over.
        boolean compositionChanged = composerImpl.changed(composition);
        Object rememberedState = composerImpl.rememberedValue();
        if (compositionChanged || rememberedState == empty) {
            rememberedState = ComposerKt.mutableStateOf(null, ComposerEmpty.structuralPolicy);
            composerImpl.updateRememberedValue(rememberedState);
        }
        MutableState state = (MutableState) rememberedState;
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(185152231);
        // A missing composition, or one with zero duration, is not drawn; an empty Box with the
        // same modifier takes its place.
        if (composition != null && composition.getDuration() != 0.0F) {
            // The replace group opened just above is closed on this branch and on the Box branch
            // alike, before the restart group ends.
            composerImpl.endGroup(false);
            Rect bounds = composition.bounds;
            int width = bounds.width();
            int height = bounds.height();
            // The Canvas modifier carries the composition's pixel size from its bounds; e.g.
            // bounds from 0,0 to 300,150 give 300 by 150.
            CanvasComposables.Canvas(modifier.then(new LottieAnimationSizeElement(width, height)),
                    new LottieDrawContent(bounds, contentScale, alignment, matrix, drawable, mergePaths, safeMode,
                            renderMode, asyncMode, composition, fontMap, imageProvider, outlineMasks, applyOpacity,
                            keepBounds, clipToBounds, clipText, progress, state),
                    composerImpl, 0);
            RecomposeScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                scope.block = new LottieAnimationScope(composition, progress, modifier, outlineMasks, applyOpacity,
                        mergePaths, renderMode, keepBounds, imageProvider, alignment, contentScale, clipToBounds,
                        clipText, fontMap, asyncMode, safeMode, changed, changed1, 1);
            }
            return;
        }
        // Passes on only the modifier's bits of changed: 0x1c0 shifts to 0x7 and masks to 0x6.
        BoxKt.Box(modifier, composerImpl, changed >> 6 & 0xe);
        composerImpl.endGroup(false);
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new LottieAnimationScope(composition, progress, modifier, outlineMasks, applyOpacity,
                    mergePaths, renderMode, keepBounds, imageProvider, alignment, contentScale, clipToBounds,
                    clipText, fontMap, asyncMode, safeMode, changed, changed1, 0);
        }
    }
}

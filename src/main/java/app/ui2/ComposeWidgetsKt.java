/*
 * Composable helpers that anchor popup content to a top corner, lay out a padded box that reports
 * size changes, left-pad hour strings, and draw a shadow mask into a shared bitmap. AlignedPopup
 * picks the top-left or top-right corner from the layout direction and two flags, then passes
 * control to ContentOverlay. ContentOverlay remembers a dismiss handler keyed on the corner and
 * state provider and shows the content through PopupHost. Each composable packs its arguments'
 * change state into a flags int, skips its body when nothing changed, and registers a restart
 * block that calls it again with the same arguments. shadowBitmap reuses a bitmap, canvas and draw
 * context kept in static fields on SurfaceListener.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import composelambdas.ComposableLambda;
import composelambdas.ComposableLambdaFactory;
import app.ride.flow.DialogLambda;
import app.ride.flow.PaymentSheetLambda;
import direction.Direction;
import draw.DrawScopeHolder;
import drawing.DrawContext;
import drawing.DrawParams;
import drawing.DrawScopeKt;
import app.camera.compose.CameraComposables;
import geometry.Offset;
import app.lambda.Alignment;
import graphics.BitmapImage;
import graphics.Canvas;
import app.lambda.Color2;
import helpers.CharDigits;
import app.dispatch.ComposableRenderer;
import app.dispatch.MultiLambda;
import layout.LayoutKt;
import app.flow.collectors.ComposeContentLambda;
import overlay.Corner;
import app.flow.collectors.ModifierComposeLambda;
import overlay.OverlayContent;
import overlay.OverlayDismissHandler;
import overlay.Paddings;
import app.flow.collectors.StateProvider;
import platform.CompositionLocals;
import platform.PlatformContext;
import app.chat.ui.PopupHost;
import popup.PopupPolicy;
import runtime.ComposeCore;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import app.parse.StringsKt;
import ui.Modifier;
import unit.Density;
import unit.LayoutDirection;

public abstract class ComposeWidgetsKt {
    /**
     * Shows composableLambda in a popup whose dismiss handler is tied to the given corner and
     * state provider.
     */
    public static final void ContentOverlay(StateProvider stateProvider, Corner corner, ComposableLambda composableLambda, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(345017889);
        int dirty = i;
        // Each argument owns a three-bit slot in the flags. When the caller left a slot at zero,
        // the composer is asked and 4 (changed) or 2 (same) is written into the first slot; later
        // slots use the same values shifted by three bits each (32/16, then 256/128).
        if ((i & 14) == 0) {
            dirty |= startRestartGroup.changed(stateProvider) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changed(corner) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(composableLambda) ? 256 : 128;
        }
        // The body is skipped only when every slot reads as same, because 2 + 16 + 128 = 146 under
        // the mask 731. A changed slot (4, 32 or 256) breaks the equality and the body runs.
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startReplaceableGroup(511388516);
            // The handler is rebuilt only when the corner or the state provider changed, or when
            // nothing has been remembered yet. Otherwise the popup receives the same instance on
            // every recomposition.
            boolean changed = startRestartGroup.changed(corner) | startRestartGroup.changed(stateProvider);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == ComposeCore.Empty) {
                rememberedValue = new OverlayDismissHandler(corner, stateProvider);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            OverlayDismissHandler overlayDismissHandler = (OverlayDismissHandler) rememberedValue;
            startRestartGroup.end(false);
            // Shifting dirty left by three and masking with 7168 moves the lambda's slot from bits
            // 6-8 (mask 896) to bits 9-11, the slot of PopupContent's fourth argument.
            PopupHost.PopupContent(overlayDismissHandler, null, new PopupPolicy(15, false, true), composableLambda, startRestartGroup, ((dirty << 3) & 7168) | 384, 2);
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition of this scope, ContentOverlay runs again with the same three
            // arguments and the caller's original flags i.
            endRestartGroup.block = new ComposableRenderer(stateProvider, corner, composableLambda, i, 3);
        }
    }

    /**
     * Places overlay content in a popup at the top-left or top-right corner. The layout direction
     * picks the starting side, and z and z2 can each switch it.
     */
    public static final void AlignedPopup(OverlayContent overlayContent, boolean z, Direction direction, boolean z2, SuspendPointerInputElement suspendPointerInputElement, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-626955031);
        int dirty = i;
        if ((i & 14) == 0) {
            dirty |= startRestartGroup.changed(overlayContent) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changed(z) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= startRestartGroup.changed(direction) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            dirty |= startRestartGroup.changed(z2) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            dirty |= startRestartGroup.changed(suspendPointerInputElement) ? 16384 : 8192;
        }
        // This is the same skip test with five slots: 2 + 16 + 128 + 1024 + 8192 = 9362 means
        // every argument reported same.
        if ((46811 & dirty) == 9362 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            boolean alignRight;
            // Let X be (Ltr and not z2) or (Rtl and z2). alignRight is X when z is true and not X
            // otherwise. For example, Ltr with z true and z2 false gives right; Ltr with both
            // false gives left; Rtl with both false gives right.
            if (z) {
                alignRight = direction == Direction.Ltr && !z2 || direction == Direction.Rtl && z2;
            } else if (direction == Direction.Ltr && !z2 || direction == Direction.Rtl && z2) {
                alignRight = false;
            } else {
                alignRight = true;
            }
            Corner corner = alignRight ? Corner.TopRight : Corner.TopLeft;
            // The content lambda captures this platform context together with the pointer input
            // element, the chosen side, the overlay and z.
            PlatformContext platformContext = (PlatformContext) startRestartGroup.consume(CompositionLocals.LocalPlatformContext);

            // Only the overlay's slot (dirty & 14) is forwarded, and it is ContentOverlay's first
            // argument too. 384 overlaps the lambda's mask 896, so ContentOverlay takes the
            // lambda's state from the flags and does not ask the composer. The corner slot is left
            // at zero, so the corner is always checked.
            ContentOverlay(overlayContent, corner, ComposableLambdaFactory.composableLambda(startRestartGroup, 1868300064, new ComposeContentLambda(platformContext, suspendPointerInputElement, alignRight, overlayContent, z)), startRestartGroup, (dirty & 14) | 384);
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PaymentSheetLambda(overlayContent, z, direction, z2, suspendPointerInputElement, i);
        }
    }

    /**
     * Lays out a box inset by the shared horizontal and vertical paddings and watches its size
     * changes through a callback built from multiLambda and z.
     */
    public static final void PaddedBox(Modifier modifier, MultiLambda multiLambda, boolean z, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(2111672474);
        int dirty = i;
        if ((i & 14) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(multiLambda) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= startRestartGroup.changed(z) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            LayoutKt.Layout(startRestartGroup, CameraComposables.onSizeChanged(androidx.compose.foundation.layout.d_2.q(modifier, Paddings.horizontal, Paddings.vertical), new ModifierComposeLambda(0, multiLambda, z)));
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DialogLambda(modifier, multiLambda, z, i, 2);
        }
    }

    /**
     * Returns str with a leading "0", except when str is blank, or starts with '0' or '1' and is
     * not a '1' followed by a digit above 2. For example, "7" becomes "07", "09", "1" and "12"
     * stay as they are, and "15" becomes "015". Blank input is returned unchanged and is never
     * indexed.
     */
    public static final String padHour(String str) {
        String substring = "0".concat(str);
        if ((StringsKt.isBlank(str) || str.charAt(0) == '0' || str.charAt(0) == '1') && !(str.length() > 1 && str.charAt(0) == '1' && CharDigits.digitValue(str.charAt(1)) > 2)) {
            substring = null;
        }
        return substring != null ? substring : str;
    }

    /**
     * Draws into a square bitmap at least 2 × ceil(f) pixels on a side. The whole bitmap is filled
     * with Color2.BLACK, then an f-by-f rectangle is drawn at the origin and a circle of radius f
     * centred at (f, f), both in the same color value. For example, f = 3.2 needs 8 pixels: a
     * cached 10×10 bitmap is reused, while a 6×6 one is replaced.
     */
    public static final BitmapImage shadowBitmap(DrawScopeHolder drawScopeHolder, float f) {
        int ceil = (int) (float) Math.ceil(f);
        int i = 2 * ceil;
        BitmapImage imageBitmap = SurfaceListener.cachedImage;
        Canvas canvas = SurfaceListener.cachedCanvas;
        DrawContext drawContext = SurfaceListener.cachedDrawContext;

        // reuse the cached bitmap unless it is missing or too small
        if (imageBitmap == null || canvas == null || i > imageBitmap.bitmap.getWidth() || i > imageBitmap.bitmap.getHeight()) {
            imageBitmap = Alignment.createImageBitmap(i, i, 1);
            SurfaceListener.cachedImage = imageBitmap;
            canvas = Alignment.createCanvas(imageBitmap);
            SurfaceListener.cachedCanvas = canvas;
        }
        // The draw context is created only once. Each call swaps its params and then puts them
        // back.
        if (drawContext == null) {
            drawContext = new DrawContext();
            SurfaceListener.cachedDrawContext = drawContext;
        }
        LayoutDirection layoutDirection = drawScopeHolder.drawScope.getLayoutDirection();
        long sizeOf = AppViewModel.sizeOf(imageBitmap.bitmap.getWidth(), imageBitmap.bitmap.getHeight());
        // The context's density, direction, canvas and size are saved here before it is pointed at
        // the cached bitmap. They are restored at the end, so callers sharing the DrawContext see
        // its previous state again.
        DrawParams drawParams = drawContext.params;
        Density density = drawParams.density;
        LayoutDirection layoutDirection2 = drawParams.layoutDirection;
        Canvas canvas2 = drawParams.canvas;
        long j = drawParams.size;
        drawParams.density = drawScopeHolder;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = canvas;
        drawParams.size = sizeOf;
        canvas.save();
        // getSize reads the size assigned just above, which is the full bitmap size. When a larger
        // cached bitmap is reused, that size can exceed 2 × ceil(f).
        DrawScopeKt.drawRect(drawContext, Color2.BLACK, 0L, drawContext.getSize(), 0.0f, 58);
        DrawScopeKt.drawRect(drawContext, Alignment.color(4278190080L), Offset.ZERO, AppViewModel.sizeOf(f, f), 0.0f, 120);
        DrawScopeKt.drawCircle(drawContext, Alignment.color(4278190080L), f, PaymentSheetComposables.packFloats(f, f), 120);
        canvas.restore();
        drawParams.density = density;
        drawParams.layoutDirection = layoutDirection2;
        drawParams.canvas = canvas2;
        drawParams.size = j;
        // The shared cached bitmap is returned, so the next call draws over its pixels.
        return imageBitmap;
    }
}

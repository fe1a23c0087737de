/*
 * Compose helpers for a waypoint row and for borders. drawBorderContent remembers whether i3
 * exceeds 2, passes that flag with its arguments into a TaxiWaypointItem shown through
 * ScopedContent, then stores a TaxiWaypointItemWrapper on the object returned by composer1.x().
 * withBorder wraps a color as a brush and defers to withBorderModifier, which attaches a
 * BorderModifierNodeElement to the given modifier.
 */
package app.ride.ui;

import androidx.compose.foundation.BorderModifierNodeElement;

import colors.ItemColors;
import app.functional.NullaryFunction;
import kotlin.jvm.functions.Function1;
import layout.LayoutScope;
import strings.StringProvider;
import app.taxi2.DestinationNavAction;
import app.taxi2.PlaceListItem;
import app.taxi2.TaxiWaypointItem;
import app.taxi2.TaxiWaypointItemWrapper;

public abstract class BorderModifiers {
    public static final void drawBorderContent(
            final StringProvider stringResolver,
            final LayoutScope scope,
            final PlaceListItem viewModel,
            final Function1 onDrawStop,
            final int i,
            final ItemColors colors,
            final DestinationNavAction onInteractionEnd,
            final NullaryFunction onPlaceSelected,
            final int i2,
            final int i3,
            final NullaryFunction onDelete,
            L0.m_2 composer,
            final int i4, final int i5
    ) {
        L0.q_2 composer1 = (L0.q_2) composer;
        composer1.b0(-1312384702);
        composer1.a0(143210633);
        // the remembered flag is recomputed when i3 changed
        boolean invalid = (i4 & 0x70000000 ^ 0x30000000) > 536870912 && composer1.e(i3) || (805306368 & i4) == 536870912;
        Object value = composer1.P();
        if (invalid || value == L0.l.a) {
            // Example: an i3 of 3 gives true and 2 gives false. The value is stored back through
            // l0 so later passes can read it with P.
            value = i3 > 2;
            composer1.l0(value);
        }
        boolean flag = (Boolean) value;
        composer1.t(false);
        int modifier = i4 >> 3 & 0xe;
        ScopedContentKt.ScopedContent(scope, i2, null,
                T0.f_2.b(composer1, 922251766, new TaxiWaypointItem(flag, i2, i3, stringResolver, onDelete, viewModel, onDrawStop, scope, i, onPlaceSelected, null, onInteractionEnd)),
                composer1, modifier | 3080 | (i4 >> 21 & 0x70));

        L0.n0_2 scope1 = composer1.x();
        if (scope1 != null) {
            // The wrapper receives every argument of this call except the composer, including the
            // raw i4 and i5 masks.
            scope1.d = new TaxiWaypointItemWrapper(stringResolver, scope, viewModel, onDrawStop, i, colors, onInteractionEnd, onPlaceSelected, i2, i3, onDelete, i4, i5);
        }
    }

    public static final X0.m_2 withBorder(
            X0.m_2 modifier,
            float width,
            long color,
            app.lambda.T_2 shape
    ) {
        d1.o_2 brush = new app.lambda.W_2(color);
        return withBorderModifier(modifier, width, brush, shape);
    }

    public static final X0.m_2 withBorderModifier(
            X0.m_2 modifier,
            float width,
            d1.o_2 brush,
            app.lambda.T_2 shape
    ) {
        // The element holds width, brush and shape, and modifier.b joins it to the incoming
        // modifier to form the result.
        BorderModifierNodeElement borderNode = new BorderModifierNodeElement(width, brush, shape);
        X0.m_2 outModifier = modifier.b(borderNode);
        return outModifier;
    }

    /**
     * Shrinks both components of containerSize by strokeWidth and clamps each at zero. For
     * example, 100 and 50 with a stroke of 60 give 40 and 0.
     */
    public static final long insetSize(float strokeWidth, long containerSize) {
        float newWidth = Math.max(0.0f, c1.a_2.b(containerSize) - strokeWidth);
        float newHeight = Math.max(0.0f, c1.a_2.c(containerSize) - strokeWidth);
        return bk.a_2.a(newWidth, newHeight);
    }
}

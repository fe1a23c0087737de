/*
 * Draws a caption in the theme's caption color and derives range values from a layout's two
 * offsets b and c. createRangePair calls boundaryOffset once for each end and keeps the reversed
 * flag. resolveRange picks a result for one moving end by comparing its offset with the previous
 * offset d and with the word around the anchor, falling back to a lazily built alternative.
 * withOffset rebuilds a value at a given offset and carries over the third field of the old one.
 */
package app.ui2;

import app.camera.compose.ProcessorFactory;
import lambdas.TextRestartLambda;
import theme.AppColors;
import theme.ThemeLocals;

public abstract class LinkDataValues
{
    public static final void Caption(final String text, final X0.m_2 modifier, final L0.m_2 composer, final int changed, final int defaults) {
        final L0.q_2 composerImpl = (L0.q_2)composer;
        composerImpl.b0(1046512805);
        // Bits 0xE carry the text's state from the caller; when they are zero the composer is
        // asked about the text, and 4 or 2 is OR'd in.
        int dirty = (((changed & 0xE) == 0x0) ? ((composerImpl.g(text) ? 4 : 2) | changed) : changed);
        X0.m_2 usedModifier = modifier;
        // Bit 0x2 of defaults means no modifier was passed: its flag is set to 0x30 and X0.j_2.a
        // replaces it below.
        if ((defaults & 0x2) != 0x0) {
            dirty |= 0x30;
        }
        else if ((changed & 0x70) == 0x0) {
            int modifierChanged;
            if (composerImpl.g(modifier)) {
                modifierChanged = 32;
            }
            else {
                modifierChanged = 16;
            }
            dirty |= modifierChanged;
        }
        // The body is skipped only if G() holds and the masked flags are exactly 0x12. For
        // example, text reporting 2 with modifier 16 gives 0x12 and may skip, while text reporting
        // 4 gives 0x14 and the caption is drawn again.
        if ((dirty & 0x5B) != 0x12 || !composerImpl.G()) {
            if ((defaults & 0x2) != 0x0) {
                usedModifier = X0.j_2.a;
            }
            D0.x4_2.b(text, usedModifier, ((AppColors)composerImpl.m(ThemeLocals.colors)).captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((D0.y4_2)composerImpl.m(D0.z4_2.b)).f, composerImpl, dirty & 0x7E, 0, 65528);
        }
        else {
            composerImpl.U();
        }
        // The restart lambda keeps the original changed and defaults values together with the
        // modifier actually used.
        final L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new TextRestartLambda(text, usedModifier, changed, defaults, 1);
        }
    }

    public static final C0.m_2 createRangePair(final C0.J_2 input, final C0.f_2 boundary) {
        final C0.k_2 layout = (C0.k_2)input.d;
        // A value of 1 from i() marks the layout as reversed, which flips which half of each
        // packed range boundaryOffset takes.
        final boolean reversed = layout.i() == 1;
        return new C0.m_2(boundaryOffset(layout, reversed, true, boundary), boundaryOffset(layout, reversed, false, boundary), reversed);
    }

    public static final C0.l resolveRange(final C0.J_2 input, final C0.k_2 layout, C0.l selection) {
        final boolean startHandle = input.b;
        int offset;
        if (startHandle) {
            offset = layout.b;
        }
        else {
            offset = layout.c;
        }
        // Both computed values are read through getValue only in the branches that return or
        // compare them.
        final Uf.e_2 lineIndex = ProcessorFactory.create(new C0.p_2(layout, offset, 0), 3);
        int otherOffset;
        if (startHandle) {
            otherOffset = layout.c;
        }
        else {
            otherOffset = layout.b;
        }
        final Uf.e_2 fallback = ProcessorFactory.create(new C0.o_2(layout, offset, otherOffset, input, lineIndex), 3);
        // Unless the selection's third field is 1, the fallback value is returned directly.
        if (1L != selection.c) {
            selection = (C0.l)fallback.getValue();
        }
        else {
            final int previousOffset = layout.d;
            // An offset equal to the previous offset d returns the incoming selection unchanged.
            // When textLayout.f maps the previous offset to a value other than lineIndex, the
            // fallback is used.
            if (offset != previousOffset) {
                final A1.E_2 textLayout = (A1.E_2)layout.e;
                if (((Number)lineIndex.getValue()).intValue() != textLayout.f(previousOffset)) {
                    selection = (C0.l)fallback.getValue();
                }
                else {
                    final int anchor = selection.b;
                    final long word = textLayout.n(anchor);
                    // There is no previous offset when it is -1. Otherwise "forward" means a
                    // smaller offset when reversed XOR start holds, and a larger one when it does
                    // not. For example, on a non-reversed layout the end handle moving from 5 to 7
                    // counts as forward.
                    if (previousOffset == -1 || (offset != previousOffset && ((layout.i() == 1) ^ startHandle ? (offset < previousOffset) : (offset > previousOffset)))) {
                        final int ignored = A1.F_2.c;
                        // the anchor sits on neither edge of its word
                        if (anchor != (int)(word >> 32) && anchor != (int)(word & 0xFFFFFFFFL)) {
                            selection = layout.b(offset);
                        }
                        else {
                            selection = (C0.l)fallback.getValue();
                        }
                    }
                    else {
                        // Movement that is not forward always resolves to the plain offset through
                        // layout.b.
                        selection = layout.b(offset);
                    }
                }
            }
        }
        return selection;
    }

    public static final C0.l boundaryOffset(final C0.k_2 layout, final boolean reversed, final boolean start, final C0.f_2 boundary) {
        // The range is packed in a long with one edge in the upper 32 bits and the other in the
        // lower 32 bits. reversed XOR start picks the upper half, so a start handle on a
        // non-reversed layout takes range >> 32.
        final long range = boundary.a(layout, start ? layout.b : layout.c);
        long edge;
        if (reversed ^ start) {
            final int ignored = A1.F_2.c;
            edge = range >> 32;
        }
        else {
            final int ignored = A1.F_2.c;
            edge = (range & 0xFFFFFFFFL);
        }
        return layout.b((int)edge);
    }

    public static final C0.l withOffset(final C0.l selection, final C0.k_2 layout, final int offset) {
        // The first field comes from textLayout.a(offset), the second is the offset itself, and
        // the third is copied from the old selection.
        return new C0.l(((A1.E_2)layout.e).a(offset), offset, selection.c);
    }
}

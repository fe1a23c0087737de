/*
 * Shared layout and text constants for the payment rows, held in static fields of a singleton.
 * Java sets static fields in textual order, so INSTANCE, cardSpacing and titleStyle exist before
 * the static block runs. That block builds both padding modifiers from the same base j_2.a.
 */
package ui.payment;

import A1.G_2;

import F1.o_2;
import F1.z_2;

import X0.j_2;
import X0.m_2;

import app.ui2.p6_2;

import app.ride.ui.S2_2;

public final class LinkStyles extends p6_2 {
    public static final LinkStyles INSTANCE = new LinkStyles();
    public static final m_2 contentPadding;
    public static final m_2 headerPadding;
    public static final z0.h_2 cardSpacing = z0.i_2.b(8);

    public static final G_2 titleStyle = new G_2(
            0L,
            S2_2.e(14),
            z_2.m,
            null,
            o_2.a,
            null,
            0L,
            null,
            null,
            S2_2.e(20),
            16646105);

    static {
        j_2 modifierCompanion = j_2.a;
        // Shared by contentPadding and headerPadding, so changing it moves both.
        float padding = 12;
        contentPadding = androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.a_2.l(modifierCompanion, 10, padding), 20);
        headerPadding = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, padding, padding, padding, 1);
    }
}

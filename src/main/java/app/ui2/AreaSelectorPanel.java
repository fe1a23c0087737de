/*
 * Shows a titled card whose content is an ItemListContent built from the list and the item
 * callback, with the nullary function passed to the card as its first argument. The title text
 * comes from the current StringProvider. When x() returns a scope, a ComposableRenderer holding
 * the same arguments is stored in it.
 */
package app.ui2;

import app.dispatch.ComposableRenderer;
import app.functional.NullaryFunction;
import components.Cards;
import java.util.List;
import kotlin.jvm.functions.Function1;
import localization.LocalStrings;
import rider.ui.components.ItemListContent;
import strings.StringProvider;

public abstract class AreaSelectorPanel
{
    public static final void AreaSelector(final List list, final Function1 function1, final NullaryFunction nullaryFunction, final L0.m_2 composer, final int changed) {
        final L0.q_2 composerImpl = (L0.q_2)composer;
        composerImpl.b0(-998837219);
        final StringProvider stringProvider = (StringProvider)composerImpl.m(LocalStrings.current);
        composerImpl.a0(884025430);
        final boolean providerChanged = composerImpl.g(stringProvider);
        Object title = composerImpl.P();
        // The title is looked up again only when the provider is reported changed or the slot
        // still holds L0.l.a; otherwise the string stored through l0 earlier is reused.
        if (providerChanged || title == L0.l.a) {
            title = stringProvider.get("subscription.area.select");
            composerImpl.l0(title);
        }
        final String s = (String)title;
        composerImpl.t(false);
        Cards.TitledCard(nullaryFunction, null, s, null, false, null, null, null, T0.f_2.b(composerImpl, 1608391458, new ItemListContent(list, function1, 0)), composerImpl, changed >> 6 & 0xE | 0x6000000, 250);
        final L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposableRenderer(list, function1, nullaryFunction, changed, 8);
        }
    }
}

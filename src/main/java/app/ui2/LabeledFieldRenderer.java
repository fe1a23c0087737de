/*
 * Two renderers driven by an L0.q_2 composer. Each packs a 3-bit change slot per parameter into a
 * dirty mask. renderLabeledField skips when nothing changed. Otherwise it caches a factory keyed
 * on options, handler, pixel size and label, plus an update function keyed on enabled and
 * onChanged, and hands both to Q1.k_2.a. renderSelectableItem fills in defaults and forwards to
 * the item's ExpandableItem content unless the item is hidden. Both attach a rerun lambda to the
 * scope.
 */
package app.ui2;

import app.functional.NullaryFunction;
import ui.dropdown.DropDownMenuLambda;
import ui.dropdown.ExpandableItem;
import ui.dropdown.ItemContent;
import ui.dropdown.SelectableItem;
import ui.dropdown.SelectionCallbacks;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class LabeledFieldRenderer {

   public static final void renderLabeledField(NullaryFunction onChanged, String label, X0.m_2 modifier, C9.a_2 options, C9.b_2 handler, float size, boolean enabled, L0.m_2 composer, int changed) {
      L0.q_2 composerImpl = (L0.q_2)composer;
      composerImpl.b0(-101155437);
      int dirty;
      // Each parameter owns a 3-bit slot of changed: onChanged 0xe, label 0x70, and so on up to
      // enabled 0x380000. An empty slot gets its upper flag when the composer call returns true
      // and its lower flag otherwise, for example 4 or 2 here.
      if ((changed & 0xe) == 0) {
         dirty = (composerImpl.i(onChanged) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composerImpl.g(label) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composerImpl.g(modifier) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= composerImpl.g(options) ? 2048 : 1024;
      }

      if ((changed & 0xe000) == 0) {
         dirty |= composerImpl.g(handler) ? 16384 : 8192;
      }

      if ((changed & 0x70000) == 0) {
         dirty |= composerImpl.d(size) ? 131072 : 65536;
      }

      if ((changed & 0x380000) == 0) {
         dirty |= composerImpl.h(enabled) ? 1048576 : 524288;
      }

      // Skip when no parameter changed and the composer allows skipping.
      if ((dirty & 0x2db6db) == 599186 && composerImpl.G()) {
         composerImpl.U();
      } else {
         // The size is converted through T on the N1.b_2 read from the composer, and the int cast
         // truncates it, for example 10.7 to 10.
         int sizePx = (int)((N1.b_2)composerImpl.m(t1.f0_2.e)).T(size);
         Object[] keys = {options, handler, sizePx, label};
         composerImpl.a0(-568225417);
         boolean keysChanged = false;

         // Every key is passed to g on each pass, because |= does not short-circuit.
         for(int index = 0; index < 4; ++index) {
            keysChanged |= composerImpl.g(keys[index]);
         }

         // The stored factory is reused unless a key reported a change or the slot still holds the
         // L0.l.a marker. In those cases a new A0.l0_2 is built and stored with l0.
         Object factory = composerImpl.P();
         L0.P_2 empty = L0.l.a;
         if (keysChanged || factory == empty) {
            factory = new A0.l0_2(options, handler, sizePx, label, 2);
            composerImpl.l0(factory);
         }

         composerImpl.t(false);
         Function1 factoryFunction = (Function1)factory;
         Boolean enabledKey = enabled;
         composerImpl.a0(511388516);
         // A single | keeps both g calls running even when the first returns true.
         boolean updateChanged = composerImpl.g(enabledKey) | composerImpl.g(onChanged);
         Object update = composerImpl.P();
         if (updateChanged || update == empty) {
            update = new C9.c_2(enabled, onChanged, 0);
            composerImpl.l0(update);
         }

         composerImpl.t(false);
         // Shifting right by 3 and masking with 0x70 moves modifier's slot (0x380) into the
         // callee's second slot. For example, 256 becomes 32.
         Q1.k_2.a(factoryFunction, modifier, (Function1)update, composerImpl, dirty >> 3 & 0x70, 0);
      }

      L0.n0_2 scope = composerImpl.x();
      if (scope != null) {
         // The rerun lambda gets the caller's original changed value, not the computed dirty mask.
         scope.d = new C9.d_2(onChanged, label, modifier, options, handler, size, enabled, changed);
      }

   }

   /**
    * In defaults, bit 4 means use the default modifier, 0x20 the default spacing and 0x40 the
    * default indent. The hiddenKeys slot (0x1c00) is never filled from the composer here.
    */
   public static final void renderSelectableItem(boolean enabled, SelectableItem item, X0.m_2 modifier, Set hiddenKeys, SelectionCallbacks callbacks, int spacing, int indent, L0.m_2 composer, int changed, int defaults) {
      L0.q_2 composerImpl = (L0.q_2)composer;
      composerImpl.b0(1052939135);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composerImpl.h(enabled) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composerImpl.g(item) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      X0.m_2 actualModifier = modifier;
      if (modifierDefault != 0) {
         // A defaulted modifier sets both flags of its slot (0x180) without asking the composer.
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.g(modifier) ? 256 : 128;
      }

      if ((changed & 0xe000) == 0) {
         dirty |= composerImpl.g(callbacks) ? 16384 : 8192;
      }

      if ((changed & 0x70000) == 0) {
         int spacingFlag;
         // A defaulted spacing always takes the lower flag, 65536, without calling e(spacing). The
         // indent slot below follows the same rule.
         if ((defaults & 0x20) == 0 && composerImpl.e(spacing)) {
            spacingFlag = 131072;
         } else {
            spacingFlag = 65536;
         }

         dirty |= spacingFlag;
      }

      if ((changed & 0x380000) == 0) {
         int indentFlag;
         if ((defaults & 0x40) == 0 && composerImpl.e(indent)) {
            indentFlag = 1048576;
         } else {
            indentFlag = 524288;
         }

         dirty |= indentFlag;
      }

      composerImpl.W();
      // When bit 0 of changed is set and E() is false, U() is called and the defaulted slots are
      // cleared, but the passed modifier, spacing and indent are kept. Otherwise the defaults
      // replace them.
      if ((changed & 1) != 0 && !composerImpl.E()) {
         composerImpl.U();
         if ((defaults & 0x20) != 0) {
            dirty &= ~0x70000;
         }

         if ((defaults & 0x40) != 0) {
            dirty &= ~0x380000;
         }
      } else {
         // Default values: empty modifier, spacing 6 and indent 5.
         if (modifierDefault != 0) {
            actualModifier = X0.j_2.a;
         }

         if ((defaults & 0x20) != 0) {
            dirty &= ~0x70000;
            spacing = 6;
         }

         if ((defaults & 0x40) != 0) {
            dirty &= ~0x380000;
            indent = 5;
         }
      }

      composerImpl.u();
      // A hidden item draws nothing, but the scope lambda is still attached below.
      if (!hiddenKeys.contains(item.key())) {
         ItemContent content = item.content();
         ExpandableItem expandable;
         if (content instanceof ExpandableItem) {
            expandable = (ExpandableItem)content;
         } else {
            expandable = null;
         }

         if (expandable != null) {
            // Slots 0 to 2 and 4 to 6 are copied from dirty, and the hiddenKeys slot is set to the
            // fixed 0x1000.
            expandable.render(enabled, item, actualModifier, hiddenKeys, callbacks, spacing, indent, composerImpl,
                  0xe000 & dirty | (dirty & 0xe | 0x1000 | dirty & 0x70 | dirty & 0x380) | 0x70000 & dirty | dirty & 0x380000);
         }
      }

      L0.n0_2 scope = composerImpl.x();
      if (scope != null) {
         // The lambda captures the effective modifier, spacing and indent together with the
         // original changed and defaults.
         scope.d = new DropDownMenuLambda(enabled, item, actualModifier, hiddenKeys, callbacks, spacing, indent, changed, defaults);
      }

   }
}

/*
 * Returns a value picked by kind, after null-checking the target module. Kind 0 gives a new empty
 * LinkedHashMap, kind 1 gives the first locale or null, and any other kind gives the Custom
 * event-reporter mode.
 */
package di.factory;

import modules.ProviderModule;

import modules.ReporterModule;

import locale.LocaleList;

import injection.Module;

import providers.Provider;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class DefaultValueFactory implements Provider {
   public final int kind;
   public final Object target;

   public DefaultValueFactory(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0:
            Module module = (Module)this.target;
            module.getClass();
            // A fresh map is made on every call, so no two callers get the same instance.
            return new LinkedHashMap();
         case 1:
            ProviderModule module2 = (ProviderModule)this.target;
            module2.getClass();
            LocaleList createLocaleList = LocaleList.create();
            // An empty locale list becomes null, so the result is null rather than a get(0) on an
            // empty list.
            if(createLocaleList.locales.isEmpty()) {
               createLocaleList = null;
            }
            Locale defaultLocale = createLocaleList != null ? (Locale)createLocaleList.locales.get(0) : null;
            return defaultLocale;
         default:
            ReporterModule module3 = (ReporterModule)this.target;
            module3.getClass();
            return EventReporter.Mode.Custom;
      }
   }
}

/*
 * Builds a Component from ten injected dependencies each time get() is called. It pulls a value
 * from every provider in a fixed order and casts each one to the type that
 * ComponentFactory.buildComponent expects. It then passes the component to Assertions.check before
 * returning it. The casts, not the field names, show what each provider must produce.
 */
package di.factory;

import app.functional.NullaryFunction;

import android.content.Context;

import app.ui3.ComponentFactory;

import component.Component;

import app.camera.compose.Assertions;

import coroutines.CoroutineScope;

import palette.Palette;

import providers.Provider;

import providers.BooleanProvider;

import content.RideSheetContent;

import injection.Module;

import java.util.Map;
import java.util.Set;

public final class PaymentSheetFactory implements Provider {
   public final RideSheetContent secondFlagProvider;
   public final Module module;
   public final RideSheetContent firstFlagProvider;
   public final RideSheetContent secondConfigProvider;
   public final RideSheetContent firstConfigProvider;
   public final RideSheetContent setProvider;
   public final RideSheetContent analyticsProvider;
   public final RideSheetContent mapProvider;
   public final RideSheetContent paletteProvider;
   public final RideSheetContent otherFlagProvider;
   public final RideSheetContent contextProvider;

   /**
    * secondFlagProvider arrives as a BooleanProvider but is stored in a RideSheetContent field, so
    * BooleanProvider must be assignable to RideSheetContent.
    */
   public PaymentSheetFactory(Module module, RideSheetContent contextProvider, RideSheetContent otherFlagProvider, RideSheetContent firstFlagProvider, RideSheetContent firstConfigProvider, RideSheetContent secondConfigProvider, RideSheetContent mapProvider, RideSheetContent paletteProvider, RideSheetContent analyticsProvider, RideSheetContent setProvider, BooleanProvider secondFlagProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.otherFlagProvider = otherFlagProvider;
      this.firstFlagProvider = firstFlagProvider;
      this.firstConfigProvider = firstConfigProvider;
      this.secondConfigProvider = secondConfigProvider;
      this.mapProvider = mapProvider;
      this.paletteProvider = paletteProvider;
      this.analyticsProvider = analyticsProvider;
      this.setProvider = setProvider;
      this.secondFlagProvider = secondFlagProvider;
   }

   @Override
   public final Object get() {
      Context context = (Context)this.contextProvider.get();
      boolean otherFlag = (Boolean)this.otherFlagProvider.get();
      // By cast: firstFlagProvider and firstConfigProvider give the two coroutine scopes,
      // secondConfigProvider the map, mapProvider the palette, paletteProvider the function,
      // analyticsProvider the set and setProvider the first flag.
      CoroutineScope firstScope = (CoroutineScope)this.firstFlagProvider.get();
      CoroutineScope secondScope = (CoroutineScope)this.firstConfigProvider.get();
      Map map = (Map)this.secondConfigProvider.get();
      Palette palette = (Palette)this.mapProvider.get();
      NullaryFunction function = (NullaryFunction)this.paletteProvider.get();
      Set set = (Set)this.analyticsProvider.get();
      boolean firstFlag = (Boolean)this.setProvider.get();
      boolean secondFlag = (Boolean)this.secondFlagProvider.get();
      this.module.getClass();
      // palette is passed second and otherFlag third, so the argument order differs from the order
      // in which the values were fetched.
      Component component = ComponentFactory.buildComponent(context, palette, otherFlag, firstScope, secondScope, map, function, set, firstFlag, secondFlag);
      Assertions.check(component);
      return component;
   }
}

/*
 * Builds a value derived from a Context on each get(), chosen by kind. Kind 0 wraps the context's
 * package name in PackageInfo, and any other kind creates CameraSupport from the context.
 */
package di.factory;

import android.content.Context;

import support.CameraSupport;

import content.RideSheetContent;

import injection.Module;

import providers.Provider;

import appinfo.PackageInfo;

public final class ContextFactory implements Provider {
   public final int kind;
   public final RideSheetContent contextProvider;
   public final Module module;

   public ContextFactory(Module module, RideSheetContent contextProvider, int kind) {
      this.kind = kind;
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0:
            Context context2 = (Context)this.contextProvider.get();
            // Calling getClass() throws NullPointerException if module is null; module is used for
            // nothing else.
            this.module.getClass();
            return new PackageInfo(context2.getPackageName());
         default:
            Context context = (Context)this.contextProvider.get();
            this.module.getClass();
            return CameraSupport.create(context);
      }
   }
}

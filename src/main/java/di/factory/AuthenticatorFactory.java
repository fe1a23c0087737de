/*
 * Returns one of three values from get(), picked by kind, using an injected dependency and a
 * target module that is only null-checked. Kind 0 tries to build the WeChat Pay authenticator by
 * reflection and falls back to the injected fallback. Kind 1 turns a boolean into an
 * AuthenticatorState, and any other kind returns the injected dispatcher unchanged.
 */
package di.factory;

import app.ui3.LifecycleRepeater;

import component.AuthenticatorFallback;

import parsing.IconTypeParser;

import result.Failure;

import state.AuthenticatorState;

import modules.ProviderModule;

import modules.SchedulerModule;

import dispatch.Dispatcher;

import content.RideSheetContent;

import providers.Provider;

public final class AuthenticatorFactory implements Provider {
   public final int kind;
   public final Object target;
   public final RideSheetContent provider;

   public AuthenticatorFactory(Object target, RideSheetContent provider, int kind) {
      this.kind = kind;
      this.target = target;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      Object target = this.target;
      RideSheetContent provider = this.provider;
      switch(this.kind) {
         case 0: {
            // The fallback is fetched before the reflective attempt, so provider.get() runs even
            // when the authenticator loads.
            Object fallback = (AuthenticatorFallback)provider.get();
            IconTypeParser module = (IconTypeParser)target;
            // getClass() throws NullPointerException on a null module, which makes it act as a
            // null check.
            module.getClass();
            Object authenticator;
            try {
               authenticator = (LifecycleRepeater) Class.forName("com.stripe.android.payments.wechatpay.WeChatPayAuthenticator").getConstructor().newInstance();
            } catch (Throwable e) {
               // Any Throwable, such as a missing class or constructor, becomes a Failure instead
               // of escaping.
               authenticator = new Failure(e);
            }
            // Uses the fallback when the WeChat Pay authenticator cannot be loaded
            return (LifecycleRepeater)(!(authenticator instanceof Failure) ? authenticator : fallback);
         }
         case 1: {
            boolean enabled = (Boolean)provider.get();
            ProviderModule module = (ProviderModule)target;
            module.getClass();
            return enabled ? AuthenticatorState.ENABLED : AuthenticatorState.DISABLED;
         }
         default: {
            Dispatcher dispatcher = (Dispatcher)provider.get();
            SchedulerModule module2 = (SchedulerModule)target;
            module2.getClass();
            return dispatcher;
         }
      }
   }
}

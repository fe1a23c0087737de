/*
 * View model for the report screen that rebuilds its arguments from saved navigation state and
 * sets up its flow fields. The constructor reads the argumentPlaceholder entry, URL-decodes it as
 * UTF-8 and hands the text to the adapter C_2 returns for ReportDraveTorArgs. Each state field
 * wraps the flow field built just before it: photo starts at null, while loading and error start
 * at false.
 */
package app.dravetor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

import app.navigation3.NavigationDispatcher;
import app.navigation3.NavigationChannel;

import Xb.C_2;
import Xb.z_2;

import app.camera.compose.SamplerFactory;

import wg.C0_2;
import wg.e_2;

import app.sampling.Sampler;

import tormevan.app.ui.screens.reportdamagephoto.ReportDraveTorArgs;

import wg.P0_2;
import wg.w0_2;

import java.net.URLDecoder;

public final class ReportDraveTorViewModel extends ViewModel {
  public final ReportDraveTorArgs args;
  public final NavigationDispatcher analytics;
  public final w0_2 errorState;
  public final P0_2 errorFlow;
  public final w0_2 loadingState;
  public final P0_2 loadingFlow;
  public final NavigationChannel navigator;
  public final Sampler sampler;
  public final LocalizationManager repository;
  public final w0_2 photoState;
  public final P0_2 photoFlow;
  public final e_2 uploadFlow;

  public ReportDraveTorViewModel(LocalizationManager repository, NavigationDispatcher analytics, NavigationChannel navigator, SavedStateHandle savedStateHandle) {
    try {
      this.repository = repository;
      this.analytics = analytics;
      this.navigator = navigator;
      C_2 moshi = new C_2(new z_2(0));
      String argumentPlaceholder = (String) savedStateHandle.get("argumentPlaceholder");
      // A missing entry aborts construction with a plain Throwable, which the catch below rethrows
      // unchecked.
      if (argumentPlaceholder == null) {
        throw new Throwable("argumentPlaceholder not set");
      }
      // Decoding reverses URL encoding, so %20 becomes a space and + also becomes a space.
      String decoded = URLDecoder.decode(argumentPlaceholder, "utf-8");
      this.args = (ReportDraveTorArgs) moshi.a(ReportDraveTorArgs.class).b(decoded);
      this.photoFlow = C0_2.c(null);
      this.photoState = new w0_2(this.photoFlow);
      // sampler must be assigned before uploadFlow, because uploadFlow is built from it.
      this.sampler = SamplerFactory.create(0, 2, 5);
      this.uploadFlow = C0_2.D(this.sampler);
      Boolean initial = Boolean.FALSE;
      this.loadingFlow = C0_2.c(initial);
      this.loadingState = new w0_2(this.loadingFlow);
      this.errorFlow = C0_2.c(initial);
      this.errorState = new w0_2(this.errorFlow);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}

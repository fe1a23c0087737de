/*
 * Abstract binder stub implementing IRemoteService that also exposes a zero flags constant.
 */
package app.camera.compose;

import app.binder.BinderStub;

public abstract class BaseBinderService extends BinderStub implements IRemoteService {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }
}

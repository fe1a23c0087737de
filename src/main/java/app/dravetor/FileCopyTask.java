/*
 * Dispatcher callback that, when a ResourceHandle arrives, saves the rotated bitmap to the file's
 * canonical path and reports that path to onSuccess. When capture fails, it passes the
 * ImageCaptureError to onError instead.
 */
package app.dravetor;

import app.dispatch3.ImageCaptureError;
import app.dispatch3.ResourceHandle;

import app.camera.compose.TextViewCompatHelper;

import app.ui2.AnswerPanel;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileCopyTask extends AnswerPanel {
  public final int mode;
  public final File file;
  public final Function1 onError;
  public final Function1 onSuccess;

  public FileCopyTask(File file, Function1 onSuccess, Function1 onError, int mode) {
    super();
    this.mode = mode;
    this.file = file;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final void onOptionSelected(ResourceHandle handle) {
    File target = this.file;
    Function1 onSuccess = this.onSuccess;
    Function1 onError = this.onError;
    try {
          // Failures while saving, or thrown by onSuccess itself, go to onError instead of
          // propagating. The handle is closed afterwards in either case, unless onError throws.
          try {
        TextViewCompatHelper.saveRotatedBitmap(handle, target.getCanonicalPath());
            onSuccess.invoke(target.getCanonicalPath());
      } catch (Exception error) {
            onError.invoke(error);
      }
      handle.close();
    } catch (Throwable t) {
      // Anything that escapes, including from close or onError, is rethrown unchanged without a
      // throws clause.
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public final void onRetry(ImageCaptureError error) {
    // Both modes send the error to onError.
    if (mode != 0) {
      this.onError.invoke(error);
    } else {
      this.onError.invoke(error);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}

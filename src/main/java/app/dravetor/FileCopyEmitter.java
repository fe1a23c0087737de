/*
 * Flow collector that, for each emitted File, dispatches a FileCopyTask through the
 * CallbackDispatcher on the context's main executor. Every task gets the same success and error
 * callbacks given to this collector, so the results for all emitted files reach one callback pair.
 */
package app.dravetor;

import app.dispatch3.CallbackDispatcher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.permission.PermissionCompat;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileCopyEmitter implements FlowCollector {
  public final int mode;
  public final Context context;
  public final Function1 onError;
  public final Function1 onSuccess;
  public final CallbackDispatcher task;

  public FileCopyEmitter(CallbackDispatcher task, Context context, Function1 onSuccess, Function1 onError, int mode) {
    this.mode = mode;
    this.task = task;
    this.context = context;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final Object emit(Object object, Continuation continuation) {
    // Mode 0 hands mode 0 to the task, and any other value, such as 5, hands it 1.
    switch (mode) {
      case 0:
        // Emitted values must be Files; any other value fails this cast with ClassCastException.
        File file = (File) object;
        this.task.dispatch(
                PermissionCompat.getMainExecutor(this.context),
                new FileCopyTask(file, this.onSuccess, this.onError, 0));
        return Unit.INSTANCE;
      default:
        File rotatedFile = (File) object;
        this.task.dispatch(
                PermissionCompat.getMainExecutor(this.context),
                new FileCopyTask(rotatedFile, this.onSuccess, this.onError, 1));
        return Unit.INSTANCE;
    }
  }
}

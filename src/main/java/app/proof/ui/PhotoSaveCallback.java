/*
 * Callback for a camera capture that writes the image to a given file and reports back. On success
 * it saves a rotated bitmap at the file's canonical path and passes that path to onSuccess. On a
 * save error or a capture error it clears the loading flag, calls MultiTypeAdapter.stopAll,
 * records the exception and shows the general error message.
 */
package app.proof.ui;

import app.dispatch3.ImageCaptureError;
import app.dispatch3.ResourceHandle;

import runtime.MutableState;

import app.ui2.AnswerPanel;

import app.camera.compose.TextViewCompatHelper;

import app.navigation3.Message;

import app.navigation3.MessageSink;

import strings.StringProvider;

import objectpool.ObjectPools;

import crashes.CrashReporter;

import adapter.MultiTypeAdapter;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class PhotoSaveCallback extends AnswerPanel {

    public final File photoFile;
    public final Function1 onSuccess;
    public final MessageSink errorSink;
    public final StringProvider resources;
    public final MutableState loadingState;

    public PhotoSaveCallback(File file, Function1 function1, MessageSink messageSink, StringProvider stringProvider, MutableState mutableState) {
        this.photoFile = file;
        this.onSuccess = function1;
        this.errorSink = messageSink;
        this.resources = stringProvider;
        this.loadingState = mutableState;
    }

    @Override
    public final void onOptionSelected(ResourceHandle resourceHandle) {
        try {
            File file = this.photoFile;
            try {
                // If saving or onSuccess throws an Exception, the error path runs instead. On
                // success the loading flag is not touched here.
                TextViewCompatHelper.saveRotatedBitmap(resourceHandle, file.getCanonicalPath());
                this.onSuccess.invoke(file.getCanonicalPath());
            } catch (Exception e) {
                this.loadingState.setValue(Boolean.FALSE);
                ObjectPools.pool.getClass();
                MultiTypeAdapter.stopAll();
                CrashReporter.getInstance().recordException(e);
                this.errorSink.show(new Message(this.resources.get("general.error.message")));
            }
            // The handle is closed after either outcome of the inner try. A Throwable that is not
            // an Exception skips the close and is rethrown unchecked.
            resourceHandle.close();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void onRetry(ImageCaptureError imageCaptureError) {
        // Same handling as the save-error path, except the capture error itself is what gets
        // recorded.
        this.loadingState.setValue(Boolean.FALSE);
        ObjectPools.pool.getClass();
        MultiTypeAdapter.stopAll();
        CrashReporter.getInstance().recordException(imageCaptureError);
        this.errorSink.show(new Message(this.resources.get("general.error.message")));
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}

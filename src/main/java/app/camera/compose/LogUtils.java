/*
 * Combines a composable that remembers a view-holder binding with small Android logging helpers.
 * The logging methods prefix each message with the simple class name, method and line of the code
 * that called them, taken from a fresh stack trace. logError and logVerbose depend on callerTag
 * being called directly from them, so that the stack frame offset holds.
 */
package app.camera.compose;

import android.util.Log;
import android.view.View;

import java.io.Serializable;

import app.functional2.ViewBinder;
import app.ui.slots.SlotBlock;
import lazylayout.ViewHolderBinding;
import lazylayout.ViewHolderFactory;
import lazylayout.ViewHolderKey;
import platform.LocalContextKey;
import runtime.ComposeCore;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public abstract class LogUtils {
    /**
     * Remembers one ViewHolderBinding. It is rebuilt on first composition or when the binder, the
     * key or the current View changes; a new factory alone does not rebuild it. The restart scope
     * gets a SlotBlock holding the same arguments, so recomposition reruns this call with them.
     */
    public static final void bindViewHolder(ViewHolderKey viewHolderKey, ViewHolderFactory viewHolderFactory, ViewBinder viewBinder, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1113453182);
        View view = (View) composerImpl.consume(LocalContextKey.VIEW);
        composerImpl.startReplaceableGroup(1618982084);
        // Bitwise | rather than || means changed() is called for all three values even after one
        // reports a change, so each value's stored slot stays current.
        boolean changed = composerImpl.changed(viewBinder) | composerImpl.changed(viewHolderKey) | composerImpl.changed(view);
        Object rememberedValue = composerImpl.rememberedValue();
        if (changed || rememberedValue == ComposeCore.EMPTY) {
            composerImpl.updateRememberedValue(new ViewHolderBinding(viewHolderKey, viewBinder, viewHolderFactory, view));
        }
        composerImpl.end(false);
        RecomposeScope x = composerImpl.endRestartGroup();
        if (x != null) {
            x.block = new SlotBlock(viewHolderKey, viewHolderFactory, viewBinder, i, 14);
        }
    }

    public static void logError(Serializable s) {
        // Each Log.e line computes its own prefix, but both resolve to the same caller frame, so
        // the message appears identically under both tags at error level.
        Log.e("RootBeer", callerTag() + s);
        Log.e("QLog", callerTag() + s);
    }

    public static String callerTag() {
        // Frame 2 is the code that called the logging method.
        StackTraceElement[] x = new Throwable().getStackTrace();
        // Calling callerTag directly, instead of through logError or logVerbose, shifts the frames
        // by one, so frame 2 would then name the caller's caller.
        String methodName = x[2].getMethodName();
        int lineNumber = x[2].getLineNumber();
        // lastIndexOf(46) searches for '.', so a.b.Foo yields Foo. A name with no dot gives -1 + 1
        // = 0, which keeps the whole name.
        String name = x[2].getClassName().substring(x[2].getClassName().lastIndexOf(46) + 1);
        return ""+name+": "+methodName+"() ["+lineNumber+"] - ";
    }

    public static void logVerbose(String message) {
        // Verbose level, written only under the first tag.
        Log.v("RootBeer", callerTag() + message);
    }
}

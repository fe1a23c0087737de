/*
 * Callable whose call casts owner and arg to the types its kind needs and runs that job; a
 * mismatched type for the kind fails with ClassCastException. The three-argument constructor takes
 * any kind, while the two-argument one fixes kind 6. Database jobs commit inserts in a transaction
 * and close query cursors in finally, and finalize releases the BoundQuery of kind 2.
 */
package app.zone.data;

import lang.Unit;

import android.database.Cursor;
import android.util.Log;

import app.ui2.CursorUtil;

import com.google.android.gms.tasks.Task;

import app.ride.ui.Constants;
import app.ride.ui.NoOpTrace;
import app.ride.ui.TaskUtils;
import app.ride.ui.TraceHandle;
import app.ride.ui.TraceSupport;

import persistence.BoundQuery;
import persistence.Database;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.tasks.CompletionSource;

import reports.CrashReportSender;
import reports.SchedulePicker;

import camera.CameraController;

import crash.CrashReportController;
import crash.CrashSessionHandler;

import files.CrashFiles;
import files.EventSink;

import settings.SessionSettings;

import request.TaskRequest;

import handler.TaskHandler;

import errors.TaskException;

import keyvalue.KeyValueDao;
import keyvalue.KeyValueEntity;

// Runs one of several unrelated background jobs, chosen by kind.
public final class MultiTaskCallable implements Callable {
    // kind=0: insert zones (ZoneDao)
    // kind=1: insert key/value rows (KeyValueDao)
    // kind=2: query key/value rows (KeyValueDao)
    // kind=3: send or delete cached crash reports (CrashReportSender)
    // kind=4: set a flag on the crash report controller
    // kind=5: session handling (CrashSessionHandler)
    // kind=6: detector task with tracing (TaskHandler)
    public final int kind;
    /**
     * Receiver of the job, which is a DAO, a sender, a controller, a session handler or a
     * TaskRequest, chosen by kind.
     */
    public final Object owner;
    /**
     * Input of the job, which is rows to insert, a bound query, a Boolean, a key, session settings
     * or a TaskHandler, chosen by kind.
     */
    public final Object arg;

    public MultiTaskCallable(final int kind, final Object owner, final Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Stores the request as owner and the handler as arg, the slots that case 6 reads them from.
     */
    public MultiTaskCallable(final TaskHandler taskHandler, final TaskRequest taskRequest) {
        this.kind = 6;
        this.arg = taskHandler;
        this.owner = taskRequest;
    }

    @Override
    public final Object call() throws TaskException {
        // Returned by both insert cases.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: // insert zones
                final ZoneDao dao = (ZoneDao) this.owner;
                final Database database = dao.database;
                // The transaction stays open through the insert; endTransaction in finally commits
                // only if setTransactionSuccessful ran, and otherwise rolls back.
                database.beginTransaction();
                try {
                    dao.insertAdapter.insert((List) this.arg);
                    database.setTransactionSuccessful();
                    // Returning inside try still runs the finally, so the transaction is closed
                    // before unit leaves.
                    return unit;
                } finally {
                    database.endTransaction();
                }
            case 1: // insert key/value rows
                final KeyValueDao kv1 = (KeyValueDao) this.owner;
                final Database database1 = kv1.database;
                // Same transaction pattern as case 0, for key/value rows.
                database1.beginTransaction();
                try {
                    kv1.insertAdapter.insert((List) this.arg);
                    database1.setTransactionSuccessful();
                    return unit;
                } finally {
                    database1.endTransaction();
                }
            case 2: // query key/value rows
                final KeyValueDao kv2 = (KeyValueDao) this.owner;
                // No cancellation signal is passed; the query stays held by arg and is released in
                // finalize.
                final Cursor cursorM = kv2.database.query((BoundQuery) this.arg, null);
                try {
                    final int columnIndex = CursorUtil.getColumnIndex(cursorM, "key");
                    final int columnIndex2 = CursorUtil.getColumnIndex(cursorM, "value");
                    // Sized from the row count; a query with no rows returns an empty list.
                    ArrayList list = new ArrayList(cursorM.getCount());
                    while (cursorM.moveToNext()) {
                        // Each row becomes one KeyValueEntity from its key and value columns, in
                        // cursor order.
                        list.add(new KeyValueEntity(cursorM.getString(columnIndex), cursorM.getString(columnIndex2)));
                    }
                    return list;
                } finally {
                    // Closed on both the normal and the failing path.
                    cursorM.close();
                }
            case 3: // send or delete cached crash reports
                CrashReportSender sender = (CrashReportSender) owner;
                // A false arg takes the delete path; true takes the send path.
                if (!((Boolean) arg).booleanValue()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    // Files in the controller's file store directory that pass crashFilter are
                    // deleted one at a time.
                    for (File file : (List<File>) EventSink.toList(((File) ((CrashReportController) sender.core).fileStore.directory).listFiles(CrashReportController.crashFilter))) {
                        file.delete();
                    }
                    EventSink reportsDir = ((CrashFiles) ((CrashReportController) sender.core).sessionStore.files).eventSink;
                    // The three report directories, plain, invalid and prepared, are then emptied
                    // in that order.
                    CrashFiles.deleteAll(EventSink.toList(((File) reportsDir.reportsDir).listFiles()));
                    CrashFiles.deleteAll(EventSink.toList(((File) reportsDir.invalidReportsDir).listFiles()));
                    CrashFiles.deleteAll(EventSink.toList(((File) reportsDir.preparedReportsDir).listFiles()));
                    ((CrashReportController) sender.core).reportManager.trySetResult(null);
                    return TaskUtils.forResult(null);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean isAutomatic = ((Boolean) arg).booleanValue();
                    CameraController dataColl = ((CrashReportController) sender.core).dataCollection;
                    if (!isAutomatic) {
                        dataColl.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((CompletionSource) dataColl.tokenSource).trySetResult(null);
                    // This executor is passed to sender.task together with a SchedulePicker built
                    // from this callable and the same executor.
                    Executor executorValue = (Executor) ((CrashReportController) sender.core).executorHolder.value;
                    Task task = (Task) sender.task;
                    return task.j(executorValue, new SchedulePicker(this, executorValue));
                }
            case 4: // set a flag on the crash report controller
                CrashReportController core4 = (CrashReportController) owner;
                String key4 = (String) arg;
                // Stores Boolean.FALSE under the key given in arg; the result is always null.
                CrashReportController.setFlag(core4, key4, Boolean.FALSE);
                return null;
            case 5: // session handling
                CrashSessionHandler handler5 = (CrashSessionHandler) owner;
                SessionSettings settings5 = (SessionSettings) arg;
                // Whatever handle returns is passed back unchanged.
                return CrashSessionHandler.handle(handler5, settings5);
            default: { // case 6: detector task with tracing
                TaskRequest delegate6 = (TaskRequest) owner;
                TaskHandler ctx6 = (TaskHandler) arg;
                HashMap traces = TraceHandle.traces;
                TraceSupport.prepare();
                int level = Constants.level;
                TraceSupport.prepare();
                TraceHandle trace;
                // Tracing is off, so the no-op trace is always used.
                if (!Boolean.parseBoolean("")) {
                    trace = NoOpTrace.INSTANCE;
                } else {
                    HashMap registry = TraceHandle.traces;
                    // Creates a TraceHandle under this name on first use and reuses it afterwards.
                    if (registry.get("detectorTaskWithResource#run") == null) {
                        registry.put("detectorTaskWithResource#run", new TraceHandle("detectorTaskWithResource#run"));
                    }
                    trace = (TraceHandle) registry.get("detectorTaskWithResource#run");
                }
                // The trace is started before process and closed on both the success and the
                // failure path.
                trace.start();
                List results;
                try {
                    results = ctx6.detector.process(delegate6);
                } catch (Throwable e1) {
                    try {
                        trace.close();
                    } catch (Throwable e2) {
                        try {
                            // A failure in close is attached to e1 as suppressed through
                            // reflection; if that lookup or call fails, e2 is dropped.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(e1, e2);
                        } catch (Exception e3) {}
                    }
                    throw e1;
                }
                trace.close();
                return results;
            }
        }
    }

    /**
     * Kind 2 releases its BoundQuery when this object is finalized; every other kind defers to
     * Object.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 2: {
                ((BoundQuery) arg).release();
                break;
            }
            default:
                super.finalize();
                break;
        }
    }
}

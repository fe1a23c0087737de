/*
 * Adapts one Kotlin Function1 to both Play services task listeners: completion passes the Task
 * itself and success passes the result value, so the callback must accept whichever kind it is
 * registered for.
 */
package app.market;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskCallbackAdapter implements OnCompleteListener, OnSuccessListener {

    public final Function1 callback;

    public TaskCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        this.callback.invoke(task);
    }

    @Override
    public void onSuccess(Object value) {
        this.callback.invoke(value);
    }
}

/*
 * Turns the outcome of an HTTP call or a Task into one resumeWith on the stored continuation. A
 * completed Task resumes with the Task object itself and a successful response with its body.
 * Transport failures, non-success statuses and null bodies resume with a Uf.h_2 wrapping the
 * error.
 */
package adapter;

import com.google.android.gms.tasks.Task;

import app.tasks.CompleteListener;

import tg.j_2;

import tg.k_2;

public final class ContinuationCallback implements Call3, CompleteListener {
    public final j_2 continuation;

    public ContinuationCallback(k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        continuation.resumeWith(task);
    }

    @Override
    public void onFailure(Call2 call, Throwable t) {
        // Wrapped in Uf.h_2 the same way as the two error paths of onResponse.
        Uf.h_2 exception = new Uf.h_2(t);
        continuation.resumeWith(exception);
    }

    @Override
    public void onResponse(Call2 call, Response2 response) {
        if (response.rawResponse.isSuccessful()) {
            Object body = response.body;
            if (body == null) {
                // The request's ServiceMethodInfo tag supplies the names in the message, e.g.
                // "Response from ApiService.getZones was null ..." for class ApiService and method
                // getZones.
                ServiceMethodInfo serviceMethods = call.request().tag(ServiceMethodInfo.class);
                Uf.c_2 nullPointerException = new Uf.c_2("Response from " + serviceMethods.serviceClass.getName() + '.' + serviceMethods.method.getName() + " was null but response body type was declared as non-null");
                continuation.resumeWith(new Uf.h_2(nullPointerException));
            } else {
                continuation.resumeWith(body);
            }
        } else {
            MapController httpException = new MapController(response);
            continuation.resumeWith(new Uf.h_2(httpException));
        }
    }
}

/*
 * Receives four lifecycle callbacks: start, stop, resume and pause.
 */
package app.messaging;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();
}

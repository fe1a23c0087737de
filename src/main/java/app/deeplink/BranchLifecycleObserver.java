/*
 * Starts a Branch session each time its owner reaches onStart. The session gets the shared
 * callback and the data URI of the activity's intent. onCreate stores the owner's lifecycle
 * coroutine scope in lifecycle. The pause, resume, stop and destroy overrides only defer to the
 * default implementations.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.preferences.PreferencesStore;

import com.google.firebase.messaging.BranchInitListener;

import tormevan.app.features.SecondActivity;

import io.branch.referral.Branch;
import io.branch.referral.Branch.InitSessionBuilder;

import timber.log.Timber;

public final class BranchLifecycleObserver implements DefaultLifecycleObserver {

    public final SecondActivity activity;
    public final PreferencesStore sessionHolder;

    public LifecycleCoroutineScope lifecycle;

    /**
     * Built once per observer, so every onStart hands the same listener instance to a new session
     * builder.
     */
    public final BranchInitListener callback = new BranchInitListener(16, this);


    public BranchLifecycleObserver(SecondActivity activity, PreferencesStore sessionHolder) {
        this.activity = activity;
        this.sessionHolder = sessionHolder;


    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // The scope is kept only from onCreate, so lifecycle stays null until the owner has been
        // created.
        lifecycle = LifecycleOwnerKt.getLifecycleScope(owner);

    }

    @Override
    public void onStart(LifecycleOwner owner) {

        InitSessionBuilder builder = Branch.sessionBuilder(activity);
        Timber.v("InitSessionBuilder setting BranchReferralInitListener withCallback with " + callback);
        builder.withCallback(callback);

        Intent intent = activity.getIntent();
        // A missing intent gives a null URI, which is passed on to withData unchanged.
        Uri intentData = intent != null ? intent.getData() : null;
        Timber.v("InitSessionBuilder setting withData with " + intentData);
        builder.withData(intentData);
        // init runs only after the callback and the data are set, so the session starts with both.
        builder.init();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);


    }

    @Override
    public void onResume(LifecycleOwner p0) {
        DefaultLifecycleObserver.super.onResume(p0);


    }

    @Override
    public void onStop(LifecycleOwner p0) {
        DefaultLifecycleObserver.super.onStop(p0);
    }



    @Override
    public void onDestroy(LifecycleOwner p0) {
        DefaultLifecycleObserver.super.onDestroy(p0);

    }

}

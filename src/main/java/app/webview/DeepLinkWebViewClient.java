/*
 * WebViewClient that tracks page loading and hands some links to other apps. onPageStarted sets
 * pageStarted. onPageFinished then either cancels the stored job and launches a new PageLoadWork
 * coroutine in scope, keeping its Job in jobHolder, or, once a start was seen, only cancels.
 * shouldOverrideUrlLoading gives each request to the optional onRequest callback. It then opens
 * URLs starting with one of three fixed scheme prefixes through an ACTION_VIEW intent and leaves
 * every other URL to the base class.
 */
package app.webview;

import app.compose.ThrottleHolder;
import androidx.compose.runtime.MutableState;

import adapter.MultiTypeAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.BaseWebViewClient;

import j$.util.Objects;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.coroutines.CoroutineBuilders;

import coroutines.threadlocal.TaxiTabEvent;

import objectpool.ObjectPools;

import app.functional.BinaryFunction;

public final class DeepLinkWebViewClient extends BaseWebViewClient {
    public final Context context;
    public final MutableState dispatchState;
    public final MutableState jobHolder;
    public final BinaryFunction onRequest;
    /**
     * Set by onPageStarted and read by onPageFinished to choose between launching new work and
     * only cancelling it.
     */
    public boolean pageStarted;
    public final CoroutineScope scope;
    public final ThrottleHolder throttle;

    public DeepLinkWebViewClient(MutableState jobHolder, TaxiTabEvent scope, ThrottleHolder throttle, MutableState dispatchState, BinaryFunction onRequest, Context context) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.throttle = throttle;
        this.dispatchState = dispatchState;
        this.onRequest = onRequest;
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!this.pageStarted) {
            MultiTypeAdapter multiTypeAdapter = ObjectPools.pool;
            Object[] logArgs = new Object[0];
            multiTypeAdapter.getClass();
            MultiTypeAdapter.dispatchAll(logArgs);
            // The earlier job is cancelled first so it does not keep running beside the one
            // launched next.
            Job job = (Job) this.jobHolder.getValue();
            if (job != null) {
                job.cancel(null);
            }
            // The returned Job is stored so the next onPageFinished can cancel it.
            this.jobHolder.setValue(CoroutineBuilders.launch$default(this.scope, null, 0, new PageLoadWork(this.throttle, this, this.dispatchState, null), 3));
        } else {
            // When a start was seen, any pending job is cancelled and no new one is launched.
            Job job = (Job) this.jobHolder.getValue();
            if (job != null) {
                job.cancel(null);
            }
            MultiTypeAdapter multiTypeAdapter = ObjectPools.pool;
            Object[] logArgs = new Object[0];
            multiTypeAdapter.getClass();
            MultiTypeAdapter.dispatchAll(logArgs);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.pageStarted = true;
        MultiTypeAdapter multiTypeAdapter = ObjectPools.pool;
        Object[] logArgs = new Object[0];
        multiTypeAdapter.getClass();
        MultiTypeAdapter.dispatchAll(logArgs);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        BinaryFunction binaryFunction = this.onRequest;
        if (binaryFunction != null) {
            // The callback sees every request, including ones later handed to another app.
            binaryFunction.invoke(webView, webResourceRequest);
        }
        // A null request yields a null Uri; String.valueOf then gives "null", which matches no
        // prefix and falls through to the base class.
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        Context context = this.context;
        MultiTypeAdapter multiTypeAdapter = ObjectPools.pool;
        Objects.toString(url);
        Object[] logArgs = new Object[0];
        multiTypeAdapter.getClass();
        MultiTypeAdapter.dispatchAll(logArgs);
        // The prefix checks are case-sensitive: "tg:abc" is handed off, while "TG:abc" and https
        // links go to super.
        if (!StringsKt.startsWith(String.valueOf(url), "tg:", false) && !StringsKt.startsWith(String.valueOf(url), "whatsapp:", false) && !StringsKt.startsWith(String.valueOf(url), "viber:", false)) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", url);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because context may not
            // be an Activity.
            intent.setFlags(268435456);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            MultiTypeAdapter errorLogger = ObjectPools.pool;
            e.toString();
            Object[] errorArgs = new Object[0];
            errorLogger.getClass();
            MultiTypeAdapter.dispatchAll(errorArgs);
            return true;
        }
    }
}

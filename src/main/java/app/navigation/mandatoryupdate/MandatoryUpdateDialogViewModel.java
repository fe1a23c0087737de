/*
 * A view model for the mandatory update dialog. On construction it reads a URL-encoded JSON string
 * from the saved state under a fixed key, decodes it as UTF-8 and parses it with Moshi into the
 * dialog arguments. If the key is absent it fails at once. openStore sends the user to the app's
 * store listing and falls back to the web store page.
 */
package app.navigation.mandatoryupdate;

import app.init.LocalizationManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.squareup.moshi.Moshi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs;

public final class MandatoryUpdateDialogViewModel extends ViewModel {

    public final MandatoryUpdateDialogArgs args;

    public MandatoryUpdateDialogViewModel(SavedStateHandle savedStateHandle, LocalizationManager repository) {
        try {
        this.repository = repository;
        Moshi build = new Moshi.Builder().build();
        String str = (String) savedStateHandle.get("argumentPlaceholder");
        // Throwing here stops construction, so no instance ever exists with unset args.
        if (str == null) {
            throw new Throwable("argumentPlaceholder not set");
        }
        // Decoding must come before parsing because the stored value is URL-encoded JSON. Moshi
        // returns null for a literal JSON null.
        this.args = build.adapter(MandatoryUpdateDialogArgs.class).fromJson(URLDecoder.decode(str, "utf-8"));
        } catch (Throwable t) {
            // Checked failures from decode and fromJson reach the caller unchanged, without a
            // throws clause.
            throw rethrowUnchecked(t);
        }
    }

    public final LocalizationManager repository;

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed,
     * so the rider can update.
     */
    public final void openStore(Context context) {
        String packageName = context.getPackageName();
        // Android requires NEW_TASK when the context passed in is not an Activity.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(store);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // Rethrows a checked exception (a missing argument, unreadable JSON) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * SheetPresenter that wraps the session id, publishable key and return URL in a
 * FinancialConnectionsSheet.Configuration and hands it to the Stripe launcher it was built with.
 */
package app.sheet;

import com.stripe.android.financialconnections.FinancialConnectionsSheet;
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetLauncher;

public final class LauncherPresenter implements SheetPresenter {
    public final FinancialConnectionsSheetLauncher launcher;

    public LauncherPresenter(FinancialConnectionsSheetLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void present(String sessionId, String publishableKey, String returnUrl) {
        // The strings are passed on without checks, so any check on their values is left to the
        // Stripe library.
        FinancialConnectionsSheet.Configuration configuration = new FinancialConnectionsSheet.Configuration(sessionId, publishableKey, returnUrl);

        this.launcher.present(configuration);
    }
}

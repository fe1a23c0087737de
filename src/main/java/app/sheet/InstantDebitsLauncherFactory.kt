/*
 * On each call, builds a new instant-debits sheet launcher on the given host, handing it the
 * result handler directly, and wraps it in a LauncherPresenter.
 */
package app.sheet

import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsLauncher
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetInstantDebitsResult

class InstantDebitsLauncherFactory(
  private val host: k.p_2,
  private val resultHandler: (FinancialConnectionsSheetInstantDebitsResult) -> Unit,
) : () -> LauncherPresenter {
  override fun invoke(): LauncherPresenter {
    return LauncherPresenter(
      FinancialConnectionsSheetForInstantDebitsLauncher(host, resultHandler)
    )
  }
}

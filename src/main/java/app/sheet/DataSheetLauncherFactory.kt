/*
 * On each call, wraps the result handler in a Financial Connections callback, builds a for-data
 * sheet launcher on the given host and returns it in a LauncherPresenter.
 */
package app.sheet

import com.stripe.android.financialconnections.FinancialConnectionsSheetResult
import com.stripe.android.financialconnections.FinancialConnectionsSheetResultCallback
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataLauncher

class DataSheetLauncherFactory(
  private val host: k.p_2,
  private val resultHandler: (FinancialConnectionsSheetResult) -> Unit,
) : () -> LauncherPresenter {
  override fun invoke(): LauncherPresenter {
    // A new callback and launcher are made per call, so presenters never share one.
    val callback = FinancialConnectionsSheetResultCallback(resultHandler)
    val launcher = FinancialConnectionsSheetForDataLauncher(
      host, callback,
    )
    return LauncherPresenter(launcher)
  }
}

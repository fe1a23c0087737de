package app.wallet

import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorSuppressorTest {
    @Test
    fun aFailedWalletRefreshIsSwallowedAndCountsAsHandled() {
        // the error handler of the wallet refresh: whatever the error, it is handled (TRUE) and not thrown
        assertEquals(true, ErrorSuppressor(2, null).invoke(IllegalStateException("refresh failed"), null))
    }
}

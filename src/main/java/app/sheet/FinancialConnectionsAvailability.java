/*
 * Singleton that reports whether the Stripe FinancialConnectionsSheet class can be loaded in the
 * running app.
 */
package app.sheet;

public final class FinancialConnectionsAvailability {
    public static final FinancialConnectionsAvailability instance;

    static {
        FinancialConnectionsAvailability availability = new FinancialConnectionsAvailability();
        instance = availability;
    }

    /**
     * Each call repeats the class lookup; the answer is not cached.
     */
    public final boolean isAvailable() {
        boolean available = false;

        try {
            Class.forName("com.stripe.android.financialconnections.FinancialConnectionsSheet");
            available = true;
        } catch (Exception e) {
            ;
        }

        return available;
    }
}

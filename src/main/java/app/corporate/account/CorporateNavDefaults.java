/*
 * Creates once, at class load, the ComposableLambda that wraps the CorporateAccountContentLambda
 * instance and exposes it as corporateOption.
 */
package app.corporate.account;

// Holds a composable lambda singleton.
public abstract class CorporateNavDefaults {

    public static final composable.ComposableLambda corporateOption;

    static {
        CorporateAccountContentLambda option = CorporateAccountContentLambda.instance;
        corporateOption = new composable.ComposableLambda(option, false, -501128672);
    }
}

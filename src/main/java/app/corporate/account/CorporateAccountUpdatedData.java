package app.corporate.account;

import java.io.Serializable;

// Result payload sent when the corporate account has been updated.
public final class CorporateAccountUpdatedData implements Serializable {

    /**
     * Single shared instance; the payload carries no fields, only the fact of an update.
     */
    public static final CorporateAccountUpdatedData instance = new CorporateAccountUpdatedData();
}

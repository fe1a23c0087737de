/*
 * SignInOptionsBuilder collects sign-in settings in public fields and turns them into a
 * GoogleSignInOptions with version 3. The scope set must be assigned before build, and build edits
 * that same set in place before copying it into a list.
 */
package app.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsBuilder {
    public HashSet scopes;
    public Account account;
    public String hostedDomain;
    public String serverClientId;
    public boolean serverAuthRequested;
    public boolean forceCodeRequested;
    public boolean idTokenRequested;
    public String logSessionId;
    public HashMap extras;

    public final GoogleSignInOptions build() {
        HashSet set = this.scopes;
        // When both constants o and n are present, n is dropped, so the resulting options never
        // contain both.
        if (set.contains(GoogleSignInOptions.o) && set.contains(GoogleSignInOptions.n)) {
            set.remove(GoogleSignInOptions.n);
        }
        // With an id token requested, m is added unless an account is set and the scope set is
        // empty.
        if (this.idTokenRequested && (this.account == null || !set.isEmpty())) {
            set.add(GoogleSignInOptions.m);
        }
        ArrayList scopeList = new ArrayList(set);
        return new GoogleSignInOptions(3, scopeList, this.account, this.idTokenRequested, this.serverAuthRequested,
                this.forceCodeRequested, this.serverClientId, this.hostedDomain, this.extras, this.logSessionId);
    }
}

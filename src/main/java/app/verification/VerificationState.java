/*
 * Derives a VerificationStatus from a VerificationPayload's steps and copies id, type and the
 * payload itself unchanged. Checks run in priority order: a verified SMS step, then a started
 * sign-up step, then a started SMS step. The first match decides the status.
 */
package app.verification;

import auth.CheckStatus;
import auth.VerificationMethod;
import auth.VerificationPayload;
import auth.VerificationStep;

public final class VerificationState {
    public final String id;
    public final String type;
    public final VerificationPayload response;
    public final VerificationStatus status;

    public VerificationState(VerificationPayload response) {
        this.response = response;
        this.id = response.id;
        this.type = response.type;

        VerificationStatus status;
        boolean hasVerifiedSms = false;
        // Each check scans the whole step list, so position in the list never matters. For
        // example, a list holding [Sms Started, SignUp Started] gives Verified, because a started
        // sign-up outranks a started SMS. A null steps list throws here.
        for (VerificationStep it : response.steps) {
            if (it.method == VerificationMethod.Sms && it.status == CheckStatus.Verified) {
                hasVerifiedSms = true;
                break;
            }
        }
        if (hasVerifiedSms) {
            status = VerificationStatus.Verified;
        } else {
            boolean hasStartedSignUp = false;
            for (VerificationStep it : response.steps) {
                if (it.method == VerificationMethod.SignUp && it.status == CheckStatus.Started) {
                    hasStartedSignUp = true;
                    break;
                }
            }
            // A started sign-up also counts as Verified, even without any SMS step.
            if (hasStartedSignUp) {
                status = VerificationStatus.Verified;
            } else {
                boolean hasStartedSms = false;
                for (VerificationStep it : response.steps) {
                    if (it.method == VerificationMethod.Sms && it.status == CheckStatus.Started) {
                        hasStartedSms = true;
                        break;
                    }
                }
                if (hasStartedSms) {
                    status = VerificationStatus.VerificationStarted;
                } else {
                    // Reached for an empty list or when no step matches. This constructor never
                    // sets SignedOut or Error.
                    status = VerificationStatus.NeedsVerification;
                }
            }
        }
        this.status = status;
    }
}

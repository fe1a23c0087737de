/*
 * Five verification states; VerificationState sets only the first three.
 */
package app.verification;

public enum VerificationStatus {
    Verified,
    NeedsVerification,
    VerificationStarted,
    SignedOut,
    Error
}

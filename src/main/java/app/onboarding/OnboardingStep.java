/*
 * Three onboarding stages in declaration order: primary field, email verification, remaining
 * fields.
 */
package app.onboarding;

public enum OnboardingStep {
    InputtingPrimaryField,
    VerifyingEmail,
    InputtingRemainingFields;

    OnboardingStep() {
    }
}

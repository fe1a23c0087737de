package app.map;

// Distinct UI states for the verification countdown
public abstract class VerificationState {
}

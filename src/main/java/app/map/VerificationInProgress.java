/*
 * Verification state holding secondsLeftWhenCreated and createdElapsedRealtime. Both fields are
 * used for equality, hash code and text.
 */
package app.map;

public final class VerificationInProgress extends VerificationState {
    public final int secondsLeftWhenCreated;
    public final long createdElapsedRealtime;

    public VerificationInProgress(int secondsLeftWhenCreated, long createdElapsedRealtime) {
        this.secondsLeftWhenCreated = secondsLeftWhenCreated;
        this.createdElapsedRealtime = createdElapsedRealtime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerificationInProgress)) return false;
        VerificationInProgress progress = (VerificationInProgress) other;
        int otherSeconds = progress.secondsLeftWhenCreated;
        if (secondsLeftWhenCreated != otherSeconds) return false;
        long otherCreatedAt = progress.createdElapsedRealtime;
        // Both fields must match, so the same seconds recorded at different times are not equal.
        return createdElapsedRealtime == otherCreatedAt;
    }

    @Override
    public final int hashCode() {
        int result = secondsLeftWhenCreated;
        int secondsHash = result * 31;
        long createdAt = createdElapsedRealtime;
        // The long is folded by XOR-ing its high and low halves: 2^32 + 5 becomes (2^32 + 5) ^ 1,
        // whose low 32 bits are 4.
        int createdHash = (int) (createdAt ^ (createdAt >>> 32));
        // With 10 seconds left and that createdAt, the hash is 310 + 4 = 314.
        return secondsHash + createdHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VerificationInProgress(secondsLeftWhenCreated=");
        sb.append(secondsLeftWhenCreated).append(", createdElapsedRealtime=");
        sb.append(createdElapsedRealtime);
        sb.append(")");
        return sb.toString();
    }
}

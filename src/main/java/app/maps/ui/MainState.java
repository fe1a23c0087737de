/*
 * Home screen state carrying one loading flag, compared by value so equal flags make equal states.
 */
package app.maps.ui;

public final class MainState implements HomeState {

    public final boolean isLoading;

    public MainState(boolean z) {
        this.isLoading = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainState)) {
            return false;
        }
        return this.isLoading == ((MainState) obj).isLoading;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode: 1231 for true, 1237 for false, keeping hashes equal whenever
        // equals holds.
        return this.isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "Main(chooseDestinationLoading=" + this.isLoading + ")";
    }
}

/*
 * A serializable value wrapping one package id, with equality, hash and text form all based only
 * on that id. Two instances made with 3 are equal, share hash 3 and print as
 * DeselectedPricingPackage(id=3).
 */
package app.pricing;

import java.io.Serializable;

public final class DeselectedPricingPackage implements Serializable {
    public final int id;

    public DeselectedPricingPackage(int i) {
        this.id = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeselectedPricingPackage)) {
            return false;
        }
        return this.id == ((DeselectedPricingPackage) obj).id;
    }

    public final int hashCode() {
        return this.id;
    }

    public final String toString() {
        return "DeselectedPricingPackage(id=" + this.id + ")";
    }
}

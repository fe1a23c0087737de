/*
 * Comparator with three orderings chosen by mode, all relative to the stored anchor. Mode 0 orders
 * Uf.l items by the distance from anchor to the Vehicle cast from their c field. Mode 1 orders
 * plain Vehicles by that distance. Any other mode orders MaterialButtons by checked state, then
 * pressed state, then child index in the group. anchor must therefore be a Location for modes 0
 * and 1 and a MaterialButtonToggleGroup otherwise, or the casts throw.
 */
package app.ride;

import android.location.Location;

import app.ride.ui.VehicleMapUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import tormevan.rider.data.vehicle.Vehicle;

public final class VehicleComparator implements Comparator {
    public final int mode;
    public final Object anchor;

    public VehicleComparator(int mode, Object anchor) {
        this.mode = mode;
        this.anchor = anchor;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0:
                // Ascending order, so the vehicle nearer to the anchor location sorts first.
                return ComparisonsKt.compareValues(
                    VehicleMapUtils.distanceToVehicle((Vehicle) ((Uf.l) left).c, (Location) anchor),
                    VehicleMapUtils.distanceToVehicle((Vehicle) ((Uf.l) right).c, (Location) anchor));
            case 1:
                return ComparisonsKt.compareValues(
                    VehicleMapUtils.distanceToVehicle((Vehicle) left, (Location) anchor),
                    VehicleMapUtils.distanceToVehicle((Vehicle) right, (Location) anchor));
        }

        MaterialButton button1 = (MaterialButton) left;
        MaterialButton button2 = (MaterialButton) right;
        // false sorts before true, so unchecked buttons come first. For example, unchecked against
        // checked gives a negative result.
        int checkedResult = Boolean.valueOf(button1.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
        if (checkedResult == 0) {
            checkedResult = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
            if (checkedResult == 0) {
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) anchor;
                // Falls back to position in the group, so buttons equal in both states keep their
                // layout order.
                checkedResult = Integer.valueOf(group.indexOfChild(button1)).compareTo(Integer.valueOf(group.indexOfChild(button2)));
            }
        }
        return checkedResult;
    }
}

/*
 * Collects lists of taxi operational zones and draws each zone as one polygon on a GoogleMap, then
 * publishes the added polygons through a Compose MutableState. Every ring of a zone's coordinates
 * is flattened into a single outline, colored from the zone's hex color and drawn with the stroke
 * width given at construction.
 */
package app.maps.ui;

import android.graphics.Color;

import androidx.compose.runtime.MutableState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import tormevan.rider.data.taxi.TaxiOperationalZone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ZonePolygonMapper implements FlowCollector {
    public final GoogleMap map;
    public final float strokeWidth;
    public final MutableState polygons;

    public ZonePolygonMapper(GoogleMap mapController, float f, MutableState mutableState) {
        this.map = mapController;
        this.strokeWidth = f;
        this.polygons = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Iterable iterable = (List) obj;
        // One polygon per zone, in list order; an empty list publishes an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TaxiOperationalZone taxiOperationalZone : (Iterable<TaxiOperationalZone>) iterable) {
            ArrayList<LatLng> arrayList2 = new ArrayList<>();
            Iterator it = taxiOperationalZone.getArea().getCoordinates().iterator();
            while (it.hasNext()) {
                // Ring points are stored as [longitude, latitude].
                for (List point : (List<List>) it.next()) {
                    arrayList2.add(new LatLng(((Number) point.get(1)).doubleValue(), ((Number) point.get(0)).doubleValue()));
                }
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            for (LatLng latLng : arrayList2) {
                polygonOptions.add(latLng);
            }
            polygonOptions.visible(true);
            String str = taxiOperationalZone.getColor();
            // For a six-digit color such as FF0000, stroke is #FF0000 and fill #1AFF0000, the same
            // color at alpha 0x1A, 26 of 255 or about 10 percent.
            polygonOptions.strokeColor(Color.parseColor("#" + str));
            polygonOptions.fillColor(Color.parseColor("#1A" + str));
            polygonOptions.strokeWidth(this.strokeWidth);
            arrayList.add(this.map.addPolygon(polygonOptions));
        }
        // The state is replaced only after every polygon has been added, so observers see the full
        // set at once.
        this.polygons.setValue(arrayList);
        return Unit.INSTANCE;
    }
}

/*
 * One coroutine body that runs three list transforms, chosen by mode: marking addons as selected,
 * finding a vehicle by id, or filtering country entries by search text. invoke reads the mode and
 * casts the second argument to the type that mode expects. It then copies the list and that
 * argument into a new instance with the same mode and runs invokeSuspend at once, returning its
 * result. The argument types must fit the mode, or a ClassCastException is thrown in invoke or
 * invokeSuspend.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import app.country.CountryCode;

import app.parse.StringMatcher;
import app.parse.StringsKt;

import app.core.ItemPair;

import app.collections.CollectionUtils;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

import app.functional.TernaryFunction;

import app.core.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import tormevan.rider.data.vehicle.Addon;
import tormevan.rider.data.vehicle.Vehicle;

public final class FilterAddonsOrVehicles extends SuspendLambda implements TernaryFunction {
    public List items;
    /**
     * Holds the second argument, which depends on mode: a Set of selected addon ids, a nullable
     * vehicle id, or a query string.
     */
    public Object extra;
    // 0: maps addons with their selection, 1: finds the vehicle by id, 2: filters entries by a search query
    public final int mode;

    public FilterAddonsOrVehicles(int argumentCount, int mode, Continuation continuation) {
        super(argumentCount, continuation);
        this.mode = mode;
    }

    @Override // app.functional.TernaryFunction
    public final Object invoke(Object first, Object second, Object third) {
        int mode = this.mode;
        List items = (List) first;
        // Any mode other than 0 or 1 takes the query-filter branch.
        switch (mode) {
            case 0:
                Set set = (Set) second;
                Continuation continuation = (Continuation) third;
                FilterAddonsOrVehicles filterAddonsOrVehicles = new FilterAddonsOrVehicles(3, 0, continuation);
                filterAddonsOrVehicles.items = items;
                filterAddonsOrVehicles.extra = set;
                return filterAddonsOrVehicles.invokeSuspend(Unit.INSTANCE);
            case 1:
                Integer num = (Integer) second;
                Continuation continuation2 = (Continuation) third;
                FilterAddonsOrVehicles filterAddonsOrVehicles2 = new FilterAddonsOrVehicles(3, 1, continuation2);
                filterAddonsOrVehicles2.items = items;
                filterAddonsOrVehicles2.extra = num;
                return filterAddonsOrVehicles2.invokeSuspend(Unit.INSTANCE);
            default:
                String str = (String) second;
                Continuation continuation3 = (Continuation) third;
                FilterAddonsOrVehicles filterAddonsOrVehicles3 = new FilterAddonsOrVehicles(3, 2, continuation3);
                filterAddonsOrVehicles3.items = items;
                filterAddonsOrVehicles3.extra = str;
                return filterAddonsOrVehicles3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ResultUtils.rethrowFailure(obj);
                List list = this.items;
                Set set = (Set) this.extra;
                Iterable iterable = (Iterable) list;
                // Sizes the output list in advance; the output gets exactly one entry for each
                // input addon.
                int size = CollectionUtils.sizeOrDefault(iterable, 10);
                ArrayList arrayList = new ArrayList(size);
                for (Addon addon : (Iterable<Addon>) iterable) {
                    int i2 = addon.addonId;
                    // Selection is looked up by a boxed id, so the set must hold Integer values;
                    // for example, set {3} marks addon 3 as true and addon 4 as false.
                    boolean contains = set.contains(new Integer(i2));
                    String str = addon.title;
                    String str2 = addon.priceInfo;
                    arrayList.add(new Addon2(str, i2, str2, contains));
                }
                return arrayList;
            case 1:
                ResultUtils.rethrowFailure(obj);
                List list2 = this.items;
                Integer num = (Integer) this.extra;
                Object found = null;
                // A null id means no vehicle is selected, so no search is done and null is
                // returned.
                if (num == null) {
                    return null;
                }
                Iterator it = list2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // The first vehicle with a matching id wins and later duplicates are ignored;
                    // if nothing matches, found stays null and null is returned.
                    if (((Vehicle) next).id == num.intValue()) {
                        found = next;
                        break;
                    }
                }
                Vehicle vehicle = (Vehicle) found;
                return vehicle != null ? vehicle : null;
            default:
                ResultUtils.rethrowFailure(obj);
                List list3 = this.items;
                String str3 = (String) this.extra;
                // An empty query returns the input list object itself, not a filtered copy.
                if (str3.length() == 0) {
                    return list3;
                }
                Locale locale = Locale.getDefault();
                // Plus signs are removed from the query and it is lower-cased with the default
                // locale, so "+44" and "44" search the same way.
                String lowerCase = StringsKt.replace(str3, "+", "").toLowerCase(locale);
                Iterable iterable2 = (Iterable) list3;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    CountryCode countryCode = (CountryCode) ((ItemPair) obj2).country;
                    String str4 = (String) ((ItemPair) obj2).name;
                    String lowerCase2 = countryCode.dialCode.toLowerCase(locale);
                    // An entry is kept when StringMatcher.contains finds the query in either its
                    // lower-cased dial code or its lower-cased name; for example, query "44"
                    // matches dial code "+44".
                    if (!StringMatcher.contains(lowerCase2, lowerCase, false) && !StringMatcher.contains(str4.toLowerCase(locale), lowerCase, false)) {
                        continue;
                    }
                    arrayList2.add(obj2);
                }
                return arrayList2;
        }
    }
}

/*
 * Finds a serializer for a Kotlin type and removes a collection's elements from a set.
 * convertKotlinType first tries a lookup by classifier and type arguments. It then falls back to
 * H4_2 and the serializers module, and returns null when nothing matches. removeAllFrom iterates
 * whichever side costs fewer operations.
 */
package app.ui2;

import app.camera.compose.SetWrapper;
import app.ui2.H4_2;
import app.ui2.q5;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class TypeMappingUtil {
    public static final Eg.b_2 convertKotlinType(A1.m_2 serializersModule, pg.l kType, boolean strict) {
        pg.c_2 classifier = Ig.c0_2.h(kType);
        // useInline selects which lookup is tried first. On the fallback path it also decides
        // whether the serializer found is passed through q5.d.
        boolean useInline = kType.a();

        Iterable members = (Iterable) kType.c();
        ArrayList typeArguments = new ArrayList(Vf.p_2.o(members, 10));
        Iterator it = members.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            ArrayList arrayList = typeArguments;
            if (!hasNext) break;
            pg.n_2 kTypeProjection = (pg.n_2) it.next();
            pg.l kType2 = kTypeProjection.b;
            // A projection with a null type aborts the whole lookup with IllegalArgumentException
            // instead of being skipped.
            if (kType2 == null) {
                throw new IllegalArgumentException(("Star projections in type arguments are not allowed, but had " + kTypeProjection.b).toString());
            }
            arrayList.add(kType2);
            typeArguments = arrayList;
        }

        Eg.b_2 result;
        // Without type arguments, w is called on Eg.m_2.a, or on Eg.m_2.b when useInline is set.
        // With arguments, c is called on Eg.m_2.c or Eg.m_2.d in the same way.
        if (typeArguments.isEmpty()) {
            if (!useInline) {
                Eg.b_2 serializerSerializer = Eg.m_2.a.w(classifier);
                result = serializerSerializer != null ? serializerSerializer : null;
            } else {
                result = Eg.m_2.b.w(classifier);
            }
        } else {
            Object result2;
            if (!useInline) {
                result2 = Eg.m_2.c.c(classifier, typeArguments);
            } else {
                result2 = Eg.m_2.d.c(classifier, typeArguments);
            }
            // A result that is a Uf.h_2 counts as no match, so the fallback path below runs.
            Eg.b_2 kSerializer = (Eg.b_2) (result2 instanceof Uf.h_2 ? null : result2);
            result = kSerializer != null ? kSerializer : null;
        }
        // A hit on this first path is returned as is, without the q5.d step used on the fallback
        // path.
        if (result != null) {
            return result;
        }

        Eg.b_2 kSerializer2 = null;
        Eg.b_2 kSerializer3 = null;
        if (typeArguments.isEmpty()) {
            // A type with no arguments asks only the module, passing Vf.w_2.a as the argument
            // list.
            Eg.b_2 contextual = serializersModule.E(classifier, Vf.w_2.a);
            if (contextual != null) {
                kSerializer3 = contextual;
            }
        } else {
            // Argument serializers are resolved first. If H4_2.d gives null, the whole lookup
            // returns null without consulting the module.
            ArrayList arrayList2 = H4_2.d(serializersModule, typeArguments, strict);
            if (arrayList2 == null) {
                return null;
            }
            // H4_2.a is tried before the module, which is asked only when H4_2.a returns null.
            Eg.b_2 findGenericSerializer = H4_2.a(classifier, arrayList2, new Eg.j_2(typeArguments, 2));
            Eg.b_2 findGenericSerializer2 = findGenericSerializer;
            if (findGenericSerializer2 == null) {
                Eg.b_2 contextual2 = serializersModule.E(classifier, arrayList2);
                if (contextual2 != null) {
                    findGenericSerializer2 = contextual2;
                }
            }
            if (findGenericSerializer2 != null) {
                kSerializer2 = findGenericSerializer2;
            }
            if (kSerializer2 != null) {
                kSerializer3 = kSerializer2;
            }
        }
        if (kSerializer3 == null) {
            return null;
        }
        Eg.b_2 kSerializer4 = kSerializer3;
        // With useInline set, the found serializer is wrapped by q5.d before it is returned.
        if (useInline) {
            return q5.d(kSerializer3);
        }
        return kSerializer4;
    }

    /**
     * Removes every element of collection from set and returns whether set changed. A null
     * collection fails at getClass. A SetWrapper is unwrapped first, so its inner collection
     * decides the strategy.
     */
    public static boolean removeAllFrom(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof SetWrapper) {
            collection = ((SetWrapper) collection).unwrap();
        }
        // When collection is a larger Set, iterating set and calling contains costs less. A
        // 3-element set against a 10-element collection does 3 lookups instead of 10 removals.
        if (collection instanceof Set && collection.size() > set.size()) {
            Iterator it = set.iterator();
            collection.getClass();
            boolean removed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    removed = true;
                }
            }
            return removed;
        }
        Iterator it2 = collection.iterator();
        boolean modified = false;
        while (it2.hasNext()) {
            // The |= operator still calls remove for every element. Duplicates and absent elements
            // return false without clearing an earlier true.
            modified |= set.remove(it2.next());
        }
        return modified;
    }
}

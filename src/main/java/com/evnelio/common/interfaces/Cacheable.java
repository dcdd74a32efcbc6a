/*
 * Defines objects kept in HashMaps keyed by id, and static helpers that maintain such maps.
 * addCachableObject inserts an object or merges it into the existing one, so existing references
 * keep pointing at the same instance. updateCachablesList applies a full list by merging each item
 * and then removing ids it did not see. compareObjects is an equality check that accepts nulls.
 */
package com.evnelio.common.interfaces;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An object that the repositories keep in memory, keyed by its object id. A newer copy of a
 * cached object is merged into the cached one with updateObject, so holders of the cached object
 * see the new data.
 */
public interface Cacheable {

    String getObjectId();

    String getObjectType();

    void updateObject(Cacheable cacheable);

    class Utils {

        /**
         * Adds the object under its id, or merges it into the object already cached under that id.
         */
        public static <T extends Cacheable> void addCachableObject(T object, HashMap<String, T> cache) {
            // HashMap accepts a null key, so all objects whose id is null share one entry and
            // merge into each other.
            T cached = cache.get(object.getObjectId());
            if (cached != null) {
                cached.updateObject(object);
            } else {
                cache.put(object.getObjectId(), object);
            }
        }

        /**
         * Makes the cache hold exactly the given objects: each is added or merged, and cached
         * objects whose ids are not in the list are dropped.
         */
        public static <T extends Cacheable> void updateCachablesList(List<T> objects, HashMap<String, T> cache) {
            Set<String> ids = new HashSet<>();
            for (T object : objects) {
                ids.add(object.getObjectId());
                addCachableObject(object, cache);
            }
            // Removing through keySet removes the matching entries, and an empty list empties the
            // cache. Example: a cache {a, b} given the list [b, c] ends as {b merged, c added}.
            cache.keySet().retainAll(ids);
        }

        /**
         * Two nulls are equal; otherwise equals decides.
         */
        public static boolean compareObjects(Object object1, Object object2) {
            if (object1 == null && object2 == null) {
                return true;
            }
            return object1 != null && object2 != null && object1.equals(object2);
        }
    }
}

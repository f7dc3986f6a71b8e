/*
 * Looks up a fixed key in the given Map and casts the value to ConfigValue. A missing key yields
 * null, and a value of another type throws ClassCastException.
 */
package app.config;

import app.core.config.model.values.ConfigValue;

import h.a.i0.g_2;

import java.util.Map;

public final class MapValueLookup implements g_2 {

        public final String key;

        public MapValueLookup(String key) {
            this.key = key;
        }

        @Override
        public final Object apply(Object map) {
            return (ConfigValue) ((Map) map).get(key);
        }
    }

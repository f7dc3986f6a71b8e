package app.config;

import app.core.config.model.store.ProductStore;

/**
 * Finds the user state of the access key in the product store. No state for the key gives null.
 */
public final class UserStateLookup implements h.a.i0.g_2 {

        public final String key;

        public UserStateLookup(String key) {
            this.key = key;
        }

        @Override
        public final Object apply(Object o) {
            return ((ProductStore) o).getUserState(key);
        }
    }

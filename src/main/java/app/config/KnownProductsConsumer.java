package app.config;

import app.config2.UserState;

import java.util.List;

/**
 * Adds the products of each user state of the response to the catalog's known products.
 */
public final class KnownProductsConsumer implements h.a.i0.d_2 {

        public final ConfigurationLoader owner;

        public KnownProductsConsumer(ConfigurationLoader owner) {
            this.owner = owner;
        }

        @Override
        public final void accept(Object o) {
            for (Object state : (List) o) {
                if (state != null) {
                    owner.addKnownProducts((UserState) state);
                }
            }
        }
    }

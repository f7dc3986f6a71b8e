/*
 * Pairs a loader with a ConfigResponse so that dispatch, called once deep-link handling ends,
 * hands that response to the loader's postConfiguration.
 */
package app.config;

import app.core.api.responses.ConfigResponse;

public final class ItemCallback implements ConfigurationLoader.Callback {
        public final ConfigurationLoader  owner;
        public final ConfigResponse       item;

        public ItemCallback(ConfigurationLoader owner,
                ConfigResponse item) {
            this.owner = owner;
            this.item = item;
        }

        public final void dispatch() {
            owner.postConfiguration(item);
        }
    }

package app.config2.mappers;

import app.config2.UserState;
import app.core.config.model.store.ProductStore;

/**
 * Gives the user state of a product store.
 */
public final class UserStateMapper {

    private UserStateMapper() {
    }

    public static UserState map(ProductStore store) {
        return store.getUserState();
    }
}

package app.core.config.model.store;

import app.config2.UserState;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The product store of the configuration: the user states by key and the product repository.
 */
public class ProductStore {

    @SerializedName("user_states")
    private List<UserState> userStates = new ArrayList<>();

    @SerializedName("repository")
    private ProductRepo repository;

    public ProductRepo getRepository() {
        return repository;
    }

    /**
     * The user state of the key, or null when there is none.
     */
    public UserState getUserState(String key) {
        if (userStates != null) {
            for (UserState state : userStates) {
                if (state != null && key != null && key.equals(state.getKey())) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * The first user state, or null when there is none.
     */
    public UserState getUserState() {
        return userStates != null && !userStates.isEmpty() ? userStates.get(0) : null;
    }
}

package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The purchase offer of a user state: which products it offers and in what form (premium, trial,
 * discount). The state is the pending display state of the offer, cleared once it is shown.
 */
public class Purchase implements Serializable {

    @SerializedName("premium")
    private Boolean premium;

    @SerializedName("trial_available")
    private Boolean trialAvailable;

    @SerializedName("discounted")
    private Boolean discounted;

    @SerializedName("products")
    private List<String> products;

    @SerializedName("state")
    private String state;

    public boolean isPremium() {
        return premium != null && premium;
    }

    public boolean isTrialAvailable() {
        return trialAvailable != null && trialAvailable;
    }

    public boolean isDiscounted() {
        return discounted != null && discounted;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

package app.config2;

import e.i.e.a0.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The purchase offer of a user state: which products it offers and in what form (premium, trial,
 * discount). The state is the pending display state of the offer, cleared once it is shown.
 */
public class Purchase implements Serializable {

    @c_2("premium")
    private Boolean premium;

    @c_2("trial_available")
    private Boolean trialAvailable;

    @c_2("discounted")
    private Boolean discounted;

    @c_2("products")
    private List<String> products;

    @c_2("state")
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

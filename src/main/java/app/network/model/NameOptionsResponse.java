package app.network.model;

/**
 * The words a profile name is made of: the server's choices for each of the three name wheels.
 */
public class NameOptionsResponse {
    private String[] firstOptions;
    private String[] secondOptions;
    private String[] thirdOptions;

    public String[] getFirstOptions() {
        return firstOptions == null ? new String[0] : firstOptions;
    }

    public String[] getSecondOptions() {
        return secondOptions == null ? new String[0] : secondOptions;
    }

    public String[] getThirdOptions() {
        return thirdOptions == null ? new String[0] : thirdOptions;
    }
}

package app.core.config.model.form;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a picker field: the key that is sent and the label that is shown.
 */
public class FieldOption implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("label")
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}

package app.core.config.model.form;

import e.i.e.a0.c_2;

import java.io.Serializable;

/**
 * One option of a picker field: the key that is sent and the label that is shown.
 */
public class FieldOption implements Serializable {

    @c_2("key")
    private String key;

    @c_2("label")
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}

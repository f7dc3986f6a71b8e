package app.config.model.form;

import app.core.config.model.values.ConfigValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A form as the configuration describes it (sign in, register, forgot password ...): its title,
 * its fields in order, the field focused when it opens, and the value reported when it is sent.
 */
public class FormConfig extends ConfigValue {

    @SerializedName("title")
    private String title;

    @SerializedName("fields")
    private List<FormField> fields;

    @SerializedName("on_load_focus")
    private Integer onLoadFocus;

    @SerializedName("default_focus")
    private Integer defaultFocus;

    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    /**
     * Null for a form without fields.
     */
    public List<FormField> getFields() {
        return fields;
    }

    /**
     * The index of the field focused when the form opens; null to use the default focus.
     */
    public Integer getOnLoadFocus() {
        return onLoadFocus;
    }

    /**
     * The index of the field focused when no load focus is set; null for none.
     */
    public Integer getDefaultFocus() {
        return defaultFocus;
    }

    public String getValue() {
        return value;
    }

    /**
     * Gives each field the value held for its parameter, as the form handler returned them;
     * fields without one keep theirs.
     */
    public void setValues(java.util.Map<String, String> values) {
        if (fields == null || values == null) {
            return;
        }
        for (FormField field : fields) {
            if (field != null && field.getParameter() != null && values.containsKey(field.getParameter())) {
                field.setValue(values.get(field.getParameter()));
            }
        }
    }
}

package app.config.model.form;

import android.view.Gravity;

import app.config2.fields.DateRange;
import app.core.config.model.form.FieldOption;
import app.core.config.model.form.FieldOptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A field of a form: its type ("text", "button", "label", "spacer" ...), what it shows, the
 * parameter its value is sent under, and how it is entered (password, date picker, picker of
 * options).
 */
public class FormField implements DateRange, FieldOptions, Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    @SerializedName("hint")
    private String hint;

    @SerializedName("value")
    private String value;

    @SerializedName("parameter")
    private String parameter;

    // "match" (must equal the field before it) or "email"; null for none.
    @SerializedName("validation")
    private String validation;

    @SerializedName("prefill_key")
    private String prefillKey;

    @SerializedName("url")
    private String url;

    @SerializedName("style")
    private String style;

    @SerializedName("font_style")
    private String fontStyle;

    @SerializedName("button_style")
    private String buttonStyle;

    @SerializedName("gravity")
    private String gravity;

    @SerializedName("height")
    private String height;

    @SerializedName("error_message")
    private String errorMessage;

    @SerializedName("ime_action")
    private String imeAction;

    @SerializedName("keyboard_type")
    private String keyboardType;

    @SerializedName("checkbox")
    private Boolean checkbox;

    @SerializedName("optional")
    private Boolean optional;

    @SerializedName("password")
    private Boolean password;

    @SerializedName("date_picker")
    private Boolean datePicker;

    @SerializedName("submit")
    private Boolean submit;

    @SerializedName("skippable")
    private Boolean skippable;

    @SerializedName("min_date")
    private Long minDate;

    @SerializedName("max_date")
    private Long maxDate;

    @SerializedName("options")
    private List<FieldOption> options;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParameter() {
        return parameter;
    }

    public String getValidation() {
        return validation;
    }

    public String getPrefillKey() {
        return prefillKey;
    }

    public String getUrl() {
        return url;
    }

    public String getStyle() {
        return style;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getButtonStyle() {
        return buttonStyle;
    }

    /**
     * The horizontal gravity of the field's text: "center", "right" or "end", else the start.
     */
    public int getGravity() {
        if ("center".equalsIgnoreCase(gravity)) {
            return Gravity.CENTER_HORIZONTAL;
        }
        if ("right".equalsIgnoreCase(gravity) || "end".equalsIgnoreCase(gravity)) {
            return Gravity.END;
        }
        return Gravity.START;
    }

    /**
     * In dp, as text; null when the field keeps its own height.
     */
    public String getHeight() {
        return height;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getImeAction() {
        return imeAction;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public boolean hasCheckbox() {
        return checkbox != null && checkbox;
    }

    public boolean isOptional() {
        return optional != null && optional;
    }

    public boolean isPassword() {
        return password != null && password;
    }

    public boolean isDatePicker() {
        return datePicker != null && datePicker;
    }

    /**
     * A field with options is picked from them.
     */
    public boolean isPicker() {
        return options != null && !options.isEmpty();
    }

    public boolean isSubmit() {
        return submit != null && submit;
    }

    @Override
    public Long getMinDate() {
        return minDate;
    }

    @Override
    public Long getMaxDate() {
        return maxDate;
    }

    @Override
    public List<FieldOption> getOptions() {
        return options;
    }

    @Override
    public boolean isSkippable() {
        return skippable != null && skippable;
    }

    /**
     * The field's value: the key of the option picked, or the value the configuration sets.
     */
    @Override
    public String getSelectedValue() {
        return value;
    }
}

package app.config.model.form;

import android.view.Gravity;

import app.config2.fields.DateRange;
import app.core.config.model.form.FieldOption;
import app.core.config.model.form.FieldOptions;

import e.i.e.a0.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * A field of a form: its type ("text", "button", "label", "spacer" ...), what it shows, the
 * parameter its value is sent under, and how it is entered (password, date picker, picker of
 * options).
 */
public class FormField implements DateRange, FieldOptions, Serializable {

    @c_2("type")
    private String type;

    @c_2("text")
    private String text;

    @c_2("hint")
    private String hint;

    @c_2("value")
    private String value;

    @c_2("parameter")
    private String parameter;

    // "match" (must equal the field before it) or "email"; null for none.
    @c_2("validation")
    private String validation;

    @c_2("prefill_key")
    private String prefillKey;

    @c_2("url")
    private String url;

    @c_2("style")
    private String style;

    @c_2("font_style")
    private String fontStyle;

    @c_2("button_style")
    private String buttonStyle;

    @c_2("gravity")
    private String gravity;

    @c_2("height")
    private String height;

    @c_2("error_message")
    private String errorMessage;

    @c_2("ime_action")
    private String imeAction;

    @c_2("keyboard_type")
    private String keyboardType;

    @c_2("checkbox")
    private Boolean checkbox;

    @c_2("optional")
    private Boolean optional;

    @c_2("password")
    private Boolean password;

    @c_2("date_picker")
    private Boolean datePicker;

    @c_2("submit")
    private Boolean submit;

    @c_2("skippable")
    private Boolean skippable;

    @c_2("min_date")
    private Long minDate;

    @c_2("max_date")
    private Long maxDate;

    @c_2("options")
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

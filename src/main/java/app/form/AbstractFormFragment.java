/*
 * Builds a form screen from a configuration entry looked up by form name, turning each configured
 * entry into a label, checkbox row, text field, multi-line text area, button or spacer inside one
 * vertical container. Built fields are tracked in three shared lists (all fields, required fields
 * and the ordered focus list); the shared text watcher and checkbox clicks re-run the
 * required-input check that enables the submit button. Button clicks validate the form when the
 * submit button is pressed, then act on the button's configured URL: "local" URLs run login,
 * register, back-stack unwinding or a token-based form post through the API client, and other URLs
 * go to the navigator. onCreate reads the arguments and resolves the form model that buildForm
 * later walks; in token mode onCreate requests the form from the server instead and onCreateView
 * only sets up the toolbar. Subclasses supply the layout id, the factory for field layouts and the
 * start margin of each built view.
 */
package app.form;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.prinorix.app.App;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.giant.babyeinstein.R;

import app.config2.RequestOptions;
import app.network.ApiProvider;
import app.network.ApiClient;
import app.network.request.ApiRequest;
import app.api.request.ParamAppender;
import app.network.request.ResponseHandler;
import app.api.response.FormResponse;
import app.config.ConfigurationLoader;
import app.config.MapValueLookup;
import com.prinorix.config.navigation.Navigator;
import app.config2.DialogUtils;
import app.core.config.model.ConfigData;
import app.config2.ThemeConfig;
import app.config.model.form.FormConfig;
import app.config.model.form.FormField;
import app.content.model.UserProfile;
import app.playback.FreeToPlayState;
import app.playback.SessionState;
import app.widgets.DatePickerFragment.DateSelectedListener;
import app.ui.featured.HeaderFragment;
import app.ui.widgets.text.ClickableTextView;
import app.ui.widgets.text.FallbackFunction;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import h.a.j0.c2;
import h.a.j0.o2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import timber.log.Timber;

/**
 * Acts as click listener for every built button and clickable text, and as date listener so a
 * chosen date lands in the date-picker field; the cancel callback is empty.
 */
public abstract class AbstractFormFragment extends HeaderFragment implements View.OnClickListener, DateSelectedListener, DialogInterface.OnCancelListener {
    /**
     * Resolved in onCreate; when the form name is empty a blank FormConfig is used instead of
     * leaving this null.
     */
    public FormConfig formModel;

    /**
     * Every "field" and "textview" layout in config order, recreated on each buildForm call; stays
     * null in token mode until a form is built, which is why onResume and the submit check test it
     * for null.
     */
    public ArrayList<CodesFieldLayout> fieldLayouts;
    /**
     * Subset of fieldLayouts whose config is not optional; updateSubmitState needs each of them to
     * hold text before submit is enabled.
     */
    public ArrayList<CodesFieldLayout> requiredFields;
    /**
     * Checkbox views of "text" rows with a checkbox, paired with their config; register sends "1"
     * or "0" per checkbox under the config's parameter, and updateSubmitState needs every
     * non-optional one checked.
     */
    public List<Pair<TextView, FormField>> checkBoxes = new ArrayList<>();

    /**
     * Set by fillFormValues from a field whose parameter is "username", already percent-escaped.
     */
    public String usernameValue;
    /**
     * Set by fillFormValues from a field whose parameter is "password", already percent-escaped.
     */
    public String passwordValue;
    /**
     * Extra key/value pairs passed in the arguments; register escapes them and adds them after the
     * form's own values, so on a key clash these win.
     */
    public HashMap<String, String> submissions;
    /**
     * The last date-picker field built; onDateSelected writes into it, so with several date fields
     * only the last one receives picked dates.
     */
    public CodesFieldLayout clickableField;
    /**
     * When true, the form definition is fetched from the server in onCreate and buildForm is not
     * run from onCreateView.
     */
    public boolean useToken = false;
    public String formName;
    /**
     * Must be non-null for the generic local commands in onClick; this class only reads it.
     */
    public String token = null;
    /**
     * The rounded button whose config is marked submit (the last such one if several); while it is
     * null, updateSubmitState does nothing and no click runs validation.
     */
    public CodesButton submitButton;
    public boolean submitEnabled = true;
    /**
     * Reused map of request values, cleared before each login or register fill.
     */
    public final Map<String, String> formValues = new HashMap<>();
    /**
     * Field views in focus order; each field's position equals its index here.
     */
    public final List<View> focusableViews = new ArrayList<>();
    /**
     * Index into focusableViews of the view that currently holds focusability; reset to 0 by
     * buildForm.
     */
    public int focusIndex = 0;
    /**
     * Captured in onAttach; focusField uses it to hide the soft keyboard for fields that disable
     * it.
     */
    public InputMethodManager inputMethodManager;


    /**
     * Text styles taken from the app's text style service in onCreate; applyTextStyle chooses
     * among them by a field's style and font style.
     */
    public TextStyles.TextStyle primaryStyle,bodyStyle,errorStyle,navStyle,boldItalicStyle,italicStyle;
    /**
     * Theme dimensions and focus colour read in onCreate; fieldHeight sizes multi-line text areas,
     * maxTextHeight single-line fields, minTextHeight labels, and buttonCornerRadius is halved for
     * rounded buttons.
     */
    public int maxTextHeight,minTextHeight,fieldHeight,buttonCornerRadius, focusColor;
    public boolean rippleEnabled;

    /**
     * Always creates a FormFragment; the three argument keys written here are the ones onCreate
     * reads back, and a null submissions map is stored as is.
     */
    public static AbstractFormFragment newInstance(String formName, HashMap<String,String> submissions, boolean useToken) {
        AbstractFormFragment fragment = new FormFragment();
        Bundle args = new Bundle();

        args.putString("param_form_name", formName);
        args.putSerializable("param_form_submissions", submissions);
        args.putBoolean("param_form_use_token", useToken);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.requireNonNull(App.instance.services.facebookLogin());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached once per attach so focusField can hide the keyboard without a context lookup.
        inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * For each field with a non-empty parameter value, escapes space, comma and plus in both the
     * shown text and the parameter value, records username and password text, and stores parameter
     * name to escaped value in the map; a later field with the same parameter overwrites an
     * earlier one.
     */
    public final void fillFormValues(Map<String, String> map) {
        for (CodesFieldLayout layout : fieldLayouts) {
            // Fields with an empty parameter value are skipped entirely, so they add no map entry
            // and leave usernameValue and passwordValue as they were.
            if (!TextUtils.isEmpty(layout.getParameterValue())) {

                String text = layout.getText();
                if (text != null) {
                    // Example: "a b,c+d" becomes "a%20b%2Cc%2Bd"; only these three characters are
                    // replaced.
                    text = text.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                }

                if ("username".equalsIgnoreCase(layout.formField.getParameter())) {
                    usernameValue = text;
                }

                if ("password".equalsIgnoreCase(layout.formField.getParameter())) {
                    passwordValue = text;
                }

                // Fields without a parameter name are never sent, though their text can still set
                // the username or password only through a matching parameter, which they lack.
                if (layout.formField.getParameter() != null) {
                    String parameterValue = layout.getParameterValue();
                    if (parameterValue != null) {
                        parameterValue = parameterValue.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                    }
                    map.put(layout.formField.getParameter(), parameterValue);
                }
            }
        }
    }
    public final void checkForgotPasswordUrl(FormField field) {
        if (field.getUrl() != null && !field.getUrl().contains("http://") && !field.getUrl().contains("https://") && !field.getUrl().contains("web://") && field.getUrl().contains("forgotpassword")) {
        }
    }
    /**
     * Gives a readable name for focus log lines: a TextView's text, a field layout's hint, or else
     * the view's class name; TextView is tested first, so a view matching both takes the text
     * branch.
     */
    public String getViewLabel(View view) {
        if(view instanceof TextView) {
            TextView asTextView = (TextView)view;
            return asTextView.getText() != null? asTextView.getText().toString() : "";
        } else if (view instanceof CodesFieldLayout) {
            CodesFieldLayout asTextLayout = (CodesFieldLayout)view;
            return asTextLayout.getEditText().getHint() !=null ? asTextLayout.getEditText().getHint().toString() : "";
        }
        return view.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme values are read once per create, so theme changes only apply to newly created
        // fragments.
        focusColor=themeConfig.e(ThemeConfig::getFocusBorderColor).i(0);
        fieldHeight=themeConfig.e(ThemeConfig::getFormRowTextViewHeight).i(0);
        minTextHeight=themeConfig.e(ThemeConfig::getFormRowTextHeight).i(0);
        maxTextHeight=themeConfig.e(ThemeConfig::getFormRowFieldHeight).i(0);
        buttonCornerRadius=themeConfig.e(ThemeConfig::getButtonCornerRadius).i(0);
        rippleEnabled = themeConfig.e(ThemeConfig::isRippleEnabled).i(false);

        Bundle args = getArguments();

        if (args != null) {

            formName = args.getString("param_form_name");
            // Unchecked cast of the serialized map; stays null when no submissions were passed.
            submissions = (HashMap<String,String>)getArguments().getSerializable("param_form_submissions");
            useToken = args.getBoolean("param_form_use_token");
        }

        FormConfig model;

        // An empty or missing form name gives a blank FormConfig, so formModel is never null after
        // onCreate and buildForm simply builds nothing.
        if (TextUtils.isEmpty(formName)) {
            model = new FormConfig();

        } else {

            // Resolves this form's entry from the configuration's forms by name through
            // MapValueLookup.
            model = (FormConfig) ConfigurationLoader
                    .observeConfiguration()
                    .e(ConfigData::getForms)
                    .e(new MapValueLookup(formName))
                    .i(new FormConfig());
        }

        this.formModel = model;



        // Captured here so buildForm and applyTextStyle never read the style service themselves.
        this.primaryStyle=App.instance.services.textStyles().getPrimary();
        this.bodyStyle=App.instance.services.textStyles().getBody();
        this.errorStyle= App.instance.services.textStyles().getError();
        this.boldItalicStyle=App.instance.services.textStyles().getBoldItalic();
        this.italicStyle=App.instance.services.textStyles().getItalic();
        this.navStyle=App.instance.services.textStyles().getNav();

         // Token mode: shows progress and asks the "form_get_handler" endpoint for this form, with
         // DataLoadCallback receiving the FormResponse; a null form name is sent as the text
         // "null" because of String.valueOf.
         if(useToken) {
            showProgress();

            ApiProvider svc = App.instance.services.apiClient;

             String formValue= formName;
             DataLoadCallback apiCallback = new DataLoadCallback(this);
             ApiClient provider = (ApiClient) svc;
             RequestOptions endpoint = provider.endpoints.find("form_get_handler");
             ApiRequest request = provider.client.createRequest(endpoint);
             request.urlParams.put("form", String.valueOf(formValue));
             ResponseHandler<FormResponse> handler = new ResponseHandler<>(FormResponse.class, apiCallback);
             // prepareRequest runs under the same endpoint name before execute, so the request is
             // ready before it is sent.
             provider.prepareRequest("form_get_handler", request);
             provider.client.execute(request, handler);
        }
    }

    /**
     * Prefill value for a field's prefill key: username, screen name or email from the current
     * profile, or the stored password, only while logged in; unknown keys, a logged-out session or
     * a missing profile give "".
     */
    public final String getTgValue(String enName) {
            if(SessionState.isLoggedIn()) {
                UserProfile profile = SessionState.INSTANCE.d();

                if("username".equalsIgnoreCase(enName)) {
                    return profile!=null ? profile.getUsername() : "";
                } else if("screen_name".equalsIgnoreCase(enName)) {
                    return profile!=null ? profile.getScreenName() : "";
                } else if("email".equalsIgnoreCase(enName)) {

                    return profile!=null ? profile.getEmail() : "";

                } else if("password".equalsIgnoreCase(enName)) {
                    return  AppPrefs.getTgString("password");
                }

            }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Title starts empty; buildForm replaces it with the form's title before the toolbar is
        // set up.
        title="";

        // In token mode the form is not built yet, only the toolbar, because the definition
        // arrives from the server later.
        if(!useToken) {
            buildForm(view);
        } else {
            setupToolBar(view);
        }

        return view;
    }

    /**
     * Layout inflated by onCreateView; it must contain container_form_layout, which buildForm
     * fills.
     */
    public abstract int getLayoutId();

    /**
     * On TV, unwinds the back stack of the current item's fragment manager down to entry 1 when an
     * assets or TV menu fragment is present, else down to entry 0, inclusive; example: stack [A,
     * B, C] with a menu present pops B and C, leaving A. An empty stack or a state-saved manager
     * only logs.
     */
    public void closeMenu() {
            FreeToPlayState.INSTANCE.j(null);

            if (SplashActivity.isTv(getContext())) {
                try {
                    FragmentManager fm = getCurrentItem().a;
                    if(fm != null) {
                        if (fm.findFragmentByTag("BaseAssetsFragment") != null || fm.findFragmentByTag("TVMenuFragment") != null) {
                            fm.popBackStack(fm.getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        } else {
                            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IndexOutOfBoundsException");
                } catch (IllegalStateException e) {
                    Timber.d("AbstractFormFramgnet Can't close menu when going to Splash - IllegalStateException");
                }
            }
        }

    /**
     * Makes newIndex the only focusable view and focuses it; negative indexes are ignored, and an
     * index past the end is logged after the current view has already lost focusability, leaving
     * focusIndex unchanged.
     */
    public final void focusField(int newIndex) {
        if(newIndex < 0) {
            return;
        }

        //remove focusability from previous view if we are changing views
        if(newIndex != focusIndex) {
            View focused = focusableViews.get(focusIndex);
            focused.setFocusable(false);
        }

        // only move focus to a valid index, otherwise log it
        if(newIndex < 0 || newIndex >= focusableViews.size()) {
            Timber.w("requested focus to invalid view newIndex %s", newIndex);
            return;
        }

        focusIndex = newIndex;
        final View newFocus = focusableViews.get(focusIndex);

        newFocus.setFocusable(true);
        newFocus.setFocusableInTouchMode(true);

        Timber.d("setting focus to '%1$s'[%2$d]", getViewLabel(newFocus), newIndex);
        if(newFocus instanceof CodesFieldLayout) {
            CodesFieldLayout field = (CodesFieldLayout) newFocus;
            // Focus goes to the inner edit text, not the layout; fields with the keyboard disabled
            // then hide the soft keyboard.
            field.editText.requestFocus();
            if(!field.keyboardEnabled) {
                inputMethodManager.hideSoftInputFromWindow(newFocus.getWindowToken(), 0);
            }
        } else  {
            newFocus.requestFocus();
        }
    }
    /**
     * Callers must have a submit button; updateSubmitState checks for it before calling.
     */
    public final void setSubmitEnabled(boolean enabled) {
        this.submitEnabled = enabled;
        submitButton.setEnabled(this.submitEnabled);
    }
    /**
     * Styles a field layout: 10 percent alpha fill from dividerSize, 10 percent black stroke 1dp
     * wide, theme corner radius, body text style, error style, and the shared text watcher; called
     * once per field, since a second call would add the watcher again.
     */
    public void styleField(CodesFieldLayout field, FormField config) {
        field.setTextViewHeight(maxTextHeight - contentWidth);

        int fieldFill = LabelUtils.applyAlpha(dividerSize, 0.1f);
        int strokeColor = LabelUtils.applyAlpha(Color.BLACK, 0.1f);
        int strokeWidth = LabelUtils.dpToPx(1);


        field.fillColor = fieldFill;
        field.strokeColor = strokeColor;
        field.cornerRadius = field.theme.e(ThemeConfig::getFieldCornerRadius).e(new FallbackFunction(40)).i(0);
        field.strokeWidth = strokeWidth;
        // The background is built after fill, stroke, corner radius and width are set, because
        // createBackground uses those values.
        field.editText.setBackground(field.createBackground());
        field.setTextColor(dividerSize);
        applyTextStyle(bodyStyle.typeface, bodyStyle.size,field.getEditText(), config);
        field.setErrorColor(errorStyle.color);
        field.setErrorTypeFace(errorStyle.typeface);
        field.setErrorTextSize(errorStyle.size);
        field.editText.addTextChangedListener(textWatcher);

    }
    /**
     * Starts from the given typeface and size, lets the config style "primary", "error" or "nav"
     * replace both, then lets the font style replace only the typeface; example: style "nav" with
     * font style "italic" gives nav size with the italic typeface. A null config changes nothing.
     */
    public final void applyTextStyle(Typeface typeface, float size, final View view, FormField config) {
        if(config == null) {
            return;
        }

        Typeface tf = typeface;
        float txtSize = size;

        if("primary".equalsIgnoreCase(config.getStyle())) {
            tf = primaryStyle.typeface;
            txtSize = primaryStyle.size;
        } else if("error".equalsIgnoreCase(config.getStyle())) {
            tf = errorStyle.typeface;
            txtSize = errorStyle.size;
        } else if("nav".equalsIgnoreCase(config.getStyle())) {
            tf = navStyle.typeface;
            txtSize = navStyle.size;
        }

        // "bold" uses the primary style's typeface rather than a separate bold style.
        if("bold".equalsIgnoreCase(config.getFontStyle())) {
            tf = primaryStyle.typeface;
        } else if("italic".equalsIgnoreCase(config.getFontStyle())) {
            tf = italicStyle.typeface;
        } else if("bold-italic".equalsIgnoreCase(config.getFontStyle())) {
            tf = boldItalicStyle.typeface;
        }


        // The cast is chosen by the config type, so the view passed in must match it; unknown
        // types change nothing, and a null type would throw, which buildForm prevents by skipping
        // such entries.
        switch(config.getType()) {

            case "button":
                // Mirrors buildForm's choice: a missing or "rounded" button style means the view
                // is a CodesButton.
                if(config.getButtonStyle()==null || config.getButtonStyle().equalsIgnoreCase("rounded")) {
                    CodesButton codesButton = (CodesButton) view;
                    codesButton.setTypeface(tf);
                    codesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                } else {
                    Button button = (Button)view;
                    button.setTypeface(tf);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                }
                break;
            case "field":
            case "textview":
                EditText field = (EditText) view;
                field.setTypeface(tf);
                field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                break;
            case "text":
                TextView text = (TextView)view;
                text.setTypeface(tf);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                break;
        }

    }


    /**
     * Factory for "field" entries, letting subclasses provide their own layout variant; "textview"
     * entries do not use it.
     */
    public abstract CodesFieldLayout newFieldLayout();

    /**
     * Applied to each built view after it is added, so subclasses can set the start margin.
     */
    public abstract void setMarginStart(View view);

    /**
     * Rebuilds the form from formModel: clears the focus list, checkboxes and focus index, creates
     * new field lists, then walks the configured fields in order, skipping null or typeless ones,
     * and finally sets the initial submit state.
     */
    public void buildForm(View view) {
        if(formModel != null) {
            title = formModel.getTitle();
        }
        setupToolBar(view);
        LinearLayout layout = view.findViewById(R.id.container_form_layout);
        focusableViews.clear();
        checkBoxes.clear();
        focusIndex = 0;
        fieldLayouts = new ArrayList<>();
        requiredFields = new ArrayList<>();

        if (formModel != null && formModel.getFields() != null) {
            FormField def;

            for (int i = 0; i < formModel.getFields().size(); i++) {
                def = formModel.getFields().get(i);

                if (def == null || def.getType() == null) {
                    continue;
                }

                switch (def.getType()) {
                    case "text":
                        // A "text" entry with a checkbox becomes a horizontal row: label with
                        // weight 0.9 and checkbox with weight 0.1 at the end.
                        if(def.hasCheckbox()) {
                            LinearLayout rowLayout= new LinearLayout(getActivity());
                            rowLayout.setWeightSum(1f);
                            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                            TextView termsTV = createTextView(def, true);
                            rowLayout.addView(termsTV);


                            CheckBox checkBox = new CheckBox(getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(10, 10, 10, 10);
                            params.gravity= Gravity.END | Gravity.CENTER_VERTICAL;
                            params.weight= 0.1f;
                            checkBox.setLayoutParams(params);

                            int backgroundColor = focusColor;
                            int foregroundColor = dividerSize;

                            int disabledColor = LabelUtils.applyAlpha(LabelUtils.isLightColor(foregroundColor) ? Color.BLACK : Color.WHITE, 0.3f);

                            // The first matching state set wins: focused unchecked uses the
                            // foreground colour, unfocused unchecked the foreground at 70 percent
                            // alpha, checked the focus colour.
                            ColorStateList colorStateList = new ColorStateList(
                                    new int[][]{

                                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, // unchecked, focused
                                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_focused}, // unchecked
                                            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}  // checked

                                    },
                                    new int[]{
                                            foregroundColor,
                                            LabelUtils.applyAlpha(foregroundColor,0.7f),
                                            backgroundColor,

                                    });

                            checkBox.setButtonTintList(colorStateList);

                            // Starts checked only when the configured value is exactly "1".
                            checkBox.setChecked("1".equals(def.getValue()) ? true : false);
                            checkBox.setOnClickListener(new CheckBox.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each click re-checks whether required checkboxes allow
                                    // submit.
                                    updateSubmitState();
                                }
                            });
                            checkBoxes.add(new Pair<TextView, FormField>(checkBox, def));
                            rowLayout.addView(checkBox);
                            layout.addView(rowLayout);
                            break;
                        }
                        TextView label = createTextView(def, false);
                        layout.addView(label);

                        break;
                    case "field": {
                        final CodesFieldLayout field = newFieldLayout();

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        field.setLayoutParams(params);
                        field.setHint(def.getHint());
                        // Input type is set step by step and later calls win: password replaces
                        // the no-suggestions default, date and email override further; example: a
                        // password field with keyboard type "email" ends as an email input.
                        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                        field.setInputType(inputType);
                        if (def.isPassword()) {
                            inputType = InputType.TYPE_CLASS_TEXT;
                            inputType = inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            field.setInputType(inputType);
                        }

                        // Date-picker fields are not editable; a click opens the date picker, and
                        // onDateSelected writes the result here through clickableField.
                        if (def.isDatePicker()) {
                            field.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
                            clickableField = field;
                            field.setEditable(false);
                            clickableField.setOnClickListener(new DatePickerClickListener(this, def));

                        }
                        // Picker fields are likewise read-only and filled by PickerClickListener,
                        // which gets the field to write to.
                        if (def.isPicker()) {
                            field.setEditable(false);
                            field.setOnClickListener(new PickerClickListener(this, def, field));
                        }

                        if (def.getKeyboardType() != null && def.getKeyboardType().equals("email")) {
                            field.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                        }

                        // A configured error message is shown from the start, resolved through
                        // LabelUtils.
                        if (def.getErrorMessage() != null) {
                            if (!TextUtils.isEmpty(def.getErrorMessage())) {
                                field.setError(LabelUtils.resolveText(getActivity(), def.getErrorMessage()));
                            }
                        }

                        // "done" submits through SubmitEditorListener; any other or missing action
                        // moves to the next field through EditorActionAdvance.
                        if (def.getImeAction() != null && def.getImeAction().equalsIgnoreCase("done")) {
                            field.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            field.setOnEditorActionListener(new SubmitEditorListener(this));

                        } else {
                            field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            field.setOnEditorActionListener(new EditorActionAdvance(this));
                        }

                        field.setOnFocusChangeListener(new FocusSelectListener(this, field));

                        // fillFormValues, onClick and validation read the config through this
                        // reference.
                        field.formField = def;
                        // Prefill from the session comes first, then a non-empty configured value
                        // overrides it.
                        if (def.getPrefillKey() != null) {

                            field.setText(getTgValue(def.getPrefillKey()));
                        }
                        if(!TextUtils.isEmpty(def.getValue())) {
                            field.setText(def.getValue());
                        }
                        styleField(field, def);
                        layout.addView(field);
                        setMarginStart(field);

                        if (!def.isOptional()) {
                            requiredFields.add(field);
                        }
                        fieldLayouts.add(field);
                        // The position is read before adding, so it equals the field's index in
                        // focusableViews.
                        field.position = focusableViews.size();
                        focusableViews.add(field);


                        break;
                    }
                    case "textview": {
                        // Multi-line text areas use the base layout directly, show five lines and
                        // focus through FieldFocusListener.
                        final CodesFieldLayout field = new CodesFieldLayout(getContext());

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        field.setLayoutParams(params);
                        field.setHint(def.getHint());
                        final int inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                        field.setInputType(inputType);
                        field.setMultiTextLine(5);
                        field.setOnFocusChangeListener(new FieldFocusListener(this, field));
                        field.formField = def;
                        if (def.getPrefillKey() != null) {
                            field.setText(getTgValue(def.getPrefillKey()));
                        }
                        if(def.getValue() != null && def.getValue().length() > 0) {
                            field.setText(def.getValue());
                        }
                        styleField(field, def);

                        // Replaces the height styleField just set, so text areas use fieldHeight
                        // instead of maxTextHeight.
                        field.setTextViewHeight(fieldHeight - contentWidth);

                        layout.addView(field);

                        if (!def.isOptional()) {
                            requiredFields.add(field);
                        }
                        setMarginStart(field);
                        fieldLayouts.add(field);
                        field.position = focusableViews.size();
                        focusableViews.add(field);
                        break;
                    }
                    case "button": {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        // A missing or "rounded" style builds a CodesButton; any other style
                        // builds a ClickableTextView whose text turns the focus colour while
                        // focused.
                        if (def.getButtonStyle()==null || def.getButtonStyle().equalsIgnoreCase("rounded")) {
                            CodesButton button = new CodesButton(getContext());
                            button.setLayoutParams(params);
                            button.setText(DialogUtils.localize(def.getText()));
                            applyTextStyle(primaryStyle.typeface, primaryStyle.size, button, def);
                            button.setTextColor(dividerSize);
                            // The corner radius is half the theme's button radius; example: 40
                            // gives 20.
                            button.applyStyle(marginTop,marginEnd,marginBottom,marginStart,buttonCornerRadius * .5f);

                            if(rippleEnabled) {
                                // Ripple binding only happens when the theme enables it.
                                ConfigurationLoader.bindDisplayValue(button);
                            }

                            button.setOnClickListener(this);
                            layout.addView(button);

                            // The submit-flagged button is stored for validation and enabling; the
                            // others are enabled right away.
                            if(def.isSubmit()) {
                                submitButton = button;

                            } else {
                                button.setEnabled(true);
                            }
                            button.formField = def;
                            checkForgotPasswordUrl(def);
                            setMarginStart(button);
                        } else {
                            ClickableTextView textView = new ClickableTextView(getContext());
                            textView.setLayoutParams(params);
                            textView.setText(def.getText());
                            applyTextStyle(bodyStyle.typeface, bodyStyle.size, textView, def);
                            // The empty state set matches every state, so it must come last or the
                            // focused colour would never apply.
                            int[][] states = new int[][] {
                                    new int[] { android.R.attr.state_focused}, // focused
                                    new int[] {}
                            };
                            int[] colors = new int[] {
                                    focusColor,
                                    dividerSize
                            };
                            ColorStateList myList = new ColorStateList(states, colors);

                            textView.setTextColor(myList);
                            textView.setBackgroundColor(Color.TRANSPARENT);
                            textView.setAllCaps(false);
                            textView.setOnClickListener(this);
                            ViewUtils.setRippleForeground(textView);
                            layout.addView(textView);
                            textView.config=def;
                            checkForgotPasswordUrl(def);
                            setMarginStart(textView);
                        }

                        break;
                    }
                    case "spacer": {
                        View spacer=new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        spacer.setLayoutParams(params);
                        // The configured height is parsed as whole dp, so a non-numeric value
                        // throws NumberFormatException; without one the spacer is 44dp.
                        if(def.getHeight()!= null) {
                            spacer.getLayoutParams().height=LabelUtils.dpToPx(Integer.parseInt(def.getHeight()));
                        } else {
                            spacer.getLayoutParams().height = LabelUtils.dpToPx(44);
                        }
                        setMarginStart(spacer);
                        layout.addView(spacer);
                        break;
                    }
                }
            }

            // Sets the initial submit state once all required fields and checkboxes exist.
            updateSubmitState();
        }
    }
    /**
     * Builds a label with the config's text, centred vertically plus the config's gravity bits,
     * body style overridden by the config, the form's minimum row height and a start margin;
     * inside a checkbox row it takes weight 0.9.
     */
    public final TextView createTextView(final FormField def, boolean termsCheckbox) {
        TextView label = new TextView(getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(10, 10, 10, 10);
        if(termsCheckbox) {
            labelParams.weight = 0.9f;
        }


        label.setLayoutParams(labelParams);
        label.setText(def.getText());
        label.setGravity(Gravity.CENTER_VERTICAL | def.getGravity());

        applyTextStyle(bodyStyle.typeface, bodyStyle.size, label, def);
        label.setTextColor(dividerSize);

        label.setMinHeight(minTextHeight);
        setMarginStart(label);
        return label;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides progress so a request still running when the view goes away leaves no progress
        // shown.
        hideProgress();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDateSelected(String date) {
        // Ignored when no date-picker field was built.
        if (clickableField != null) {
            clickableField.setText(date);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onResume() {
        // Focuses the field at onLoadFocus, else at defaultFocus, when that index lies within
        // fieldLayouts; example: onLoadFocus 5 with three fields falls back to defaultFocus. The
        // index counts fields only, so it is mapped to focusableViews with indexOf.
        super.onResume();
        // focus field based on either onloadfocus or defaultfocus
        if(fieldLayouts != null && formModel !=null) {
            CodesFieldLayout field = null;
            if(formModel.getOnLoadFocus() != null && fieldLayouts.size() > formModel.getOnLoadFocus() && formModel.getOnLoadFocus() >= 0) {
                field = fieldLayouts.get(formModel.getOnLoadFocus());
            } else if (formModel.getDefaultFocus() != null && fieldLayouts.size() > formModel.getDefaultFocus() && formModel.getDefaultFocus() >= 0) {
                field = fieldLayouts.get(formModel.getDefaultFocus());
            }
            if(field != null) {
                focusField(focusableViews.indexOf(field));
                EditText edit = field.getEditText();
                showKeyboard();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View container = view.findViewById(R.id.container_form_layout);

        if (container != null) {
            // Tablets get a 350dp wide form; other devices fill the width.
            container.getLayoutParams().width = App.instance.services.display().isTablet() ? LabelUtils.dpToPx(350) : ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the submit button runs validation; an invalid form stops here, while other buttons
        // go straight to their URL action.
        if(view == submitButton) {
            Timber.d("checkValidData");
            boolean isValid = false;
            if (fieldLayouts != null) {
                int invalid = 0;
                boolean result = false;
                int i = 0;
                // Each applicable check overwrites result, so the last check that applies decides
                // a field's error display and whether it is counted; result is not reset between
                // fields.
                for (CodesFieldLayout field : fieldLayouts) {
                    if (field.formField != null) {

                        if (!field.formField.isOptional()) {
                            if (field.editText.getText().length() <= 0) {
                                result = true;
                            } else {
                                result = false;
                            }
                            field.showError(result);
                        }
                        if (field.formField.getValidation() != null && field.formField.getValidation().equalsIgnoreCase("match")) {
                            // "match" compares with the field just before it in fieldLayouts;
                            // example: "abc" followed by "abd" shows the error. The first field
                            // has no predecessor and is not compared.
                            if (i > 0) {
                                if (field.getText().equals(fieldLayouts.get(i - 1).getText())) {
                                    result = false;
                                } else {
                                    result = true;
                                }
                                field.showError(result);
                            }
                        }
                        // Email format is checked unless the field is optional and left empty.
                        if (field.formField.getValidation() != null && field.formField.getValidation().equalsIgnoreCase("email")
                                && !(field.formField.isOptional() && TextUtils.isEmpty(field.getText()))) {
                            if (Patterns.EMAIL_ADDRESS.matcher(field.getText()).matches()) {
                                result = false;
                            } else {
                                result = true;
                            }
                            field.showError(result);
                        }

                        if (result) {
                            invalid++;
                        }
                    }

                    i++;
                }
                isValid = invalid == 0;
            }

            if(!isValid) {
                return;
            }
        }
        // Config comes from a CodesButton or a ClickableTextView; other views have none and do
        // nothing.
        FormField config = null;

        if(view instanceof CodesButton) {
            CodesButton button = (CodesButton) view;
            config = button.formField;
        }else if(view instanceof ClickableTextView) {
            ClickableTextView textView = (ClickableTextView) view;
            config = textView.config;
        }

        if(config != null && config.getUrl() != null){
            Uri uri = Uri.parse(config.getUrl());

            if ("local".equals(uri.getScheme())) {

                String cmd = uri.getAuthority();

                // Login sends the escaped form values with device parameters to the "login"
                // endpoint, passing the values along with a ParamAppender bound to the request;
                // AuthCallback handles the UserProfile response.
                if("login".equalsIgnoreCase(cmd)) {
                    formValues.clear();
                    fillFormValues(formValues);
                        showProgress();

                    ApiProvider svc = App.instance.services.apiClient;
                    Map<String,String> params = formValues;
                    AuthCallback apiCallback = new AuthCallback(this);
                    ApiClient provider = (ApiClient) svc;
                    RequestOptions endpoint = provider.endpoints.find("login");
                    ApiRequest request = provider.client.createRequest(endpoint);
                    o2 entries = e.p.a.a.i_2.F0(params.entrySet());
                    ((c2.e_2) entries).b(new ParamAppender(request));
                    provider.addDeviceParams(request, d.c0.f_2.h());
                    ResponseHandler<UserProfile> handler = new ResponseHandler<>(UserProfile.class, apiCallback);
                    provider.prepareRequest("login", request);
                    provider.client.execute(request, handler);

                    Objects.requireNonNull(App.instance.services.analytics());

                } else if("register".equalsIgnoreCase(cmd)) {
                    // Register starts with the escaped form values, then adds checkbox values as
                    // "1" or "0", then the escaped submissions, so later sources override earlier
                    // ones for the same key.
                    formValues.clear();

                    Map<String,String> registerMap=formValues;

                    fillFormValues(registerMap);

                    for (Pair<TextView, FormField> keyPairs : checkBoxes) {
                        if (keyPairs.first != null && keyPairs.second != null) {
                            FormField field = keyPairs.second;
                            String value;
                            if (keyPairs.first instanceof CheckBox) {
                                value = ((CheckBox) keyPairs.first).isChecked()? "1" : "0";
                            } else {
                                value = ((TextView) keyPairs.first).getText().toString();
                            }
                            registerMap.put(field.getParameter(), value);
                        }
                    }

                    HashMap<String,String> assetsParams=submissions;

                    if(assetsParams!=null) {
                        for (Map.Entry<String, String> entry : assetsParams.entrySet()) {
                            String value = entry.getValue();
                            if (value != null) {
                                value = value.replaceAll(" ", "%20").replaceAll(",", "%2C").replaceAll("\\+", "%2B");
                                registerMap.put(entry.getKey(), value);
                            }
                        }
                    }

                    showProgress();

                    ApiProvider svc = App.instance.services.apiClient;
                    Map<String,String> params = registerMap;
                    AuthCallback apiCallback = new AuthCallback(this);
                    ApiClient provider = (ApiClient) svc;
                    RequestOptions endpoint = provider.endpoints.find("register");
                    ApiRequest request = provider.client.createRequest(endpoint);
                    o2 entries = e.p.a.a.i_2.F0(params.entrySet());
                    ((c2.e_2) entries).b(new ParamAppender(request));
                    provider.addDeviceParams(request, d.c0.f_2.h());
                    ResponseHandler<UserProfile> handler = new ResponseHandler<>(UserProfile.class, apiCallback);
                    provider.prepareRequest("register", request);
                    provider.client.execute(request, handler);

                    Objects.requireNonNull(App.instance.services.analytics());

                } else if("returntologin".equalsIgnoreCase(cmd)) {
                    FragmentManager fm = getCurrentItem().a;
                    if(fm != null) {
                        if (fm.getBackStackEntryCount() > 0) {
                            fm.popBackStack(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }

                        int backCount = fm.findFragmentByTag("BaseAssetsFragment") != null || fm.findFragmentByTag("TVMenuFragment") != null ? 2 : 1;

                        if (backCount < fm.getBackStackEntryCount()) {
                            fm.popBackStack(fm.getBackStackEntryAt(backCount).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }

                } else if("facebook".equalsIgnoreCase(cmd)) {

                     Objects.requireNonNull(App.instance.services.facebookLogin());

                } else {
                    // Other commands need a token; without one nothing happens. Values here are
                    // raw field text, not escaped, plus the form name under "form".
                    if (token != null) {

                        showProgress();


                        HashMap<String, String> map = new HashMap<>();
                        for (CodesFieldLayout field : fieldLayouts) {
                            if (!TextUtils.isEmpty(field.getText()) && field.formField.getParameter() != null) {
                                map.put(field.formField.getParameter(), field.getText());
                            }
                        }
                        if (formName != null) {
                            map.put("form", formName);
                        }


                        // "profile_edit" posts through SaveCallback expecting a UserProfile; any
                        // other command posts the same data through FeedbackCallback expecting a
                        // FormResponse.
                        if("profile_edit".equalsIgnoreCase(cmd)) {
                            ApiProvider svc = App.instance.services.apiClient;
                            String tokenVal= token;
                            SaveCallback apiCallback = new SaveCallback(this);
                            ApiClient provider = (ApiClient) svc;
                            RequestOptions endpoint = provider.endpoints.find("form_post_handler");
                            ApiRequest request = provider.client.createRequest(endpoint);
                            request.urlParams.put("token", String.valueOf(tokenVal));
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                request.addParam(entry.getKey(), entry.getValue());
                            }
                            ResponseHandler<UserProfile> handler = new ResponseHandler<>(UserProfile.class, apiCallback);
                            provider.prepareRequest("form_post_handler", request);
                            provider.client.execute(request, handler);
                        } else {
                            ApiProvider svc = App.instance.services.apiClient;
                            String tokenVal= token;
                            FeedbackCallback apiCallback = new FeedbackCallback(this);
                            ApiClient provider = (ApiClient) svc;
                            RequestOptions endpoint = provider.endpoints.find("form_post_handler");
                            ApiRequest request = provider.client.createRequest(endpoint);
                            request.urlParams.put("token", String.valueOf(tokenVal));
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                request.addParam(entry.getKey(), entry.getValue());
                            }
                            ResponseHandler<FormResponse> handler = new ResponseHandler<>(FormResponse.class, apiCallback);
                            provider.prepareRequest("form_post_handler", request);
                            provider.client.execute(request, handler);
                        }

                    }
                }
            } else {
                // Any non-local URL is handed to the navigator.
                Navigator.openUrl(config.getUrl());
            }
        }

    }

    /**
     * Enables submit only when every required field holds text and every non-optional CheckBox is
     * checked; a null required entry counts as empty, and pairs holding a plain TextView are
     * ignored. Example: two required fields with one empty disables submit.
     */
    public final void updateSubmitState() {
         if(submitButton != null) {
            // do we have valid fields?
            boolean requiredFieldsFilled = true;
            for (CodesFieldLayout field : requiredFields) {
                if (field == null || field.editText.getText().length() <= 0) {
                    requiredFieldsFilled = false;
                    break;
                }
            }

             if(requiredFieldsFilled) {

                 for (Pair<TextView, FormField> keyPairs : checkBoxes) {
                     if (keyPairs.first == null || keyPairs.second == null) {
                         continue;
                     }
                     boolean optional = keyPairs.second.isOptional();
                     if (keyPairs.first instanceof CheckBox) {
                         if (!optional && !((CheckBox) keyPairs.first).isChecked()) {
                             requiredFieldsFilled = false;
                             break;
                         }

                     }
                 }
             }

            setSubmitEnabled(requiredFieldsFilled);
        }
    }
    /**
     * One watcher shared by every styled field, so any edit re-evaluates the submit button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

}

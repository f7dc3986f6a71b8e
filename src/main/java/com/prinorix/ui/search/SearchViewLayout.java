package com.prinorix.ui.search;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.giant.babyeinstein.R;
import com.prinorix.app.App;

import e.e.z.search.SearchClearClickListener;
import e.e.z.search.SearchEditorActionListener;
import e.e.z.search.SearchFocusListener;
import e.e.z.search.SearchTextWatcher;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;

/**
 * The search field of the search screens: a search button, the text field and a clear button that
 * shows while text is typed. The keyboard's search action or a tap on the search button, and leaving
 * the field empty, report the query to the listener.
 */
public class SearchViewLayout extends LinearLayout {

    /**
     * The screen that runs the search.
     */
    public interface OnSearchListener {
        void onSearch(String query);
    }

    // the input type of the text field
    public static final int SEARCH_TYPE = InputType.TYPE_CLASS_TEXT;

    public ImageView searchButton;
    public EditText editText;
    public ImageView clearButton;
    public OnSearchListener listener;

    public SearchViewLayout(Context context) {
        this(context, null);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int padding = size / 5;

        searchButton = new ImageView(context);
        searchButton.setPadding(padding, padding, padding, padding);
        searchButton.setImageResource(R.drawable.ic_search_black_24dp);
        addView(searchButton, new LayoutParams(size, size));

        editText = new EditText(context);
        editText.setSingleLine();
        editText.setInputType(SEARCH_TYPE);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(android.R.string.search_go);
        // the query in the theme's body text, the hint in the same colour faded
        TextStyles.TextStyle style = App.instance.services.textStyles().body();
        LabelUtils.applyStyle(editText, style);
        editText.setHintTextColor(LabelUtils.withAlpha(style.color, 0.5f));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearButton = new ImageView(context);
        clearButton.setPadding(padding, padding, padding, padding);
        clearButton.setImageResource(R.drawable.ic_close_black_24dp);
        clearButton.setVisibility(View.GONE);
        addView(clearButton, new LayoutParams(size, size));

        editText.addTextChangedListener(new SearchTextWatcher(this));
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.setOnFocusChangeListener(new SearchFocusListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchButton.setOnClickListener(v -> editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void setCloseImageResource(int resId) {
        clearButton.setImageResource(resId);
    }

    public void setSearchImageResource(int resId) {
        searchButton.setImageResource(resId);
    }

    /**
     * Puts the query into the field, the cursor after it.
     */
    public void setEditText(String query) {
        editText.setText(query);
        if (query != null) editText.setSelection(query.length());
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

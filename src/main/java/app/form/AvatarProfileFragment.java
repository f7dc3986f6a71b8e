/*
 * Lets a user choose a screen name from three word wheels and an avatar from a paged grid, then
 * either starts registration or updates the current profile. onCreate reads whether the profile is
 * new, and onViewCreated builds the views, grid and wheels. onResume sends the name-options
 * request and reloads avatars from offset zero. Wheel changes and the random button write into
 * selectedNameParts, and updateSelectedName joins those parts into selectedName and the label.
 * WheelProfileFragment implements the abstract wheel methods, and onViewCreated requires this
 * instance to be one.
 */
package app.form;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.config2.RequestOptions;
import app.content.model.UserProfile;
import app.images.ImageLoader;
import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.network.request.UploadCallback;
import app.network.request.ResponseHandler;
import app.network.request.UploadCallback;
import app.network.model.NameOptionsResponse;
import app.playback.SessionState;
import app.startup.AppUtils;
import app.ui.featured.HeaderFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;

import e.p.a.a.i_2;
import h.a.i0.g_2;
import h.a.j0.c2;
import h.a.j0.q2;
import h.a.j0.w0;
import h.a.j0.y0;
import h.a.j0.z0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import timber.log.Timber;

public abstract class AvatarProfileFragment extends HeaderFragment implements DialogInterface.OnCancelListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        AvatarAdapter.AvatarLoadListener, AvatarAdapter.AvatarSelectListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Slot numbers for the three name parts; they index selectedNameParts and pick a wheel.
     */
    protected static final int WHEEL_INDEX1 = 0;
    protected static final int WHEEL_INDEX2 = 1;
    protected static final int WHEEL_INDEX3 = 2;
    public TextView selectedNameText;
    public boolean isNewProfile = true;
    /**
     * Option lists for each wheel. The random button never picks index 0, which is the blank entry
     * prepareNameOptions puts first.
     */
    public String[] firstNameParts;
    public String[] secondNameParts;
    public String[] thirdNameParts;
    /**
     * Always three slots. A slot stays "" until chosen, and the new-profile check rejects any
     * blank slot.
     */
    public String[] selectedNameParts = {"", "", ""};
    public String selectedName = "";
    /**
     * Avatar id to save. A null value always fails the continue check; "" fails it only for new
     * profiles.
     */
    public String selectedAvatar = "";
    public TextStyles.TextStyle buttonStyle;
    public TextStyles.TextStyle titleStyle;
    public ImageView currentAvatarView;
    public RoundRectLayout currentAvatarLayout;
    public CodesButton continueButton;
    public CodesButton randomButton;
    public ImageLoader imageLoader = App.instance.services.imageLoader();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView avatarList;
    public AvatarAdapter avatarAdapter;
    public ProgressDialog progressDialog;

    /**
     * Implementers move the wheel for index to the entry in options equal to itemValue.
     */
    public abstract void selectWheelItem(int index, String itemValue, String[] options);

    public abstract void setWheelData(int index, String[] options);

    public abstract void setWheelIndex(int index, int location);

    public void setNamePart(int index, String part) {
        // Only the upper bound is checked, so indexes past the third slot are ignored.
        if (index < selectedNameParts.length) {
            selectedNameParts[index] = part;
            updateSelectedName();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //Nothing to do  now
    }

    public void loadAvatars() {
        Timber.w("requesting avatars, start %s", avatarAdapter.getAvatarCount());
        ApiClient provider = (ApiClient) App.instance.services.apiClient;
        // The start offset is the number of avatars already held, so clearing the list first
        // restarts paging at 0. AvatarResponseCallback appends the returned page.
        int start = avatarAdapter.getAvatarCount();
        RequestOptions options = provider.endpoints.find("profile_avatars");
        ApiRequest request = provider.client.createRequest(options);
        request.params.put("start", String.valueOf(start));
        UploadCallback callback = new UploadCallback<>(new AvatarResponseCallback(this));
        // The request is prepared for the profile_avatars endpoint before it is executed.
        provider.prepareRequest("profile_avatars", request);
        provider.client.execute(request, callback);
    }

    public final String[] prepareNameOptions(String[] options) {
        // One extra slot holds a blank first option.
        String[] destination = new String[options.length + 1];
        destination[0] = "";
        for (int i = 1; i <= options.length; i++) {
            String item = options[i - 1].trim();
            // Each option is trimmed and its first letter upper-cased in the default locale; the
            // rest is left unchanged.
            String preparedString = String.valueOf(item.charAt(0)).toUpperCase(Locale.getDefault()) + item.substring(1);
            destination[i] = preparedString;
        }

        // Sorting keeps "" first because it orders before any non-empty string: [" bob", "amy"]
        // becomes ["", "Amy", "Bob"]. selectWheelItem's binary search relies on this order.
        Arrays.sort(destination);
        return destination;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        Bundle args = getArguments();
        if (args != null) {
            // If arguments exist but lack param_is_new, getBoolean gives false and the profile is
            // treated as existing. Without any arguments the value stays true.
            isNewProfile = args.getBoolean("param_is_new");
        }

        // Styles are read here so that the views styled in onViewCreated find them already set.
        buttonStyle = App.instance.services.textStyles().buttonStyle();
        titleStyle = App.instance.services.textStyles().titleStyle();
    }

    public void updateSelectedName() {
        // Blank parts still get separators: {"Amy", "", "Bob"} becomes "Amy  Bob".
        selectedName = TextUtils.join(" ", selectedNameParts);
        selectedNameText.setText(selectedName);
    }

    public final void restoreSavedProfile() {
        Timber.d("refreshUi");
        // New profiles have nothing saved to restore.
        if (!isNewProfile) {
            UserProfile userProfile = SessionState.INSTANCE.d();
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getScreenName())) {
                selectedName = userProfile.getScreenName();

                // split the screen name into at most three trimmed parts, kept in the three name
                // slots (a shorter name leaves the last slots blank)
                String[] parts = (String[]) ((c2) ((c2) ((c2) ((c2) i_2.p0(selectedName.split(" ")))
                        .D((g_2<String, String>) String::trim))
                        .a(app.navigation.NonEmptyStringPredicate.INSTANCE))
                        .d(3L))
                        .F(StringArrayFactory.INSTANCE);
                selectedNameParts = new String[]{"", "", ""};
                System.arraycopy(parts, 0, selectedNameParts, 0, parts.length);

                // The three-part limit means this case is exactly three parts, and only then are
                // the wheels moved. Shorter names only update the label.
                if (parts.length > 2) {
                    selectWheelItem(WHEEL_INDEX1, selectedNameParts[WHEEL_INDEX1], firstNameParts);
                    selectWheelItem(WHEEL_INDEX2, selectedNameParts[WHEEL_INDEX2], secondNameParts);
                    selectWheelItem(WHEEL_INDEX3, selectedNameParts[WHEEL_INDEX3], thirdNameParts);
                }
                updateSelectedName();
            }
            Object value = getHostCallback().a;
            if (value != null) {
                RefreshConsumer.INSTANCE.accept(value);
            }
        }
    }

    /**
     * Called when the avatar list is pulled to refresh.
     */
    @Override
    public void onRefresh() {
        // Clearing first makes loadAvatars request from offset 0. The spinner stops at once rather
        // than when the page arrives.
        avatarAdapter.avatars.clear();
        loadAvatars();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // onCreate has already set isNewProfile, which picks the title here.
        title = getString(isNewProfile ? R.string.choose_profile : R.string.my_profile);
        setupToolBar(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (avatarList != null) {
            // The list's adapter is cleared before the view goes away; onViewCreated builds a
            // fresh adapter each time.
            avatarList.setAdapter(null);
        }
        super.onDestroyView();
    }

    public final void styleButton(CodesButton button) {
        // On phones the button fills the width; on tablets it keeps the layout's width.
        if (!App.instance.services.deviceInfo().isTablet()) {
            button.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        button.setTypeface(buttonStyle.typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonStyle.textSize);
        button.setTextColor(dividerSize);
        button.setMargins(marginTop, marginEnd, marginBottom, marginStart, LabelUtils.dpToPx(40.0F));
        ConfigurationLoader.bindDisplayValue(button);
        // Clicks go to onClick, which tells the two buttons apart by id.
        button.setOnClickListener(this);
    }

    public final void showProgress(int title) {
        // A fragment that is not attached has no context for the dialog or its strings, so nothing
        // is shown. One dialog is reused across calls, and each call sets its title.
        if (!isAdded()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(getString(R.string.account_request_description));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before the profile_names request is sent; ProfileFetchCallback
        // receives the NameOptionsResponse.
        showProgress(R.string.getting_profile_names);
        ApiClient provider = (ApiClient) App.instance.services.apiClient;
        RequestOptions options = provider.endpoints.find("profile_names");
        ApiRequest request = provider.client.createRequest(options);
        ResponseHandler callback = new ResponseHandler<>(NameOptionsResponse.class, new ProfileFetchCallback(this));
        provider.prepareRequest("profile_names", request);
        provider.client.execute(request, callback);
        // Existing profiles show Save and their saved avatar; new ones show Continue and a
        // placeholder image.
        if (!isNewProfile) {
            continueButton.setText(R.string.save);
            UserProfile userProfile = SessionState.INSTANCE.d();
            if (userProfile != null) {
                imageLoader.load(userProfile.getAvatar(), currentAvatarView, R.drawable.avatar_list_placeholder);
            }
        } else {
            continueButton.setText(R.string._continue);
            imageLoader.loadResource(R.drawable.profile_placeholder, currentAvatarView);
        }

        UserProfile userProfile = SessionState.INSTANCE.d();
        if (userProfile != null) {
            // Without a saved profile, selectedAvatar keeps its previous value, which starts as
            // "".
            selectedAvatar = userProfile.getAvatarId();
        }
        // This is the same reset as onRefresh, so every resume reloads the avatar grid from offset
        // 0.
        avatarAdapter.avatars.clear();
        loadAvatars();
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout progressLayout = view.findViewById(R.id.load_progres_layout);

        selectedNameText = view.findViewById(R.id.textAvatar);
        selectedNameText.setTypeface(titleStyle.typeface);
        selectedNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle.textSize);
        selectedNameText.setTextColor(dividerSize);

        // Prompt text shown until a name is chosen or restored.
        selectedNameText.setText(getString(R.string.profile_select, getString(R.string._continue)));
        currentAvatarView = view.findViewById(R.id.iv_current_avatar);
        currentAvatarLayout = view.findViewById(R.id.layout_current_avatar);
        AvatarStyleConsumer styleConsumer = new AvatarStyleConsumer(this);
        Object theme = themeConfig.a;
        // The current avatar frame is styled only when a theme value is present.
        if (theme != null) {
            styleConsumer.accept(theme);
        }

        randomButton = view.findViewById(R.id.btnRandom);
        styleButton(randomButton);

        refreshLayout = view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);

        avatarList = view.findViewById(R.id.rvAvatars);
        avatarList.setHasFixedSize(true);
        // the wheel pickers and the span lookup live in the wheel implementation
        WheelProfileFragment wheelFragment = (WheelProfileFragment) this;
        // The cast requires the runtime instance to be a WheelProfileFragment.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(wheelFragment.getContext(), AppUtils.gridColumns);
        // The span lookup gives the footer a full row of gridColumns.
        gridLayoutManager.setSpanSizeLookup(new AvatarSpanSizeLookup(wheelFragment));
        avatarList.setLayoutManager(gridLayoutManager);

        // This fragment is the adapter's select listener. loadListener stays null until the first
        // page response sets it.
        avatarAdapter = new AvatarAdapter(wheelFragment);
        avatarList.setAdapter(avatarAdapter);

        continueButton = view.findViewById(R.id.btnBottom);
        styleButton(continueButton);
        // Each wheel field is assigned and set up with empty data before the name options arrive.
        wheelFragment.configureWheel(wheelFragment.wheelFirst = view.findViewById(R.id.wheel_view1));
        wheelFragment.configureWheel(wheelFragment.wheelSecond = view.findViewById(R.id.wheel_view2));
        wheelFragment.configureWheel(wheelFragment.wheelThird = view.findViewById(R.id.wheel_view3));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean validProfile = true;
        if (id == R.id.btnBottom) {
            // For an existing profile only a null avatar fails; the name parts are not checked.
            if (selectedAvatar == null) {
                validProfile = false;
            } else {
                if (isNewProfile) {
                    // invalid when no avatar is chosen or any name part is still empty
                    if (selectedAvatar.equals("")
                            || (Boolean) ((c2) i_2.p0(selectedNameParts))
                            .p(new z0<>(q2.REFERENCE, y0.ANY, () -> new w0(y0.ANY, EmptyStringPredicate.INSTANCE)))) {
                        validProfile = false;
                    }
                }
            }

            if (validProfile) {
                if (isNewProfile) {
                    // Navigation needs the fragment manager, so a detached fragment stops here.
                    if (!isAdded()) return;
                    HashMap<String, String> initialData = new HashMap<>();
                    // The joined name is lower-cased before it goes to the register form, so "Amy
                    // Bob Cat" becomes "amy bob cat".
                    initialData.put("screenname", selectedName.toLowerCase(Locale.getDefault()));
                    initialData.put("avatar", selectedAvatar);

                    requireFragmentManager().beginTransaction()
                            .replace(R.id.rootLayout, AbstractFormFragment.newInstance("register", initialData, false))
                            .addToBackStack(null).commit();
                } else {
                    // The progress dialog is shown while the profile_update request runs;
                    // ProfileUpdateCallback receives the UserProfile response.
                    showProgress(R.string.updating_profile_names);
                    Timber.d("updateProfile");
                    ApiClient provider = (ApiClient) App.instance.services.apiClient;
                    String screenName = selectedName.toLowerCase(Locale.getDefault());
                    String avatar = selectedAvatar;
                    RequestOptions options = provider.endpoints.find("profile_update");
                    ApiRequest request = provider.client.createRequest(options);
                    request.params.put("avatar", String.valueOf(avatar));
                    request.params.put("screenname", String.valueOf(screenName));
                    ResponseHandler callback = new ResponseHandler<>(UserProfile.class, new ProfileUpdateCallback(this));
                    provider.prepareRequest("profile_update", request);
                    provider.client.execute(request, callback);
                    Objects.requireNonNull(App.instance.services.analytics());
                    Objects.requireNonNull(App.instance.services.analytics());
                    Objects.requireNonNull(App.instance.services.analytics());
                }
            } else {
                // Invalid input only shows an error, and nothing is sent.
                DialogUtils.showError(getContext(), R.string.data_error_title, R.string.profile_select_error);
            }
        } else if (id == R.id.btnRandom) {
            Random random = new Random();
            if (firstNameParts != null && firstNameParts.length > 1) {
                // Index 0 is skipped: with 5 options, nextInt(4) gives 0–3, and adding 1 gives
                // 1–4. A list with one entry or fewer leaves that slot unchanged.
                int index = random.nextInt(firstNameParts.length - 1) + 1;
                selectedNameParts[WHEEL_INDEX1] = firstNameParts[index];
                setWheelIndex(WHEEL_INDEX1, index);
            }

            if (secondNameParts != null && secondNameParts.length > 1) {
                int index = random.nextInt(secondNameParts.length - 1) + 1;
                selectedNameParts[WHEEL_INDEX2] = secondNameParts[index];
                setWheelIndex(WHEEL_INDEX2, index);
            }

            if (thirdNameParts != null && thirdNameParts.length > 1) {
                int index = random.nextInt(thirdNameParts.length - 1) + 1;
                selectedNameParts[WHEEL_INDEX3] = thirdNameParts[index];
                setWheelIndex(WHEEL_INDEX3, index);
            }
            // The label is refreshed once, after all three slots have changed.
            updateSelectedName();
        }
    }
}

/*
 * Builds the parental controls screen. Each switch is set from its stored preference and then
 * given a listener that writes any new state back. The volume views are looked up and handed to
 * the subclass through loadVolumePreferences. Labels get a text shadow and the app's default font.
 * onResume shows the radio label and switch only while AdCooldownPolicy reports loaded, and hides
 * them otherwise.
 */
package app.settings.parentcontrols;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.playback.AdCooldownPolicy;
import app.ui.featured.HeaderFragment;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.ViewUtils;

public abstract class ParentControlsBase extends HeaderFragment {

    public ToggleButton preschoolToggle;
    public ToggleButton radioToggle;
    public TextView radioLabel;
    public ToggleButton narrationToggle;
    public ToggleButton externalLinksToggle;

    // Music / Effects volumes.
    public SeekBar effectVolumeSeek;
    public TextView effectsVolumeText;
    public TextView musicVolumeText;
    public SeekBar musicVolumeSeek;


    /**
     * Adds a shadow and the default typeface. A null label, such as a view the layout does not
     * contain, is skipped.
     */
    public void applyTypeface(TextView label) {
        if (label != null) {
            ViewUtils.addTextShadow(label);

            label.setTypeface(App.instance.services.getTextStyles().getDefaultFont().typeface);
        }
    }


    // Zero Value ( 0 value for class )
    public static final int zeroValue = 0;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_controls, container, false);

        // Set title
        title = getString(R.string.parental_controls);

        // Create toolbar
        setupToolBar(view);


        // Parental controls title
        applyTypeface( (TextView) view.findViewById(R.id.text_parent_control) );

        // Parental controls narration subtitle
        applyTypeface((TextView) view.findViewById(R.id.disableNarration));


        // Preschool limit switch
        applyTypeface( (radioLabel = view.findViewById(R.id.text_parent_control_radio)) );
        preschoolToggle = view.findViewById(R.id.toggleButtonParentControl);
        // Only an exact "YES" checks the switch; a missing value or any other text leaves it off.
        preschoolToggle.setChecked("YES".equals(AppPrefs.getTgString("preschoolLock")));
        // The listener is attached after setChecked, so setting the initial state does not write
        // the preference back; the same order holds for every switch below.
        preschoolToggle.setOnCheckedChangeListener(PreschoolLockListener.INSTANCE);


        // Disable external links switch
        externalLinksToggle = view.findViewById(R.id.toggle_disable_external_links);
        applyTypeface( (TextView) view.findViewById(R.id.txt_disable_external_links));
        // Unlike the other switches, this state comes from AppPrefs.isExternalEnabled rather than
        // a direct "YES" comparison.
        externalLinksToggle.setChecked(AppPrefs.isExternalEnabled());
        externalLinksToggle.setOnCheckedChangeListener(ExternalLinksListener.INSTANCE);


        // Disable radio switch
        radioToggle = view.findViewById(R.id.toggleButtonParentControlRadio);
        // With no stored value this defaults to "YES", so the radio switch starts checked.
        radioToggle.setChecked("YES".equals(AppPrefs.getTgStringOrDefault("disabled_radio", "YES")));
        radioToggle.setOnCheckedChangeListener(RadioToggleListener.INSTANCE);


        // Narration limit switch
        narrationToggle = view.findViewById(R.id.toggleNarration);
        narrationToggle.setChecked("YES".equals(AppPrefs.getTgString("p_disable_narration")));
        // DisabledRadioListener writes this switch back under "p_disable_narration", the same key
        // read just above.
        narrationToggle.setOnCheckedChangeListener(DisabledRadioListener.INSTANCE);


        // Music / Effects volume controls
        effectVolumeSeek = view.findViewById(R.id.effect_volume_seek_bar);
        effectsVolumeText = view.findViewById(R.id.tvEffectsVolume);
        musicVolumeText = view.findViewById(R.id.tvMusicVolume);
        musicVolumeSeek = view.findViewById(R.id.music_volume_seek_bar);
        // All four volume views are assigned before this call because the subclass uses them.
        loadVolumePreferences();

        return view;
    }

    /**
     * Called from onCreateView once the volume views are assigned; implementations set progress
     * and attach listeners.
     */
    protected abstract void loadVolumePreferences();

    @Override
    public void onResume() {
        super.onResume();

        // radioLabel and radioToggle are assigned in onCreateView, which runs before onResume.
        if (!AdCooldownPolicy.INSTANCE.loaded) {
            radioLabel.setVisibility(View.GONE);
            radioToggle.setVisibility(View.GONE);
        } else {
            radioLabel.setVisibility(View.VISIBLE);
            radioToggle.setVisibility(View.VISIBLE);
        }

    }


}

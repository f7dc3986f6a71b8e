/*
 * Plays a video ad inside the ads fragment: it drives a pause checkbox, sizes the title bar and
 * pause button by the hosting PlaybackFragment's playback mode, and sets up an OMID measurement
 * session for the current VAST ad. Playback work goes to small consumers that receive the value in
 * getPlaybackOptional()'s a field, and each consumer is skipped when that value is null.
 * videoView, pauseButton and titleBar are assigned in j1. handleSelect, pausePlayback and
 * showPlayingAd dereference them without null checks. startOmsdkSession stores its session, event
 * and media objects on the shared VastCueManager instance, not on the fragment.
 */
package app.playback.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.config.VastCueManager;
import app.helpers.json.JsonArray;
import app.helpers.json.JsonObject;
import app.playback2.PlaybackFragment;
import app.startup.AppUtils;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.helpers.json.JSONException;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import e.i.b.b.q0.f_2;
import e.j.a.a.a.d.c_2;
import e.j.a.a.a.d.d_2;
import e.j.a.a.a.d.g_2;
import e.j.a.a.a.d.h_2;
import e.j.a.a.a.d.i_2;
import e.j.a.a.a.d.j_2;
import e.j.a.a.a.d.k_2;
import e.j.a.a.a.d.m.e_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import timber.log.Timber;

public class AdsVideoFragment extends BaseAdsFragment {
   public static final int DEFAULT_STATE = 0;
   /**
    * The checked state is the pause toggle. handleSelect flips it, pausePlayback only ever sets
    * it, and each change reaches the CheckedChangeHandler installed in j1.
    */
   public CheckBox pauseButton;
   /**
    * Resized to the mode-dependent title height in both j1 and updateAdViews.
    */
   public View titleBar;
   /**
    * Bound in j1 from R.id.adsVideoView. It is passed to the OMID session in startOmsdkSession and
    * made visible in showPlayingAd.
    */
   public f_2 videoView;

   public void onAdFinished() {
   }

   @Override
   public void b1() {
      // When the held value is non-null, it goes to the shared PlaybackReleaseConsumer before the
      // superclass b1 runs, so this class's work comes before the base class's.
      h.a.s playback = this.getPlaybackOptional();
      PlaybackReleaseConsumer consumer = PlaybackReleaseConsumer.INSTANCE;
      Object value = playback.a;
      if (value != null) {
         consumer.accept(value);
      }
      super.b1();
   }

   @Override
   public boolean handleSelect() {
      CheckBox button = this.pauseButton;
      // Toggling rather than setting lets the same select input both pause and resume. The
      // listener from j1 fires on each change, and the input is always reported as handled.
      button.setChecked(!button.isChecked());
      return true;
   }

   @Override
   public void pausePlayback() {
      // performClick toggles the checkbox, so this guard keeps an already paused ad from being
      // resumed; repeated calls leave it checked.
      if (!this.pauseButton.isChecked()) {
         this.pauseButton.performClick();
      }

   }

   @Override
   public void showIdleAd() {
      // Nothing happens while G is null. Otherwise the views are refreshed first, which may start
      // the service timer, and then the held playback value is handed to AdsVideoOpener.
      if (this.G != null) {
         this.updateAdViews();
         h.a.s playback = this.getPlaybackOptional();
         AdsVideoOpener opener = new AdsVideoOpener(this);
         Object value = playback.a;
         if (value != null) {
            opener.accept(value);
         }
      }

   }

   public void startOmsdkSession() {
      // Every overlay view except doneButton and pauseButton is registered with this purpose.
      g_2 purpose = g_2.OTHER;
      // Returns early with no manager, while playback is inactive, or when a session already
      // exists, so a repeated call never replaces a stored session.
      if (VastCueManager.getInstance() == null) {
         return;
      }
      if (!VastCueManager.getInstance().playbackActive) {
         return;
      }
      if (VastCueManager.getInstance().omidAdSession != null) {
         Timber.d("OMSDK - Session Already Exists");
         return;
      }
      VAST vast = VastCueManager.getInstance().getCurrentVAST();
      if (vast == null) {
         Timber.d("OMSDK - Invalid Current VAST");
         return;
      }
      // Stays empty unless the VAST extensions hold a usable Verification entry; an empty list
      // ends the method at the resource check below.
      JsonArray verifications = new JsonArray();
      String extensionsText = vast.mExtensions;
      if (extensionsText != null && extensionsText.length() > 0) {
         try {
            // mExtensions is parsed as a JSON array. A parse error is logged and the method
            // carries on with no verifications.
            JsonArray extensions = new JsonArray(vast.mExtensions);

            // Looks for an object whose type is AdVerifications (case-insensitive) and whose
            // AdVerifications.Verification is a non-empty array or a single object. A later match
            // overwrites an earlier one, and an empty array leaves the previous value in place.
            for (int i = 0; i < extensions.length(); ++i) {
               extensions.get(i);
               if (extensions.get(i) instanceof JsonObject) {
                  JsonObject extension = (JsonObject) extensions.get(i);
                  if (extension.has("type")) {
                     extension.get("type");
                     if (((String) extension.get("type")).equalsIgnoreCase("AdVerifications") && extension.has("AdVerifications")) {
                        extension.get("AdVerifications");
                        if (extension.get("AdVerifications") instanceof JsonObject && ((JsonObject) extension.get("AdVerifications")).has("Verification")) {
                           ((JsonObject) extension.get("AdVerifications")).get("Verification");
                           if (((JsonObject) extension.get("AdVerifications")).get("Verification") instanceof JsonArray && ((JsonArray) ((JsonObject) extension.get("AdVerifications")).get("Verification")).length() > 0) {
                              verifications = (JsonArray) ((JsonObject) extension.get("AdVerifications")).get("Verification");
                           } else if (((JsonObject) extension.get("AdVerifications")).get("Verification") instanceof JsonObject) {
                              // a single verification is wrapped into an array
                              JsonArray single = new JsonArray();
                              single.put(((JsonObject) extension.get("AdVerifications")).get("Verification"));
                              verifications = single;
                           }
                        }
                     }
                  }
               }
            }
         } catch (JSONException exception) {
            Timber.e("Error Parsing VAST Extensions JSON %s", exception.getMessage());
         }
      }

      StringBuilder builder = new StringBuilder();
      try {
         // The bundled omsdk-v1.js asset is read line by line and joined with no separator, since
         // readLine drops line endings.
         InputStream stream = this.k0().getAssets().open("omsdk-v1.js");
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            builder.append(line);
         }
         reader.close();
         String script = builder.toString();
         if (script == null || script.length() == 0) {
            Timber.d("OMSDK - Invalid OMID JS Service");
            return;
         }

         // One resource is built for each verification that has a string
         // JavaScriptResource.content URL; entries without one add nothing.
         ArrayList<k_2> resources = new ArrayList<>();
         for (int i = 0; i < verifications.length(); ++i) {
            String parameters = "";
            // Entries that are not a JsonObject are skipped.
            if (!(verifications.get(i) instanceof JsonObject)) {
               continue;
            }
            JsonObject verification = (JsonObject) verifications.get(i);
            // vendor and parameters default to empty strings when they are absent or are not
            // strings.
            String vendor;
            if (verification.has("vendor")) {
               verification.get("vendor");
               if (verification.get("vendor") instanceof String) {
                  vendor = (String) verification.get("vendor");
               } else {
                  vendor = "";
               }
            } else {
               vendor = "";
            }

            String resourceUrl;
            if (verification.has("JavaScriptResource")) {
               verification.get("JavaScriptResource");
               if (verification.get("JavaScriptResource") instanceof JsonObject && ((JsonObject) verification.get("JavaScriptResource")).has("content")) {
                  ((JsonObject) verification.get("JavaScriptResource")).get("content");
                  if (((JsonObject) verification.get("JavaScriptResource")).get("content") instanceof String) {
                     resourceUrl = (String) ((JsonObject) verification.get("JavaScriptResource")).get("content");
                  } else {
                     resourceUrl = null;
                  }
               } else {
                  resourceUrl = null;
               }
            } else {
               resourceUrl = null;
            }

            if (verification.has("VerificationParameters")) {
               verification.get("VerificationParameters");
               if (verification.get("VerificationParameters") instanceof String) {
                  parameters = (String) verification.get("VerificationParameters");
               }
            }

            k_2 resource;
            // When vendor and parameters are both non-empty, the three-argument k_2.a is used;
            // otherwise k_2.b gets only the URL. For example, vendor "v" with no parameters goes
            // to k_2.b. A malformed URL throws MalformedURLException, which is an IOException, so
            // the outer catch ends the whole setup.
            if (resourceUrl != null) {
               URL url = new URL(resourceUrl);
               if (vendor.length() > 0 && parameters.length() > 0) {
                  resource = k_2.a(vendor, url, parameters);
               } else {
                  resource = k_2.b(url);
               }
            } else {
               resource = null;
            }

            if (resource != null) {
               resources.add(resource);
            }
         }

         // With no resource, no session is created and the manager keeps a null session, so a
         // later call can try again.
         if (resources.size() == 0) {
            Timber.d("OMSDK - No Verification Resources");
            return;
         }

         VastCueManager.getInstance();
         App app = App.instance;
         // A partner built from a name and a version string is combined with the script text and
         // the resource list into the session context.
         j_2 partner = j_2.a("ExamplePartner", "14.270");
         try {
            d_2 sessionContext = d_2.a(partner, script, resources, null, "");
            try {
               // The configuration arguments are fixed: VIDEO, BEGIN_TO_RENDER, NATIVE twice and
               // false. An IllegalArgumentException or IllegalStateException from here on is
               // printed, and any manager fields already assigned stay set.
               c_2 configuration = c_2.a(e.j.a.a.a.d.f_2.VIDEO, h_2.BEGIN_TO_RENDER, i_2.NATIVE, i_2.NATIVE, false);
               VastCueManager.getInstance().omidAdSession = e.j.a.a.a.d.b.b(configuration, sessionContext);
               if (VastCueManager.getInstance().omidAdSession == null) {
                  Timber.d("OMSDK - Invalid Session");
               }
               if (this.videoView == null) {
                  Timber.d("OMSDK - Invalid Ad Player View");
               }

               // videoView goes to the session's c method first. The overlay views follow, each in
               // its own try, so one rejected view does not stop the rest.
               VastCueManager.getInstance().omidAdSession.c(this.videoView);
               if (this.titleView != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.titleView, purpose, "Ad Title");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               if (this.timeView != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.timeView, purpose, "Ad Countdown");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               if (this.learnMoreButton != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.learnMoreButton, purpose, "Ad Click Button");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               if (this.whyAdsButton != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.whyAdsButton, purpose, "Ad Upgrade Text");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               // doneButton is registered with CLOSE_AD and pauseButton with VIDEO_CONTROLS, not
               // with OTHER.
               if (this.doneButton != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.doneButton, g_2.CLOSE_AD, "Play Pause Ad Button");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               if (this.pauseButton != null) {
                  try {
                     VastCueManager.getInstance().omidAdSession.a(this.pauseButton, g_2.VIDEO_CONTROLS, "Close Ad Button");
                  } catch (IllegalArgumentException exception) {
                     exception.printStackTrace();
                  }
               }

               // The events object and the media session are both derived from the session and
               // stored on the manager. If either is null, the method returns before session.d()
               // runs and leaves the session stored.
               VastCueManager.getInstance().omidAdEvents = e.j.a.a.a.d.a.a(VastCueManager.getInstance().omidAdSession);
               if (VastCueManager.getInstance().omidAdEvents == null) {
                  Timber.d("OMSDK - Invalid Ad Events");
                  return;
               }

               VastCueManager.getInstance().omidMediaAdSession = e.j.a.a.a.d.m.b.b(VastCueManager.getInstance().omidAdSession);
               if (VastCueManager.getInstance().omidMediaAdSession == null) {
                  Timber.d("OMSDK - Invalid Media Events");
                  return;
               }

               // After d() runs on the session, the roll position taken from mPosition goes into
               // the properties passed to the events object, ahead of its b() call, which the log
               // records as the impression.
               VastCueManager.getInstance().omidAdSession.d();
               // mid_roll maps to MIDROLL, post_roll to POSTROLL, and any other value to PREROLL.
               e.j.a.a.a.d.m.d_2 position = e.j.a.a.a.d.m.d_2.PREROLL;
               if (vast.mPosition.equals("mid_roll")) {
                  position = e.j.a.a.a.d.m.d_2.MIDROLL;
               } else if (vast.mPosition.equals("post_roll")) {
                  position = e.j.a.a.a.d.m.d_2.POSTROLL;
               }

               Timber.d("OMSDK - Session Started with Position: %s", position.toString());
               e_2 properties = e_2.a(true, position);
               VastCueManager.getInstance().omidAdEvents.c(properties);
               VastCueManager.getInstance().omidAdEvents.b();
               Timber.d("OMSDK - Impression");

               // duration is either plain seconds or HH:MM:SS
               float duration = 30.0F;
               // "00:01:30" gives 1*60 + 0*3600 + 30 = 90, and "15" gives 15. "1:30" has only two
               // parts and "abc" is not numeric, so both keep the 30-second default. A non-numeric
               // part inside a three-part value counts as 0.
               String durationText = vast.mDuration;
               if (durationText != null) {
                  if (durationText.indexOf(":") > -1) {
                     String[] parts = vast.mDuration.split(":");
                     if (parts.length == 3) {
                        String hoursText = parts[0];
                        float hours = hoursText != null && AppUtils.isNumeric(hoursText) ? Float.valueOf(hoursText) : 0.0F;
                        String minutesText = parts[1];
                        float minutes = minutesText != null && AppUtils.isNumeric(minutesText) ? Float.valueOf(minutesText) : 0.0F;
                        String secondsText = parts[2];
                        float seconds = secondsText != null && AppUtils.isNumeric(secondsText) ? Float.valueOf(secondsText) : 0.0F;
                        duration = minutes * 60.0F + hours * 3600.0F + seconds;
                     }
                  } else if (AppUtils.isNumeric(vast.mDuration)) {
                     duration = Float.valueOf(vast.mDuration);
                  }
               }

               // Only a positive duration is passed to the media session, with 1.0 as the second
               // argument, so "0" skips this call; the FULLSCREEN call below runs either way.
               if (duration > 0.0F) {
                  VastCueManager.getInstance().omidMediaAdSession.d(duration, 1.0F);
                  Timber.d("OMSDK - Start with Duration: " + String.valueOf(duration));
               }

               VastCueManager.getInstance().omidMediaAdSession.c(e.j.a.a.a.d.m.c_2.FULLSCREEN);
               Timber.d("OMSDK - Fullscreen");
            } catch (IllegalArgumentException | IllegalStateException exception) {
               exception.printStackTrace();
            }
         } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
         }
      } catch (IOException exception) {
         Timber.d("OMSDK - Invalid OMSDK JS File");
      }
   }

   @Override
   public void j1(View view, Bundle bundle) {
      super.j1(view, bundle);
      // Binds the views that the rest of the class uses without null checks; the casts assume the
      // inflated layout holds these ids with these types.
      this.videoView = (f_2) view.findViewById(R.id.adsVideoView);
      this.pauseButton = (CheckBox) view.findViewById(R.id.btnPause);
      this.titleBar = view.findViewById(R.id.rlTitle);
      // The listener is installed here, so later toggles from handleSelect and pausePlayback reach
      // CheckedChangeHandler.
      this.pauseButton.setOnCheckedChangeListener(new CheckedChangeHandler(this));
      this.pauseButton.setVisibility(View.VISIBLE);
      ViewUtils.setRippleForeground(this.pauseButton);
      // Sizing applies only when a PlaybackFragment is held. Mode 0 uses the title_bar_height
      // dimension with 45dp buttons, mode 1 uses 30dp for both, and any other mode uses the
      // dimension with 60dp buttons.
      h.a.s fragmentOptional = this.adsFragmentOptional;
      if (fragmentOptional != null) {
         Object value = fragmentOptional.a;
         if (value != null) {
            int layoutMode = ((PlaybackFragment) value).playbackMode;
            int titleHeight;
            int buttonSize;
            if (layoutMode == 0) {
               titleHeight = this.w0().getDimensionPixelSize(R.dimen.title_bar_height);
               buttonSize = LabelUtils.dpToPx(45.0F);
            } else if (layoutMode == 1) {
               titleHeight = LabelUtils.dpToPx(30.0F);
               buttonSize = LabelUtils.dpToPx(30.0F);
            } else {
               titleHeight = this.w0().getDimensionPixelSize(R.dimen.title_bar_height);
               buttonSize = LabelUtils.dpToPx(60.0F);
            }
            View titleBar = this.titleBar;
            if (titleBar != null) {
               // The existing layout params object is changed in place; setting its fields does
               // not by itself request a new layout.
               titleBar.getLayoutParams().height = titleHeight;
            }
            CheckBox pauseButton = this.pauseButton;
            if (pauseButton != null) {
               pauseButton.getLayoutParams().width = buttonSize;
               this.pauseButton.getLayoutParams().height = buttonSize;
            }
         }
      }
   }

   @Override
   public void showPlayingAd() {
      h.a.s playback = this.getPlaybackOptional();
      // The held value is cast to VideoItem before the consumer gets it; the video view is shown
      // even when nothing is held.
      AdsPlayerViewConsumer consumer = new AdsPlayerViewConsumer(this);
      Object value = playback.a;
      if (value != null) {
         consumer.accept((e.e.s.media.VideoItem) value);
      }
      this.videoView.setVisibility(View.VISIBLE);
   }

   @Override
   public void updateAdViews() {
      super.updateAdViews();
      // Maps the held value through PlaybackFilter. A non-null result is the PlaybackServiceImpl
      // whose timer is started here, the same timer that ImpressionConsumer stops.
      Object service = this.getPlaybackOptional().a(PlaybackFilter.INSTANCE).a;
      if (service != null) {
         ((PlaybackServiceImpl) service).startTimer();
      }
      h.a.s fragmentOptional = this.adsFragmentOptional;
      if (fragmentOptional != null) {
         Object value = fragmentOptional.a;
         if (value != null) {
            // Uses the same mode-based sizing as j1, so a change to the PlaybackFragment's mode is
            // applied on each refresh.
            int layoutMode = ((PlaybackFragment) value).playbackMode;
            int titleHeight;
            int buttonSize;
            if (layoutMode == 0) {
               titleHeight = this.w0().getDimensionPixelSize(R.dimen.title_bar_height);
               buttonSize = LabelUtils.dpToPx(45.0F);
            } else if (layoutMode == 1) {
               titleHeight = LabelUtils.dpToPx(30.0F);
               buttonSize = LabelUtils.dpToPx(30.0F);
            } else {
               titleHeight = this.w0().getDimensionPixelSize(R.dimen.title_bar_height);
               buttonSize = LabelUtils.dpToPx(60.0F);
            }
            View titleBar = this.titleBar;
            if (titleBar != null) {
               titleBar.getLayoutParams().height = titleHeight;
            }
            CheckBox pauseButton = this.pauseButton;
            if (pauseButton != null) {
               pauseButton.getLayoutParams().width = buttonSize;
               this.pauseButton.getLayoutParams().height = buttonSize;
            }
         }
      }
   }

   @Override
   public View S0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // attachToRoot is false, so the container only supplies layout params and the caller adds
      // the view.
      return inflater.inflate(R.layout.fragment_ads_video, group, false);
   }
}

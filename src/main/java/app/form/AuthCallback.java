/*
 * Handles the server reply to a login or registration form submitted from AbstractFormFragment. On
 * success it hides progress and passes the entered credentials with the returned UserProfile on in
 * a LoginEvent. It then creates the shared AuthSession on the ServiceLocator if none exists yet,
 * refreshes it, dismisses the keyboard and menu, and posts a ResetSectionsEvent. A
 * DataRequestException from getData marks failure. Its message is mapped to a localized string and
 * shown in an alert, unless the fragment is no longer attached.
 */
package app.form;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.analytics.SdkInitLogger;
import app.core.auth.AuthSession;
import app.config2.DialogUtils;
import app.core.events.LoginEvent;
import com.prinorix.event.ResetSectionsEvent;
import app.services.ServiceLocator;
import app.content.model.UserProfile;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.analytics.AnalyticsTracker;

import java.util.Objects;

import timber.log.Timber;

public final class AuthCallback implements PlaylistCallback {

    public final AbstractFormFragment fragment;

    public AuthCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PlaylistResponse result) {
        // Progress is hidden before the try so the spinner goes away on both the success and the
        // error path.
        fragment.hideProgress();

        try {
            // getData throws DataRequestException when the request failed, which sends control
            // straight to the catch block. A null profile still goes on to the event and the
            // session refresh.
            UserProfile response = (UserProfile) result.getData();

            // Log the login / register event.
            Timber.d("login / register success");


            Objects.requireNonNull(App.instance.serviceLocator.getAnalytics());

            if (response != null) {
                if ("register".equalsIgnoreCase(fragment.formName)) {
                    Objects.requireNonNull(App.instance.serviceLocator.getSdkInitLogger());
                }

                SdkInitLogger sdkInitLogger = App.instance.serviceLocator.getSdkInitLogger();
                response.getId();
                Objects.requireNonNull(sdkInitLogger);
            }

            n.c.a.c_2.b().g(new LoginEvent(fragment.usernameValue, fragment.passwordValue, response));

            ServiceLocator serviceLocator = App.instance.serviceLocator;
            // The session is created lazily, once per ServiceLocator, and the same instance is
            // refreshed by every later login.
            if (serviceLocator.authSession == null) {
                Objects.requireNonNull(serviceLocator.appContext);
                serviceLocator.authSession = new AuthSession();
            }
            ((AuthSession) serviceLocator.authSession).refresh();

            fragment.hideKeyboard();
            fragment.closeMenu();
            n.c.a.c_2.b().g(new ResetSectionsEvent());

        } catch (DataRequestException e) {
            String error = e.getMessage();
            Timber.w("login error: %s", error);

            // Returning here avoids calling getString or opening a dialog on a fragment that is
            // detached from its activity.
            if (fragment.getActivity() == null || !fragment.isAdded()) {
                return;
            }

            String errorMessage;

            // Matching is exact on the server's message text. Any other text, for example "invalid
            // username/password." in lower case, falls to the generic request_failed string.
            switch (error) {
                case "Invalid username/password.":
                    errorMessage = fragment.getString(R.string.login_invalid_description);
                    break;
                case "Max devices activated.":
                    errorMessage = fragment.getString(R.string.login_max_devices_description);
                    break;
                case "Email exists":
                    errorMessage = fragment.getString(R.string.register_email_exists);
                    break;
                case "Username is taken":
                    errorMessage = fragment.getString(R.string.register_username_taken);
                    break;
                default:
                    errorMessage = fragment.getString(R.string.request_failed);
            }

            AnalyticsTracker analytics = App.instance.serviceLocator.getAnalytics();
            new h.a.l_2.g_2<>("Error", errorMessage);
            Objects.requireNonNull(analytics);


            DialogUtils.showAlert(fragment.getActivity(), R.string.whoops, errorMessage);


        }
    }
}

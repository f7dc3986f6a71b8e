/*
 * Receives a UserProfile and requests that user's "user_stats" section from the API. The parsed
 * Section is delivered to a UserStatsCallback bound to the given StatsFragment. The request is
 * built from the "get_section" endpoint options and given the user id and section id as
 * parameters. It is then prepared under the same endpoint name and executed with a Section
 * response handler.
 */
package app.profile;

import com.prinorix.app.App;

import app.network.ApiClient;
import app.network.ApiProvider;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.config2.RequestOptions;
import app.config2.Section;
import app.content.model.ContentItem;
import app.content.model.UserProfile;

import h.a.i0.d_2;

public final class UserStatsConsumer implements d_2 {
    public final StatsFragment fragment;

    public UserStatsConsumer(StatsFragment statsFragment) {
        this.fragment = statsFragment;
    }

    @Override
    public final void accept(Object obj) {
        StatsFragment statsFragment = this.fragment;
        // The incoming object must be a UserProfile; any other type fails the cast.
        ContentItem user = (UserProfile) obj;
        ApiProvider apiClient = App.instance.services.apiClient;
        String userId = user.getResolvedId();
        UserStatsCallback callback = new UserStatsCallback(statsFragment);
        ApiClient provider = (ApiClient) apiClient;

        // Request the user stats section
        RequestOptions options = provider.endpoints.find("get_section");
        ApiRequest request = provider.client.createRequest(options);
        // String.valueOf turns a null id into the text "null" rather than throwing.
        request.params.put("id", String.valueOf(userId));
        request.params.put("section_id", "user_stats");
        ResponseHandler listCallback = new ResponseHandler<>(Section.class, callback);
        // Prepared under the same "get_section" key the options came from, after all parameters
        // are filled.
        provider.prepareRequest("get_section", request);
        provider.client.execute(request, listCallback);
    }
}

/*
 * Handles the item fetch that resolveDeepLink starts. Any item mapped from the response by
 * PostItemMapper is handed to Navigator.handleItem. The finally block dispatches the callback even
 * after a DataRequestException or ClassCastException, or when nothing maps, so the configuration
 * event is always passed on. Any other exception still runs that dispatch first and then
 * propagates. The callback must be an ItemCallback.
 */
package app.config;

import com.prinorix.network.exception.DataRequestException;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import com.prinorix.config.navigation.Navigator;
import app.content.model.ContentItem;
import timber.log.Timber;

public final class PlaybackResponseHandler implements EventListener {

        public final ConfigurationLoader.Callback callback;

        public PlaybackResponseHandler(ConfigurationLoader.Callback callback){
            this.callback = callback;
        }

        @Override
        public final void onResponse(ApiResponse aResult) {
            try {
                PostResponse item = (PostResponse) aResult.getData();
                Object result = h.a.s.g(item.getItems())
                        .e(PostItemMapper.INSTANCE)
                        .a;

                if (result != null) {
                    Navigator.handleItem((ContentItem) result);
                }

            } catch (DataRequestException | ClassCastException ex) {
                Timber.e(ex);
            }  finally {
                ((ItemCallback) callback).dispatch();
            }
        }
    }

package app.network;

/**
 * The app's API as the services hold it; ApiClient is the implementation.
 */
public interface ApiProvider {

    /**
     * Receives the text of a plain URL fetch (ApiClient.fetch) on the main thread, with the
     * request code the caller gave.
     */
    interface ResponseListener2 {
        void onSuccess(int requestCode, String body);

        void onError(int requestCode, String message, String body);

        /**
         * False for a listener whose caller blocks the main thread until the text arrives: it is
         * then called on the loader's worker thread instead.
         */
        default boolean onMainThread() {
            return true;
        }
    }
}

package app.navigation;

/**
 * What the rows of the downloads list call back into: the downloads screen they belong to, which
 * reloads its list when a download is started or removed.
 */
public class DownloadActions {

    public DownloadsFragment fragment;

    public DownloadActions() {
    }

    public DownloadActions(DownloadsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Builds the app's services once at start-up and stores them in the App's ServiceLocator. A static
 * flag makes any later call only log and return. The order matters. One DatabaseHelper feeds both
 * the downloads manager and the object storage. The content loader is started before the ApiClient
 * that receives it is built. The session is read only after the ApiClient's default item is wired.
 * Both "initialized" flags are set only after the storage root is chosen.
 */
package app.startup;

import android.os.Environment;

import com.prinorix.app.App;
import com.prinorix.bookengine.BookManager;
import com.prinorix.storage.DatabaseHelper;
import com.prinorix.storage.DownloadsManagerImpl;
import com.prinorix.storage.LocalContentManagerImpl;
import com.prinorix.storage.ObjectStorage;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.giant.babyeinstein.R;

import app.analytics.CoppaAnalyticsCallback;
import app.tracking.Analytics;
import app.config2.ConfigSnapshot;
import app.config2.ContentConfig;
import app.network.ApiClient;
import app.network.ConnectionMonitor;
import app.data.ContentLoader;
import app.data.items.Item;
import app.data.items.ItemRepository;
import app.data.items.defaults.DefaultItem;
import app.data.storage.MediaStoreMonitor;
import app.media.audio.AudioManagerImpl;
import app.services.ServiceLocator;
import storage.util.StoragePaths;

import h.a.j0.c2;
import h.a.j0.o2;
import h.a.s;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;

public class AppInitializer {
	/**
	 * Static, so a second AppInitializer instance also sees the app as already initialized.
	 */
	public static final AtomicBoolean initialized = new AtomicBoolean();
	public final App app;
	public final ServiceLocator appComponents;

	public AppInitializer(App app) {
		this.app = app;
		this.appComponents = app.components;
	}

	public void initialize() {
		if (initialized.get()) {
			Timber.i("prevented attempt to initialize the app more than one time");
		} else {
			DIALService.registerApp(this.app.getString(R.string.connect_sdk_app_name));
			DiscoveryManager.init(this.app);
			DatabaseHelper helper = new DatabaseHelper(this.app);
			this.app.components.downloadsManager = new DownloadsManagerImpl(this.app, helper);
			ObjectStorage storage = new ObjectStorage(helper);
			this.appComponents.localContentManager = new LocalContentManagerImpl(storage);
			// All four of these services share one LocalContentManagerImpl instance, so state
			// stored through one is seen through the others.
			this.appComponents.userData = this.appComponents.playlistManager = this.appComponents.favorites
					= this.appComponents.playlists = this.appComponents.localContentManager;
			this.appComponents.register(new AudioManagerImpl());
			this.appComponents.register(Analytics.getInstance());
			MediaStoreMonitor monitor = new MediaStoreMonitor(this.app);
			// Registers the monitor's own receiver on its context with the shared static filter.
			monitor.context.registerReceiver(monitor.receiver, MediaStoreMonitor.intentFilter);
			this.appComponents.mediaStore = monitor;
			ConfigSnapshot config = App.instance.components.getConfigProvider().getCurrent();
			ContentConfig contentConfig = config.getContentConfig();
			// The configuration is read again here only to get the feed item limit that
			// ContentLoader is built with.
			int itemLimit = (Integer) s.g(App.instance.components.getConfigProvider().getCurrent().getFeedConfig().getItemLimit()).i(0);
			this.appComponents.contentLoader = new ContentLoader(this.app, contentConfig, itemLimit);
			// The loader is started before it is handed to ApiClient on the next line.
			this.appComponents.contentLoader.start();
			ApiClient apiClient = new ApiClient(this.appComponents.contentLoader, new ItemRepository(config.getFeedConfig().getItems()), App.instance.components.getDeviceInfo());
			o2 items = e.p.a.a.i_2.p0(new Item[]{new DefaultItem()});
			// ItemConsumer.accept appends each Item it receives to apiClient.items; here it is
			// handed the one-element DefaultItem source.
			ItemConsumer consumer = new ItemConsumer(apiClient);
			((c2.e_2) items).b(consumer);
			this.appComponents.apiClient = apiClient;
			this.appComponents.session = apiClient.currentSession();
			ConnectionMonitor connectionMonitor = new ConnectionMonitor(this.app);
			// One ConnectionMonitor fills both the connectivity slot and the connectionMonitor
			// slot.
			this.appComponents.connectivity = connectionMonitor;
			this.appComponents.connectionMonitor = connectionMonitor;
			BookManager.init(this.app, "com.example.app");
			// Throws ClassCastException if the analytics service is not a CoppaAnalyticsCallback,
			// and fails on null in the next line.
			CoppaAnalyticsCallback analyticsCallback = (CoppaAnalyticsCallback) App.instance.components.getAnalytics();
			Objects.requireNonNull(analyticsCallback);
			// Building the app module is its set-up: it logs that it is initialized.
			App.instance.components.getAppModule();
			// rootPath stays null if neither the external nor the internal files directory is
			// available.
			StoragePaths.rootPath = null;
			String externalStorageState = Environment.getExternalStorageState();
			// Passing null asks for the app-specific top-level external files directory.
			File externalFilesDir = this.app.getExternalFilesDir((String) null);
			// Prefer mounted external storage, fall back to internal files dir
			if ("mounted".equals(externalStorageState) && externalFilesDir != null) {
				StoragePaths.rootPath = externalFilesDir.getAbsolutePath();
			} else if (this.app.getFilesDir() != null) {
				StoragePaths.rootPath = this.app.getFilesDir().getAbsolutePath();
			}
			// Set only after every step above has finished, so an exception part way through
			// leaves both flags false.
			initialized.set(true);
			App.instance.initialized.set(true);
		}
	}
}

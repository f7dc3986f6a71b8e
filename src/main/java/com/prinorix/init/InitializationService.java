package com.prinorix.init;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.startup2.StartupTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A bound service that builds the app's services off the main thread. The splash screen binds to
 * it, hands itself in as the callback, and is told when the work is done.
 */
public class InitializationService extends Service {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The party waiting for the initialization; StartupTask tells it through its own class.
     */
    public interface Callback {
    }

    public class LocalBinder extends Binder {
        public InitializationService getService() {
            return InitializationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void initialize(Callback callback) {
        executor.execute(new StartupTask(this, callback));
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}

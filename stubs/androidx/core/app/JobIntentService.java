// Stands in for androidx.core.app.JobIntentService (core, an AAR): enqueueWork creates the service
// class given, attaches it to the application context and runs onHandleWork on a background thread,
// one piece of work after another, then destroys it.
package androidx.core.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "JobIntentService");
        thread.setDaemon(true);
        return thread;
    });

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        if (work == null) throw new IllegalArgumentException("work must not be null");
        final JobIntentService service;
        try {
            service = (JobIntentService) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create " + cls, e);
        }
        Context base = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        service.attachBaseContext(base);
        service.onCreate();
        WORKER.execute(() -> {
            try {
                service.onHandleWork(work);
            } finally {
                service.onDestroy();
            }
        });
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

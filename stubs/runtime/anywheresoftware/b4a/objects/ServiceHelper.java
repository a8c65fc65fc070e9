// Stand-in for the B4A runtime's service helper: service modules wait until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare: this runtime never puts a service in the foreground. */
    public static void init() {
    }

    @SuppressWarnings("deprecation")
    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // The foreground flag and baClass are ignored, and the service is always started with
            // startService, whereas B4A can start it as a foreground service.
            context.startService(intent);
        }

        /** True when the service may raise service_create now: it is the starter, or the starter has been created (else it is started). */
        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            if (isStarter || starterCreated)
                return true;
            try {
                ba.context.startService(new Intent(ba.context, Class.forName(ba.context.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        /** Runs the start now when the starter has been created; false when it must wait. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable runnable) {
            waiting.add(runnable);
        }

        /** Ends the wait for the starter: what waited for it runs now, on the main looper. */
        public static void removeWaitForLayout() {
            starterCreated = true;
            Handler handler = new Handler(Looper.getMainLooper());
            for (Runnable runnable : waiting)
                handler.post(runnable);
            waiting.clear();
        }

        /** The intent that started the service, unwrapped when a receiver passed it on. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper wrapper = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            wrapper.setObject(inner != null ? inner : intent);
            return wrapper;
        }
    }
}

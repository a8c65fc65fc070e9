/*
 * An Android service that sets up the process when it is created. On the first create it makes the
 * process BA, runs every module's process globals through main, and loads its own sub table. On
 * every create it records itself as the service, raises service_create when the starter helper
 * allows it, then releases the services waiting on it. _service_create points _sharedfolder at the
 * app's internal files folder.
 */
package valvinix.tarighi.valvinix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Service module that runs before the other services: it sets the shared folder where
 * imagedownloader saves images.
 */
public class starter extends Service {
    public static String _sharedfolder = "";
    static starter mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first create in a process builds the BA and runs the globals; later creates
        // reuse them.
        if (processBA == null) {
            processBA = new BA(this, null, null, "valvinix.tarighi.valvinix", "valvinix.tarighi.valvinix.starter");
            try {
                // main is found by name through the package, and its flag makes the globals run
                // only once.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // The services that waited for the starter go on now.
        ServiceHelper.StarterHelper.removeWaitForLayout();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    public static String _process_globals() throws Exception {
        _sharedfolder = "";
        return "";
    }

    public static String _service_create() throws Exception {
        // Set on create; before that it holds the empty text from _process_globals.
        _sharedfolder = File.getDirInternal();
        return "";
    }
}

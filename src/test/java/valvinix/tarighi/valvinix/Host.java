/*
 * Test helper that runs under Robolectric. start brings up the store server once per JVM and
 * resets the library's static state, so each test begins like a new process. settle drives the
 * main looper and any started services until the app has been quiet for 500 ms. named and texts
 * walk a view tree to find views by layout name and read their visible text.
 */
package valvinix.tarighi.valvinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import store.StoreServer;

/** Plays the host's part for the tests: the store stand-in, the looper, the services that were started, and a fresh process per test. */
public final class Host {
    public static final String API_KEY = "valvinix-store-key";
    private static StoreServer server;
    /**
     * One controller per service class, so a service is created once per test and later starts
     * only deliver startCommand.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** The store stand-in where the data file's UrlMain points (started once), and a fresh process. */
    public static StoreServer start() throws Exception {
        // The server lives across all tests in the JVM; only the process state below is reset each
        // time.
        if (server == null) {
            String url = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File("src/main/assets/data.json").toPath()), "UTF-8")).getJSONObject("setting").getString("UrlMain");
            // The port is the text after the first colon of the data file's UrlMain, and
            // Integer.parseInt throws unless that text is only digits.
            server = new StoreServer(API_KEY).start(Integer.parseInt(url.substring(url.indexOf(':') + 1)));
            server.trustInThisJvm(new File("target"));
        }
        // The fields below are the statics the runtime keeps between processes, so clearing them
        // makes the starter, services and activities start as if for the first time.
        services.clear();
        set(main.class, "processGlobalsDone", false);
        set(httputils2service.class, "processBA", null);
        set(httputils2service.class, "firstTime", true);
        set(imagedownloader.class, "processBA", null);
        set(starter.class, "processBA", null);
        set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
        ((java.util.Collection<?>) get(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "waiting")).clear();
        ((Map<?, ?>) get(anywheresoftware.b4a.BA.class, "waitingCalls")).clear();
        ((java.util.Collection<?>) get(anywheresoftware.b4a.B4AActivity.class, "created")).clear();
        // processGlobalsDone was cleared above, so this runs every module's globals again.
        main.initializeProcessGlobals();
        return server;
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        // Private fields are opened by reflection, and get and set pass null as the instance
        // because every field used here is static.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Class<?> cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    /** Runs the main looper, creating and starting the services that were started, until nothing has happened for a while. */
    public static void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        // Gives up after 20 seconds even if work keeps arriving.
        long end = quietSince + 20000;
        // Ends after 500 ms with no pending looper work, no newly started service and no running
        // HTTP call.
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                // The first start of a class builds and creates the service, and every start then
                // delivers onStartCommand.
                ServiceController<? extends Service> controller = services.get(cls);
                if (controller == null)
                    services.put(cls, controller = Robolectric.buildService(cls, intent).create());
                controller.startCommand(0, 0);
                busy = true;
            }
            // An OkHttp call that is still running counts as busy, since its result has not yet
            // been handled.
            if (httputils2service._hc != null && httputils2service._hc.IsInitialized() && httputils2service._hc.getObject().dispatcher().runningCallsCount() > 0)
                busy = true;
            if (busy)
                quietSince = System.currentTimeMillis();
            // A short pause lets background HTTP threads make progress between passes.
            Thread.sleep(10);
        }
    }

    /** The views under the view whose tag (their name in the layout) is the given name, in order. */
    public static ArrayList<View> named(View view, String name) {
        ArrayList<View> views = new ArrayList<>();
        // Depth-first and pre-order, so a matching parent comes before its matching children.
        if (name.equals(view.getTag()))
            views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                views.addAll(named(((ViewGroup) view).getChildAt(i), name));
        return views;
    }

    /** The texts of the visible text views under the view, in order. */
    public static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}

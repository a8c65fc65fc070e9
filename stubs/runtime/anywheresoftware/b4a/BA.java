// Stand-in for the B4A runtime's BA: a module's subs table, its events, Wait For and delayed calls, on Android's main looper.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Calls made to a module before it runs, by module class name; they run once it is resumed. */
    private static final HashMap<String, ArrayList<Runnable>> waitingCalls = new HashMap<>();
    public HashMap<String, Method> htSubs;
    public Service service;
    public final Context context;
    public final Object target;
    public final String className;
    private final ArrayList<Object[]> waitFors = new ArrayList<>();
    private Exception lastException;
    private boolean paused;

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, SERVICE, RECEIVER }
    }

    /** A class instance's BA: shares its parent's context. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** A receiver module's BA. */
    public BA(Context context, Object unused1, Object unused2, SharedProcessBA.ModuleType type, String className) {
        this(context, className);
    }

    /** An activity or service module's BA. */
    public BA(Context context, Object unused1, Object unused2, String packageName, String className) {
        this(context, className);
    }

    private BA(Context context, String className) {
        this.context = context;
        this.target = null;
        this.className = className;
        this.paused = true;
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes a sub waiting for this event from this sender, or else calls the event's sub; a missing sub is skipped. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // allowDuringPause is ignored here, so events still reach a paused activity, unlike B4A,
        // which drops an event raised while the activity is paused unless allowDuringPause is
        // true.
        event = event.toLowerCase(Locale.ROOT);
        senderHolder.set(sender);
        try {
            for (Iterator<Object[]> it = waitFors.iterator(); it.hasNext(); ) {
                Object[] w = it.next();
                if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
                    it.remove();
                    ((ResumableSub) w[1]).resume(this, params);
                    return null;
                }
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Raises an event from another thread: it runs on the main looper. */
    public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, false, params);
            }
        });
    }

    public void waitFor(String event, ResumableSub rs, Object sender) {
        waitFors.add(new Object[] {event.toLowerCase(Locale.ROOT), rs, sender});
    }

    /**
     * Calls a sub of a class instance or module later, on the main looper, with this BA's target as
     * the sender. A module that isn't running is started first and gets the call once it resumes.
     */
    public void callSubDelayed(final Object component, final String sub, final Object... args) {
        final Object sender = target;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BA ba = component instanceof B4AClass ? ((B4AClass) component).getBA() : moduleBA((Class<?>) component);
                if (ba == null || ba.paused) {
                    Class<?> module = component instanceof Class ? (Class<?>) component : component.getClass();
                    ArrayList<Runnable> calls = waitingCalls.get(module.getName());
                    if (calls == null)
                        waitingCalls.put(module.getName(), calls = new ArrayList<>());
                    calls.add(this);
                    // Only services and receivers are started here; an activity that is not
                    // running is never started and its calls keep waiting, unlike B4A, where
                    // CallSubDelayed starts the target activity.
                    if (ba == null && calls.size() == 1)
                        startModule(module);
                    return;
                }
                ba.raiseEvent2(sender, true, sub, false, args);
            }
        });
    }

    private static BA moduleBA(Class<?> module) {
        try {
            return (BA) module.getField("processBA").get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void startModule(Class<?> module) {
        Intent intent = new Intent(applicationContext, module);
        if (Service.class.isAssignableFrom(module))
            applicationContext.startService(intent);
        else if (BroadcastReceiver.class.isAssignableFrom(module))
            applicationContext.sendBroadcast(intent);
    }

    /** A module that resumes gets the calls that waited for it. */
    public void setActivityPaused(boolean paused) {
        this.paused = paused;
        ArrayList<Runnable> calls = paused ? null : waitingCalls.remove(className);
        if (calls != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            for (Runnable call : calls)
                handler.post(call);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** The index of the first value equal to the tested one, or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        String s = ObjectToString(test);
        for (int i = 0; i < values.length; i++) {
            if (s.equals(ObjectToString(values[i])))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }
}

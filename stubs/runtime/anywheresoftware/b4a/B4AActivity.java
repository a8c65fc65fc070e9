// Stand-in for the B4A runtime's activity plumbing: an activity module's BA and root panel, and its create, resume and pause events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.HashSet;

public class B4AActivity extends Activity {
    private static final HashSet<String> created = new HashSet<>();
    public BA activityBA;
    public PanelWrapper _activity;

    /** Raises Activity_Create (firstTime), true the first time this activity is created in the process. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBA = new BA(this, null, null, getPackageName(), getClass().getName());
        try {
            Class.forName(getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        activityBA.loadHtSubs(getClass());
        _activity = new PanelWrapper();
        _activity.Initialize(activityBA, "activity");
        setContentView(_activity.getObject());
        activityBA.raiseEvent(null, "activity_create", created.add(getClass().getName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityBA.setActivityPaused(false);
        activityBA.raiseEvent(null, "activity_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityBA.setActivityPaused(true);
        activityBA.raiseEvent(null, "activity_pause", isFinishing());
    }
}

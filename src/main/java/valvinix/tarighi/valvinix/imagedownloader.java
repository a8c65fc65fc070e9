/*
 * Fills ImageViews with images fetched by URL, reusing copies saved on disk. _download records
 * each view-to-URL pair in _tasks and loads the image from starter._sharedfolder when a file named
 * by the URL's last path segment exists; otherwise it starts an httpjob named after the URL.
 * _jobdone handles a finished job: it matches waiting _tasks entries by that name, sets the bitmap
 * or the bundled logo, and saves successful images as JPEG under the same file name, so a later
 * _download for that URL reads from disk. The remaining methods form the Android Service
 * lifecycle, whose service_create event initializes the shared maps.
 */
package valvinix.tarighi.valvinix;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class imagedownloader extends Service {
    /**
     * Bitmap from the most recent successful job; it is shared by all jobs and read right after
     * _jobdone sets it.
     */
    public static CanvasWrapper.BitmapWrapper _bmp;
    public static Map _cache;
    public static Map _ongoingtasks;
    /**
     * Pending targets: each key is an ImageView and its value is a URL; one URL can be awaited by
     * several views.
     */
    public static Map _tasks;
    static imagedownloader mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public act_home _act_home = null;
    public service_conection _service_conection = null;
    public mcode _mcode = null;
    public act_selectshobe _act_selectshobe = null;
    public act_qavanin _act_qavanin = null;
    public act_camera _act_camera = null;
    public act_dastebandi _act_dastebandi = null;
    public act_imageslideshow _act_imageslideshow = null;
    public act_listkaladefault _act_listkaladefault = null;
    public act_listkalamahboob _act_listkalamahboob = null;
    public act_listkalamontakhab _act_listkalamontakhab = null;
    public act_listkalastakhfifdar _act_listkalastakhfifdar = null;
    public act_mysefaresh _act_mysefaresh = null;
    public act_newaddress _act_newaddress = null;
    public act_notif _act_notif = null;
    public act_regcode _act_regcode = null;
    public act_regmobile _act_regmobile = null;
    public act_regusername _act_regusername = null;
    public act_reptakhfifat _act_reptakhfifat = null;
    public act_rizfactorshow _act_rizfactorshow = null;
    public act_sabadkharid _act_sabadkharid = null;
    public act_sabtfaktor _act_sabtfaktor = null;
    public act_search _act_search = null;
    public act_selpayment _act_selpayment = null;
    public act_showkala _act_showkala = null;
    public act_showmaindastebandi _act_showmaindastebandi = null;
    public act_tamas _act_tamas = null;
    public act_ticket_image _act_ticket_image = null;
    public act_ticketlist _act_ticketlist = null;
    public act_ticketsend _act_ticketsend = null;
    public dbutils _dbutils = null;
    public firebasemessaging _firebasemessaging = null;
    public mycode _mycode = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return imagedownloader.class;
    }

    /**
     * _targets maps ImageView to URL. Every entry is recorded in _tasks until its download is done;
     * one whose image comes from disk is taken out at once. The first exception ends the loop for all
     * remaining entries and is only logged.
     */
    public static String _download(Map _targets) throws Exception {
        int _ub = 0;
        int _i = 0;
        String _url = "";
        String _filename = "";
        httpjob _job = null;
        try {
            // An empty map gives _ub = -1, so the loop body never runs.
            _ub = _targets.getSize() - 1;
            for (_i = 0; _i <= _ub; _i++) {
                // Recorded before the disk check, so that the download's _jobdone can find this
                // view by its URL.
                _tasks.Put(_targets.GetKeyAt(_i), _targets.GetValueAt(_i));
                _url = BA.ObjectToString(_targets.GetValueAt(_i));
                // Example: a URL ending in "img/a.jpg" gives the file name "a.jpg".
                _filename = _getfilename(_url);
                // Images already saved in the shared folder are loaded from disk instead of downloaded.
                if (File.Exists(starter._sharedfolder, _filename)) {
                    _tasks.Remove(_targets.GetKeyAt(_i));
                    ImageViewWrapper _target = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), _targets.GetKeyAt(_i));
                    // LoadBitmapSample decodes the file scaled down toward 300 x 300 dip instead
                    // of at full size.
                    _target.setBitmap(Common.LoadBitmapSample(starter._sharedfolder, _filename, Common.DipToCurrent(300), Common.DipToCurrent(300)).getObject());
                } else {
                    _job = new httpjob();
                    // The URL becomes the job name, and _jobdone matches _tasks values against it,
                    // so the name must stay exactly the URL.
                    _job._initialize(processBA, _url, imagedownloader.getObject());
                    // Each target without a file on disk starts its own job, even when another
                    // view is already waiting for the same URL.
                    _job._download(_url);
                }
            }
        } catch (Exception e24) {
            processBA.setLastException(e24);
            Common.LogImpl("547841301", DateTime.Date(DateTime.getNow()) + "=خطا دانلود دو 2", 0);
        }
        return "";
    }

    public static byte[] _getbytefrombitmap(CanvasWrapper.BitmapWrapper _inputbmp, int _qualitypercent) throws Exception {
        File.OutputStreamWrapper _out = null;
        byte[] _b = null;
        _out = new File.OutputStreamWrapper();
        // Starts a growable in-memory buffer of 1 byte, which expands as the JPEG is written.
        _out.InitializeToBytesArray(1);
        // Compresses as JPEG at the given quality, from 0 to 100; _jobdone passes 90 through
        // _writebitmap2file.
        _inputbmp.WriteToStream(_out.getObject(), _qualitypercent, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        _b = _out.ToBytesArray();
        _out.Close();
        return _b;
    }

    public static String _getfilename(String _fullpath) throws Exception {
        // lastIndexOf gives -1 when there is no slash, so the +1 returns the whole string; a
        // trailing slash gives an empty name.
        return _fullpath.substring(_fullpath.lastIndexOf("/") + 1);
    }

    /**
     * Every _tasks entry whose URL equals the job name gets the bitmap, or the logo when the download
     * failed or its image can't be decoded. Matching entries are removed once served.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        int _i = 0;
        String _name = "";
        // The job's name is dropped from _ongoingtasks whatever the outcome.
        _ongoingtasks.Remove(_job._jobname);
        if (_job._success) {
            try {
                // A body that can't be decoded becomes a failure here, so its targets get the logo
                // just like a failed download.
                _bmp = _job._getbitmap();
            } catch (Exception e6) {
                processBA.setLastException(e6);
                Common.LogImpl("547906822", DateTime.Date(DateTime.getNow()) + "=خطا در دانلود سه", 0);
                _job._success = Common.False;
            }
        }
        if (_job._success) {
            if (_tasks.IsInitialized()) {
                int _ub = _tasks.getSize() - 1;
                // Walks from the end so that removing entry i leaves the indexes still to visit
                // unchanged; with [v1→u, v2→w, v3→u] and job u, indexes 2 and then 0 are removed,
                // leaving v2→w.
                for (_i = _ub; _i >= 0; _i--) {
                    if (BA.ObjectToString(_tasks.GetValueAt(_i)).equals(_job._jobname)) {
                        try {
                            // Keys that are not ImageViews get no bitmap, but they are still
                            // removed below.
                            if (_tasks.GetKeyAt(_i) instanceof ImageView) {
                                ImageViewWrapper _target = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), _tasks.GetKeyAt(_i));
                                _target.setBitmap(_bmp.getObject());
                            }
                            try {
                                _name = _getfilename(_job._jobname);
                                // The file is written once per matching target, at JPEG quality
                                // 90, under the URL's last path segment.
                                _writebitmap2file(_bmp, 90, _name);
                            } catch (Exception e20) {
                                processBA.setLastException(e20);
                                Common.LogImpl("547906840", DateTime.Date(DateTime.getNow()) + "=error گرفتن نام فایل تصویری", 0);
                            }
                        } catch (Exception e25) {
                            processBA.setLastException(e25);
                            Common.LogImpl("547906843", DateTime.Date(DateTime.getNow()) + "=errorدانلود عکس", 0);
                        }
                        // The entry is removed whether or not the steps above threw.
                        _tasks.Remove(_tasks.GetKeyAt(_i));
                    }
                }
            }
        } else {
            // On failure every target waiting for this url shows the bundled logo.
            for (_i = _tasks.getSize() - 1; _i >= 0; _i--) {
            // Only ImageView keys are served and removed here; other keys waiting for this URL
            // stay in _tasks.
            if (BA.ObjectToString(_tasks.GetValueAt(_i)).equals(_job._jobname) && _tasks.GetKeyAt(_i) instanceof ImageView) {
                ImageViewWrapper _target = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), _tasks.GetKeyAt(_i));
                // Logo.png is read from the app's assets again for each failed target.
                _target.setBitmap(Common.LoadBitmap(File.getDirAssets(), "Logo.png").getObject());
                _tasks.Remove(_tasks.GetKeyAt(_i));
            }
            }
        }
        // The job is released on both paths, after all of its targets are handled.
        _job._release();
        return "";
    }

    public static String _process_globals() throws Exception {
        // Only creates the objects; _service_create initializes the maps.
        _cache = new Map();
        _tasks = new Map();
        _ongoingtasks = new Map();
        _bmp = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    public static String _service_create() throws Exception {
        _tasks.Initialize();
        _cache.Initialize();
        _ongoingtasks.Initialize();
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // Each start calls StopAutomaticForeground on the service helper.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _writebitmap2file(CanvasWrapper.BitmapWrapper _sourcebmp, int _quality, String _filename) throws Exception {
        File.OutputStreamWrapper _out = null;
        byte[] _imgbytes = null;
        try {
            _out = new File.OutputStreamWrapper();
            // Append is false, so an existing file with the same name is overwritten.
            _out = File.OpenOutput(starter._sharedfolder, _filename, Common.False);
            _imgbytes = _getbytefrombitmap(_sourcebmp, _quality);
            _out.WriteBytes(_imgbytes, 0, _imgbytes.length);
        } catch (Exception e10) {
            processBA.setLastException(e10);
            Common.LogImpl("548037894", DateTime.Date(DateTime.getNow()) + "=WriteBitmap2File", 0);
        }
        // The stream is closed even when writing failed; one that never opened has nothing to close.
        // The failure was already logged.
        if (_out.IsInitialized()) {
            _out.Close();
        }
        return "";
    }

    public static class imagedownloader_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards the broadcast to the service, passing the received intent as the
            // b4a_internal_intent extra when there is one.
            BA.LogInfo("** Receiver (imagedownloader) OnReceive **");
            Intent in = new Intent(context, imagedownloader.class);
            if (intent != null) {
                in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA and the process globals are set up once per process; a recreated service reuses
        // them.
        if (processBA == null) {
            if (BA.isShellModeRuntimeCheck(processBA = new BA(this, null, null, "valvinix.tarighi.valvinix", "valvinix.tarighi.valvinix.imagedownloader"))) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflection on main's initializeProcessGlobals runs before any event is raised; a
                // failure ends creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // processBA.service points at the live instance until onDestroy clears it.
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.tarighi.valvinix.imagedownloader", processBA, _service, Common.Density);
        }
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // it is raised later from the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (imagedownloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Old-style start calls take the same path as onStartCommand.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If the starter service is not ready yet, creation and start wait for it.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
            // The queued runnable raises service_create before service_start, then removes its
            // wait entry.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (imagedownloader) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means Android does not restart the service on its own after killing it.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (imagedownloader) Start **");
        // Looks up service_start among the subs registered by loadHtSubs; when no such sub exists,
        // nothing is raised.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is wrapped only when the sub takes a parameter, as _service_start does.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (imagedownloader) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared and the
        // BA is marked paused.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}

/*
 * Runs HTTP requests for httpjob objects and routes each result back to the job that asked for it.
 * _submitjob gives each job a rising task id, stores it in _taskidtojob and hands its request to
 * the shared OkHttp client _hc. The client's hc events then arrive either at _hc_responsesuccess,
 * which streams the body into a temp file named after the id, or at _hc_responseerror. Both paths
 * end in _completejob, which drops the map entry and calls the job's _complete. _service_create
 * chooses the temp folder and readies the client and the map; it runs on the first broadcast, or
 * on demand from _submitjob.
 */
package valvinix.tarighi.valvinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;

public class httputils2service extends BroadcastReceiver {
    /**
     * Shared client for all jobs; its events use the prefix "hc", set in _service_create, which is
     * why the response handlers are named hc_ResponseSuccess and hc_ResponseError.
     */
    public static OkHttpClientWrapper _hc;
    /**
     * Last task id handed out; ids start at 1 and each submit adds one.
     */
    public static int _taskcounter;
    /**
     * Maps a task id to its pending httpjob; an entry lives from submit until _completejob removes
     * it, so a missing id means that id was already finished or never submitted.
     */
    public static Map _taskidtojob;
    /**
     * Folder holding one response file per task id; set in _service_create.
     */
    public static String _tempfolder = "";
    /**
     * Static, so only the first broadcast in the process passes true to receiver_receive.
     */
    private static boolean firstTime = true;
    static httputils2service mostCurrent;
    public static BA processBA;
    private ReceiverHelper _receiver;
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
    public imagedownloader _imagedownloader = null;
    public mycode _mycode = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // The process-wide BA is built only once; later broadcasts reuse it and only create a new
        // helper and raise the event.
        if (processBA == null) {
            if (BA.isShellModeRuntimeCheck(processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "valvinix.tarighi.valvinix.httputils2service"))) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflection on the package's main class runs its initializeProcessGlobals before
                // any handler here is raised; any failure stops the receiver with a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs so that raiseEvent can find receiver_receive by name.
            processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.tarighi.valvinix.httputils2service", processBA, _receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // The flag is passed before it is cleared, so _receiver_receive calls _service_create only
        // on the first broadcast.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
    }

    public static String _completejob(int _taskid, boolean _success, String _errmsg) throws Exception {
        httpjob _job = null;
        _job = (httpjob) (_taskidtojob.Get(_taskid));
        // A null lookup means the id was already removed by an earlier completion, or was never
        // submitted; the call is logged and ignored.
        if (_job == null) {
            Common.LogImpl("554132742", "HttpUtils2Service: job completed multiple times - " + BA.NumberToString(_taskid), 0);
            return "";
        }
        // Removed before _complete runs, so any later callback for the same id takes the null
        // branch above.
        _taskidtojob.Remove(_taskid);
        _job._success = _success;
        _job._errormessage = _errmsg;
        _job._complete(_taskid);
        return "";
    }

    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode, int _taskid) throws Exception {
        httpjob _job = null;
        Common.LogImpl("554067202", "ResponseError. Reason: " + Common.SmartStringFormatter("", _reason) + ", Response: " + Common.SmartStringFormatter("", _response.getErrorResponse()), 0);
        _response.Release();
        _job = (httpjob) (_taskidtojob.Get(_taskid));
        if (_job == null) {
            Common.LogImpl("554067207", "HttpUtils2Service (hc_ResponseError): job completed multiple times - " + BA.NumberToString(_taskid), 0);
            return "";
        }
        _job._response = _response;
        // A non-empty error body from the server wins over the client's reason; with a reason of
        // "Not Found" and an empty body, the reason becomes the job's error message.
        if (Common.Not(_response.getErrorResponse().equals(""))) {
            _completejob(_taskid, Common.False, _response.getErrorResponse());
        } else {
            _completejob(_taskid, Common.False, _reason);
        }
        return "";
    }

    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
        httpjob _job = null;
        File.OutputStreamWrapper _out = null;
        _job = (httpjob) (_taskidtojob.Get(_taskid));
        if (_job == null) {
            Common.LogImpl("553936131", "HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - " + BA.NumberToString(_taskid), 0);
            return "";
        }
        _job._response = _response;
        // The response body is streamed into a temp file named after the task id.
        _out = File.OpenOutput(_tempfolder, BA.NumberToString(_taskid), Common.False);
        // Copies the body asynchronously into _out, with True asking that the file be closed when
        // the copy ends; the "response" prefix sends the end of the copy to _response_streamfinish
        // with the same task id.
        _response.GetAsynchronously(processBA, "response", _out.getObject(), Common.True, _taskid);
        return "";
    }

    /**
     * Only creates the objects; the map is initialized in _service_create, and _submitjob checks
     * that through _taskidtojob.IsInitialized.
     */
    public static String _process_globals() throws Exception {
        _hc = new OkHttpClientWrapper();
        _taskidtojob = new Map();
        _tempfolder = "";
        _taskcounter = 0;
        return "";
    }

    public static String _receiver_receive(boolean _firsttime, IntentWrapper _intent) throws Exception {
        if (_firsttime) {
            _service_create();
        }
        return "";
    }

    public static String _response_streamfinish(boolean _success, int _taskid) throws Exception {
        if (_success) {
            _completejob(_taskid, _success, "");
        } else {
            // On a failed copy, the error message comes from the last exception recorded in
            // processBA.
            _completejob(_taskid, _success, Common.LastException(processBA).getMessage());
        }
        return "";
    }

    public static String _service_create() throws Exception {
        _tempfolder = File.getDirInternalCache();
        // Checks that the cache folder is writable, otherwise falls back to the internal folder.
        try {
            File.WriteString(_tempfolder, "~test.test", "test");
            File.Delete(_tempfolder, "~test.test");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("553608455", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.LogImpl("553608456", "Switching to File.DirInternal", 0);
            _tempfolder = File.getDirInternal();
        }
        // The guard keeps a second call, such as the first broadcast followed by the lazy call
        // from _submitjob, from initializing the client twice.
        if (!_hc.IsInitialized()) {
            _hc.Initialize("hc");
        }
        _taskidtojob.Initialize();
        return "";
    }

    public static String _submitjob(httpjob _job) throws Exception {
        int _taskid = 0;
        // Submitting before any broadcast still works, because the setup runs here on demand.
        if (_taskidtojob.IsInitialized() == Common.False) {
            _service_create();
        }
        // Example: with _taskcounter at 4, this job gets id 5, and a successful body is written to
        // file "5" in _tempfolder.
        _taskcounter = _taskcounter + 1;
        _taskid = _taskcounter;
        _taskidtojob.Put(_taskid, _job);
        // Credentials are sent only when both username and password are non-empty; if either is
        // empty, the request goes through plain Execute.
        if ((_job._username.equals("") == false) && (_job._password.equals("") == false)) {
            _hc.ExecuteCredentials(processBA, _job._getrequest(), _taskid, _job._username, _job._password);
        } else {
            _hc.Execute(processBA, _job._getrequest(), _taskid);
        }
        return "";
    }

    /**
     * Does nothing; pending jobs and temp files are left as they are.
     */
    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
}

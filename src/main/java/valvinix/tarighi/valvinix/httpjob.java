/*
 * Wraps one HTTP request and its result for a caller module. The caller runs _initialize, then
 * _download or _postmultipart, which build the request and queue it to httputils2service. When
 * _complete is called with a task id, JobDone is queued on the target. The target can then read
 * the saved body with _getstring or _getbitmap and delete it with _release.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * One HTTP request. It is submitted through httputils2service, which streams the body into its
 * temp folder under the job's task id; completion reaches the target's JobDone sub.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every job: the first instance loads the reflective sub table and later instances
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        // This job's BA is created only once, so a second _initialize keeps the same one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals, which resets every field, so _initialize clears any earlier request
        // and result. No other method can run before it, because _req is created there.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _username = "";
    public String _password = "";
    public String _errormessage = "";
    public Object _target = null;
    public int _taskid = 0;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    public OkHttpClientWrapper.OkHttpResponse _response = null;

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _username = "";
        _password = "";
        _errormessage = "";
        _target = null;
        _taskid = 0;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _response = null;
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    /** Posts the map's entries as the fields of a multipart form. */
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        String _boundary = "---------------------------1461124740692";
        String _eol = "\r\n";
        File.OutputStreamWrapper _stream = new File.OutputStreamWrapper();
        // The body is built in memory and grows as each part is written.
        _stream.InitializeToBytesArray(0);
        // Each entry becomes one part. For the map {a=1}, the bytes are the boundary line, a
        // Content-Disposition line naming a, a blank line, then 1 and a line end. An uninitialized
        // map leaves only the closing boundary.
        if (_namevalues.IsInitialized()) {
            for (int _i = 0; _i < _namevalues.getSize(); _i++) {
                String _s = "--" + _boundary + _eol + "Content-Disposition: form-data; name=\"" + BA.ObjectToString(_namevalues.GetKeyAt(_i)) + "\"" + _eol + _eol + BA.ObjectToString(_namevalues.GetValueAt(_i)) + _eol;
                byte[] _b = _s.getBytes("UTF8");
                _stream.WriteBytes(_b, 0, _b.length);
            }
        }
        // The closing boundary ends in two extra dashes, which mark the end of the form.
        byte[] _end = ("--" + _boundary + "--" + _eol).getBytes("UTF8");
        _stream.WriteBytes(_end, 0, _end.length);
        _req.InitializePost2(_link, _stream.ToBytesArray());
        // The header must carry the same boundary as the body, or the parts cannot be split.
        _req.SetContentType("multipart/form-data; boundary=" + _boundary);
        // CallSubDelayed2 queues the call, so the job is submitted only after the current code
        // returns.
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public String _download(String _link) throws Exception {
        _req.InitializeGet(_link);
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        // The body's file name is the task id, so before _complete this reads the file named 0.
        return File.ReadString(httputils2service._tempfolder, BA.NumberToString(_taskid));
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        return Common.LoadBitmap(httputils2service._tempfolder, BA.NumberToString(_taskid));
    }

    /** Deletes the body saved for this job. */
    public String _release() throws Exception {
        File.Delete(httputils2service._tempfolder, BA.NumberToString(_taskid));
        return "";
    }

    /**
     * Records the id the body is saved under, then queues JobDone on the target with this job, so
     * the target reads the result only after this call returns.
     */
    public String _complete(int _id) throws Exception {
        _taskid = _id;
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    /**
     * Sets the sender for subs that read it, and reports that no sub is handled here by name.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}

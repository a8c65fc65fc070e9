// Stand-in for the B4A HTTP library: requests on okhttp3's client, with its events raised on the main looper.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private String eventName;

    /** Events: (prefix)_ResponseSuccess (response, taskId) and (prefix)_ResponseError (response, reason, statusCode, taskId). */
    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(Locale.ROOT);
        setObject(new OkHttpClient());
    }

    public boolean Execute(BA ba, OkHttpRequest request, int taskId) {
        return send(ba, request.build(), taskId);
    }

    /**
     * Basic credentials are sent with the first request here. The B4A library also answers Digest
     * challenges with them, which this stub never does.
     */
    public boolean ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String userName, String password) {
        return send(ba, request.build().newBuilder().header("Authorization", Credentials.basic(userName, password)).build(), taskId);
    }

    private boolean send(final BA ba, Request request, final int taskId) {
        final OkHttpClientWrapper sender = this;
        getObject().newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                ba.setLastException(e);
                ba.raiseEventFromDifferentThread(sender, eventName + "_responseerror", new OkHttpResponse(null, ""), e.toString(), -1, taskId);
            }

            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ba.raiseEventFromDifferentThread(sender, eventName + "_responsesuccess", new OkHttpResponse(response, ""), taskId);
                } else {
                    String body = response.body().string();
                    ba.raiseEventFromDifferentThread(sender, eventName + "_responseerror", new OkHttpResponse(response, body), response.message(), response.code(), taskId);
                }
            }
        });
        return true;
    }

    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private byte[] data;
        private String contentType = "application/octet-stream";

        public void InitializeGet(String url) {
            setObject(new Request.Builder().url(url));
        }

        public void InitializePost2(String url, byte[] data) {
            setObject(new Request.Builder().url(url));
            this.data = data;
        }

        public void SetHeader(String name, String value) {
            getObject().header(name, value);
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        Request build() {
            if (data != null)
                getObject().post(RequestBody.create(data, MediaType.get(contentType)));
            return getObject().build();
        }
    }

    public static class OkHttpResponse extends AbsObjectWrapper<Response> {
        private final String errorResponse;

        public OkHttpResponse(Response response, String errorResponse) {
            setObject(response);
            this.errorResponse = errorResponse;
        }

        /** The body of a response that failed; "" otherwise. */
        public String getErrorResponse() {
            return errorResponse;
        }

        public void Release() {
            if (getObject() != null)
                getObject().close();
        }

        /** Streams the body into the output on another thread, then raises (event)_StreamFinish (success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream output, final boolean closeWhenDone, final int taskId) {
            final String event = eventName.toLowerCase(Locale.ROOT) + "_streamfinish";
            final OkHttpResponse sender = this;
            new Thread(new Runnable() {
                public void run() {
                    boolean success = true;
                    try (InputStream in = getObject().body().byteStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; )
                            output.write(buffer, 0, n);
                        if (closeWhenDone)
                            output.close();
                    } catch (IOException e) {
                        ba.setLastException(e);
                        success = false;
                    }
                    ba.raiseEventFromDifferentThread(sender, event, success, taskId);
                }
            }).start();
        }
    }
}

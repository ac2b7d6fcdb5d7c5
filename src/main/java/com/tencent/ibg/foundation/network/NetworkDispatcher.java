/*
 * Dispatches HTTP requests through one shared instance whose userAgent, appVersion, enabled and
 * timeout fields are read by every request thread. send binds a Handler to the caller's looper,
 * checks enabled, and then runs execute on a new thread. execute configures the connection, writes
 * a form or multipart body for POST, reads the status, and posts the outcome back through
 * deliverData or deliverFailure. Failures carry 1 for a general I/O error or disabled network, 2
 * for a timeout, 3 for a connection or host failure, and otherwise the HTTP status.
 */
package com.tencent.ibg.foundation.network;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ibg.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Sends each request over HttpURLConnection on a thread of its own, and passes the outcome to the
 * request's callback on the looper of the thread that called send (the main looper when that
 * thread has none). Only HTTP 200 counts as success; its body is not read otherwise.
 */
public class NetworkDispatcher {

    private static final String TAG = "NetworkDispatcher";

    /**
     * Shared by every getInstance caller, so settings made through it apply to all later sends.
     */
    protected static NetworkDispatcher instance = null;

    protected String userAgent = null;
    /**
     * Used only when userAgent is set; on its own it adds nothing to the request.
     */
    protected String appVersion = null;
    // AppConfig turns it on when it loads; until then every request fails with error 1.
    protected Boolean enabled = Boolean.FALSE;

    // The connect and read timeouts are both 20 seconds.
    protected int timeout = 20000;

    public static NetworkDispatcher getInstance() {
        if (instance == null) {
            instance = new NetworkDispatcher();
        }
        return instance;
    }

    /**
     * Package-private, so code outside this package gets an instance only through getInstance.
     */
    NetworkDispatcher() {
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Sent at the end of the user agent, as "<user agent>/<version>".
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Because send tests Boolean.TRUE.equals, passing null disables the network just like FALSE.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void send(final NetworkRequest request) {
        // The handler is created on the calling thread before any branch, so even the
        // disabled-network failure is posted and never calls back from inside send.
        final Handler handler = createHandler();
        if (!Boolean.TRUE.equals(enabled)) {
            Logger.warn(TAG, "network disabled, url:" + request.url);
            deliverFailure(handler, request, 1);
            return;
        }
        // Each request gets its own unpooled thread named after TAG.
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(request, handler);
            }
        }, TAG).start();
    }

    protected Handler createHandler() {
        Looper looper = Looper.myLooper();
        // A thread without a looper, such as a plain worker thread, gets its callbacks on the main
        // thread.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new Handler(looper);
    }

    /**
     * Runs on the request's own thread.
     */
    protected void execute(NetworkRequest request, Handler handler) {
        HttpURLConnection connection = null;
        try {
            Logger.debug(TAG, "url:" + request.url);
            // A malformed URL throws MalformedURLException, an IOException, and so reports error
            // 1.
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Timeouts are read at execute time, so changing the field affects only requests that
            // have not started yet.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (userAgent != null) {
                // Example: user agent "ua" with version "1.2" gives the header "ua/1.2".
                connection.setRequestProperty("User-Agent", appVersion != null ? userAgent + "/" + appVersion : userAgent);
            }
            if (!request.cookies.isEmpty()) {
                connection.setRequestProperty("Cookie", cookieHeader(request.cookies));
            }

            // Any other method sends no body and never calls setRequestMethod, so
            // HttpURLConnection uses its default, GET.
            if ("POST".equalsIgnoreCase(request.method)) {
                byte[] body;
                // Once any part exists, the params travel as multipart text parts instead of being
                // form-encoded.
                if (request.parts.isEmpty()) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = formBody(request.params).getBytes("UTF-8");
                } else {
                    // The boundary comes from the clock at send time.
                    String boundary = "----NetworkDispatcher" + System.currentTimeMillis();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipartBody(request, boundary);
                }
                // The body is fully built in memory first, so its exact length can be fixed here,
                // which must happen before getOutputStream.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }

            // For a request without a body, this call is what actually sends it.
            int statusCode = connection.getResponseCode();
            // Only 200 counts as success, so another 2xx such as 204 reaches onRequestFailed with
            // 204.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                deliverData(handler, request, ByteBuffer.wrap(readAll(connection.getInputStream())));
            } else {
                deliverFailure(handler, request, statusCode);
            }
        } catch (SocketTimeoutException e) {
            Logger.warn(TAG, "timeout, url:" + request.url);
            deliverFailure(handler, request, 2);
        } catch (ConnectException e) {
            Logger.warn(TAG, "connect failed, url:" + request.url);
            deliverFailure(handler, request, 3);
        } catch (UnknownHostException e) {
            // An unresolvable host is reported like a refused connection, with error 3.
            Logger.warn(TAG, "unknown host, url:" + request.url);
            deliverFailure(handler, request, 3);
        } catch (IOException e) {
            // Anything else, including a multipart file that cannot be opened, becomes error 1.
            Logger.warn(TAG, e.toString() + ", url:" + request.url);
            deliverFailure(handler, request, 1);
        } finally {
            // connection stays null when building the URL or opening the connection failed, so the
            // check avoids a NullPointerException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Example: cookies a→1 then b→2 give "a=1; b=2" in the map's iteration order; names and values
     * are not encoded.
     */
    protected static String cookieHeader(Map<String, String> cookies) {
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return header.toString();
    }

    protected static String formBody(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Null params give an empty body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // URLEncoder turns a space into '+', so {q: "a b", n: "1"} becomes "q=a+b&n=1".
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return body.toString();
    }

    /**
     * The params come first as text parts, then the binary and file parts in the order added.
     */
    protected static byte[] multipartBody(NetworkRequest request, String boundary) throws IOException {
        // The whole body, including any file contents, is held in memory before it is sent.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (request.params != null) {
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                body.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                body.write(entry.getValue().getBytes("UTF-8"));
                body.write("\r\n".getBytes("UTF-8"));
            }
        }
        for (NetworkRequest.Part part : request.parts) {
            byte[] data;
            // When a part has both a buffer and a filePath, the buffer wins.
            if (part.buffer != null) {
                // Read from a duplicate so the caller's buffer position is left alone.
                ByteBuffer buffer = part.buffer.duplicate();
                data = new byte[buffer.remaining()];
                buffer.get(data);
            } else {
                // The file is read in full here; readAll closes the stream.
                data = readAll(new FileInputStream(part.filePath));
            }
            body.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.name + "\""
                    + (part.fileName != null ? "; filename=\"" + part.fileName + "\"" : "") + "\r\n"
                    + "Content-Type: " + (part.contentType != null ? part.contentType : "application/octet-stream")
                    + "\r\n\r\n").getBytes("UTF-8"));
            body.write(data);
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter has "--" on both sides of the boundary.
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return body.toByteArray();
    }

    protected static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            // The stream is read in 8192-byte chunks until read returns -1.
            while ((count = in.read(chunk)) != -1) {
                out.write(chunk, 0, count);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }

    protected void deliverData(Handler handler, final NetworkRequest request, final ByteBuffer data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is checked on the looper thread, so a request with no callback
                // simply drops its outcome.
                if (request.callback != null) {
                    request.callback.onRequestFinished(request, data);
                }
            }
        });
    }

    protected void deliverFailure(Handler handler, final NetworkRequest request, final int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same delivery path as deliverData, carrying the numeric error instead of data.
                if (request.callback != null) {
                    request.callback.onRequestFailed(request, error);
                }
            }
        });
    }
}

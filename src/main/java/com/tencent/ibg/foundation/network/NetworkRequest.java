package com.tencent.ibg.foundation.network;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request for NetworkDispatcher. For GET the query is already in the url and params are
 * not sent; POST sends params form-encoded in UTF-8, or as multipart/form-data once a binary or
 * file part has been added. Callers find a request again by its identity.
 */
public class NetworkRequest {

    /**
     * Key of the image that ImageManager downloads with this request.
     */
    public String cacheKey;

    protected String url;
    // "GET" or "POST"
    protected String method;
    protected Map<String, String> params;
    protected NetworkCallback callback;

    // name -> value, sent in the order added
    protected Map<String, String> cookies = new LinkedHashMap<String, String>();
    protected List<Part> parts = new ArrayList<Part>();

    public NetworkRequest(String url, String method, Map<String, String> params, NetworkCallback callback) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Takes the value first, then the name. A repeated name replaces the earlier value.
     */
    public void addCookie(String value, String name) {
        cookies.put(name, value);
    }

    /**
     * Sends the remaining bytes of buffer as the part named name.
     */
    public void addBinaryData(ByteBuffer buffer, String fileName, String contentType, String name) {
        Part part = new Part();
        part.buffer = buffer;
        part.fileName = fileName;
        part.contentType = contentType;
        part.name = name;
        parts.add(part);
    }

    /**
     * The file is read when the request is sent.
     */
    public void addFileData(String filePath, String fileName, String contentType, String name) {
        Part part = new Part();
        part.filePath = filePath;
        part.fileName = fileName;
        part.contentType = contentType;
        part.name = name;
        parts.add(part);
    }

    /**
     * A multipart part: either buffer or filePath is set.
     */
    protected static class Part {
        ByteBuffer buffer;
        String filePath;
        String fileName;
        String contentType;
        String name;
    }
}

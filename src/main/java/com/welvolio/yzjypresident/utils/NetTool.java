/*
 * Sends one blocking JSON POST and returns the response body as UTF-8 text. A non-blank
 * yzjy.server system property redirects the request to another base address. Connect and read each
 * time out after 10 seconds. Any I/O or HTTP error response reaches the caller as an exception, so
 * this must not run on the main thread.
 */
package com.welvolio.yzjypresident.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求：以JSON提交参数，返回响应文本
 */
public class NetTool {
    /** 系统属性 yzjy.server（如 http://127.0.0.1:8902）替换URL的协议、主机和端口，路径不变 */
    public static final String SERVER_PROPERTY = "yzjy.server";

    public static String post(String ident, String url, Map<String, Object> map) throws Exception {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtils.isNotBlank(server)) {
            URL u = new URL(url);
            // getFile() keeps the path and query, so only the scheme, host and port change.
            url = server + u.getFile();
        }
        LogUtil.info(ident + " " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        // The map is serialized to JSON with Gson and sent as UTF-8, matching the charset in the
        // header.
        out.write(new Gson().toJson(map).getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return body.toString("UTF-8");
    }
}

/*
 * Runs one network POST off the main thread as an AsyncTask. beforeTask is called before the work,
 * the background step posts the first map with the stored ident and url, and afterTask receives
 * the response string on completion.
 */
package com.welvolio.yzjypresident.utils;

import android.os.AsyncTask;

import java.util.Map;

/**
 * 网络请求 异步任务
 */
public class NetAsynTask extends AsyncTask<Map<String, Object>, Integer, String> {
    private NetTaskCallback callback;
    private boolean isUpload = false;
    private String ident, url;

    /**
     * @param ident    网络请求标示
     * @param url      网络请求URL
     * @param callback 网络请求监听器对象
     */
    public NetAsynTask(String ident, String url, NetTaskCallback callback) {
        super();
        this.ident = ident;
        this.callback = callback;
        this.url = url;
    }

    /**
     * 设置上传task
     *
     * @param isUpload
     */
    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    protected void onPreExecute() {
        this.callback.beforeTask();
    }

    @Override
    protected void onPostExecute(String result) {
        this.callback.afterTask(result);
    }

    @Override
    protected String doInBackground(Map<String, Object>... params) {
        String result = null;
        try {
            // In upload mode no request is sent and an empty string is returned. If the post
            // throws, the result stays null, so afterTask may get null, an empty string or the
            // response.
            if (!isUpload) {
                // Only params[0] is read, so execute must be given at least one map.
                result = NetTool.post(ident, url, params[0]);
            } else {
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public interface NetTaskCallback {
        /**
         * 请求网络之前执行的回调
         */
        public void beforeTask();

        /**
         * 请求网络之后执行的回调
         *
         * @param result 请求网络的结果
         */
        public void afterTask(String result);
    }
}

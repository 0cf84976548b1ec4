package com.jalnorix.bbs.http.api;

import android.content.Context;
import android.os.Handler;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.base.Task;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;

import java.util.Map;

/**
 * 异步数据加载基类
 */
public abstract class BaseRequest {

    protected Context context;
    protected String deviceKey;
    protected String accessKey;
    protected final String networkTag = "网络访问";

    /**
     * The keys are copied from AppConfig once here, so later changes to AppConfig are not seen by
     * this instance.
     */
    public BaseRequest(Context context) {
        this.context = context;
        this.deviceKey = AppConfig.deviceKey;
        this.accessKey = AppConfig.accessKey;
    }

    /**
     * Fills only the first placeholder. For example, "/Forum/%s?a=%s" with "12" gives
     * "/Forum/12?a=%s".
     */
    private String replacePlaceholder(String url, String replaceWith) {
        // %d becomes %s first, so numeric and text placeholders are filled alike in one
        // left-to-right pass.
        url = url.replace("%d", "%s");
        int begin = 0;
        if (url.indexOf("%s") != -1)
            begin = url.indexOf("%s");
        else {
            new Exception("字符串格式转换错误");
        }
        return url.substring(0, begin) + replaceWith
                + url.substring(begin + 2, url.length());
    }

    // 日志中隐藏 accessKey
    String hideAccessKey(String url) {
        // An empty key is skipped because replacing "" would insert *** between every character.
        if (url == null || accessKey == null || accessKey.length() == 0)
            return url;
        return url.replace(accessKey, "***");
    }

    /**
     * return Response in cache
     *
     * @param cacheKey　缓存key
     */
    public <T> T loadCache(String cacheKey, Class<T> responseClass) {
        return JsonCache.readCache(context, cacheKey, responseClass);
    }

    /**
     * load data asynchronizely and cache result
     *
     * @param cacheKey　缓存key
     * @param callback　异步加载回调接口
     * @return 函数调用时的缓存数据
     */
    public <T> T fetchAndCache(String url, String cacheKey, Class<T> responseClass, ResponseCallback<T> callback) {
        Task<T> task = new CacheableFetchTask(this, url, cacheKey, responseClass);
        runInBackground(task, callback);
        //函数返回值时之前已经缓存的
        return StringUtils.isEmpty(cacheKey) ? null : loadCache(cacheKey, responseClass);
    }

    /**
     * Constructs the a full url of API
     *
     * @param path
     *            to build the whole URL
     * @param queryParams
     *            values filled into the %s/%d placeholders of path in order
     * @return path with dk and ak appended, prefixed with the host if it has none
     */
    public String buildUrl(String path, Object... queryParams) {
        String url = path;
        for (int i = 0; queryParams != null && i < queryParams.length; i++) {
            // String concatenation turns a null param into the text "null".
            url = replacePlaceholder(url, queryParams[i] + "");
        }
        // 参数拼接
        String question = url.indexOf("?") == -1 ? "?" : "&";
        String params = "dk=" + deviceKey + "&ak=" + accessKey;
        url += question + params;
        if(!url.startsWith("http://")){
            url = AppConfig.bbsUrl + url;
        }
        ToastUtils.log(networkTag,"请求URL：" + hideAccessKey(url));
        return url;
    }

    /**
     * execute task in another thread and deliver the result to callback
     *
     * @param T
     *            object type
     * @param task
     *            a task to execute
     * @param callback
     *            ResponseCallback
     */
    public <T> void runInBackground(Task<T> task, ResponseCallback<T> callback) {
        Handler handler = new ResponseHandler(this, callback);
        RequestThread thread = new RequestThread(this, task, handler);
        thread.start();
    }

    /**
     * fetch url and map to class
     *
     * @param url
     * @param responseClass
     * @param c
     */
    public <T> void fetchAsync(String url, Class<T> responseClass, ResponseCallback<T> c) {
        // The empty cache key means no cache write, no cache read and no return value.
        fetchAndCache(url, "", responseClass, c);
    }

    /**
     * request url with params and map to class
     *
     * @param url
     * @param post
     * @param responseClass
     * @param callback
     */
    public <T> void postAsync(String url, Map<String, Object> post, Class<T> responseClass, ResponseCallback<T> callback) {
        Task<T> task = new MapPostTask(this, url, post, responseClass);
        runInBackground(task, callback);
    }

    /**
     *
     * @param path
     *            to build the whole URL
     * @param queryParams
     *            values filled into the %s/%d placeholders of path in order
     * @return path with dk, ak and channel filled in, prefixed with the host if it has none
     */
    public String buildDefaultUrl(String path, Object... queryParams) {
        String url = path;
        if(url.indexOf("/dk/") != -1){
            url = url.replace("/dk/",  "/" + deviceKey + "/");
        }

        if (url.indexOf("/dk?") != -1) {
            url = url.replace("/dk?", "/" + deviceKey + "?");
        } else if (url.indexOf("/ak?") != -1) {
            url = url.replace("/ak?", "/" + accessKey + "?");
        } else if (url.indexOf("/ak") != -1) {
            url = url.replace("/ak", "/" + accessKey);
        }
        // replaceFirst fills only the first "&channel=". Its replacement string treats '$' and '\'
        // in the channel value as replacement syntax.
        if (url.indexOf("&channel=") != -1) {
            url = url.replaceFirst("&channel=", "&channel=" + AppConfig.channel);
        }
        for (int i = 0; queryParams != null && i < queryParams.length; i++) {
            url = replacePlaceholder(url, queryParams[i] + "");
        }
        if(url.indexOf("http://")==-1){
            url = AppConfig.apiUrl + url;
        }

        ToastUtils.log(networkTag, "请求URL：" + hideAccessKey(url));
        return url;
    }
    /**
     * 读取不更新缓存
     *
     * @param c 不更新缓存收数据
     */
    public <T> void fetchAsyncNoCache(String url, Class<T> responseClass, ResponseCallback<T> c) {
        postAsync(url, null, responseClass,c);
    }

}

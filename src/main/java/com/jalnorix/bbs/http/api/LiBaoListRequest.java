package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.lib.util.JsonCache;

/**
 * 礼包列表
 *
 */
public class LiBaoListRequest extends BaseRequest  {
    /**
     * The page length of 25 is fixed in the format. Type and page fill the two %d in order.
     */
    private final String libaoListUrlFormat = AppConfig.activityUrl+"/ActivityList?platform=2&type=%d&page=%d&pl="+25;
    private final String libaoCacheKey="LibaoCacheData";
    public LiBaoListRequest(Context context) {
        super(context);
    }

    public LiBaoListJson loadCachedLiBaoList(int libaoType) {
        return JsonCache.readCache(context, libaoCacheKey + libaoType,LiBaoListJson.class);
    }
    /**
     * Only page 0 is cached and returns the cached list. Later pages return null and arrive only
     * through the callback. Each libaoType has its own cache key.
     */
    public LiBaoListJson fetchLiBaoList(int libaoType, int index, ResponseCallback<LiBaoListJson> callback) {
        String url = super.buildUrl(libaoListUrlFormat, libaoType,index);
        if (index == 0) {
            super.fetchAndCache(url, libaoCacheKey + libaoType, LiBaoListJson.class, callback);
            return loadCachedLiBaoList(libaoType);
        } else {
            super.fetchAsync(url, LiBaoListJson.class, callback);
        }
        return null;
    }


}

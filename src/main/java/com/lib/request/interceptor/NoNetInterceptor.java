/*
 * Passes requests through untouched while a connected network exists. Otherwise it forces OkHttp
 * to answer from its cache only, and marks the returned response as usable from cache for up to 30
 * days.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Response;
import okhttp3.Interceptor.Chain;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

/**
 * 无网络拦截
 */
public class NoNetInterceptor implements Interceptor {

    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {

        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request=chain.request();

        // A null ConnectivityManager is handled the same as having no connection, so the request
        // drops to the cache-only path.
        if(manager!=null){
            NetworkInfo networkInfo=manager.getActiveNetworkInfo();
            if(networkInfo!=null&&networkInfo.isConnected()){
                //有网络情况下，正常使用后台设置的过期时间
                return chain.proceed(request);
            }
        }

        String cacheControl=CacheControl.FORCE_CACHE.toString();//只使用本地缓存，不验证是否过期
        Request.Builder b=request.newBuilder();
        if(cacheControl.isEmpty()){
            b.removeHeader("Cache-Control");
        }else{
            b.header("Cache-Control",cacheControl);
        }
        request=b.build();

        Response response=chain.proceed(request);
        //max-stale=2592000 : 缓存30天有效
        Response.Builder builder=response.newBuilder();
        // 2592000 seconds is 30 × 86400, i.e. 30 days; this header is written onto whatever
        // response came back from the cache-only request.
        builder.header("Cache-Control", "public, only-if-cached, max-stale="+2592000);
        builder.removeHeader("Pragma");
        response = builder.build();
        return response;
    }
}

package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import support.HeadersBuilder;

import http.Response;
import http.Chain;
import http.CacheControl;
import http.Interceptor;
import http.RequestBuilder;
import http.Request;
import http.ResponseBuilder;

import internal.RealInterceptorChain;

import java.io.IOException;

/**
 * 无网络拦截
 */
public class NoNetInterceptor implements Interceptor {

    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain=(RealInterceptorChain)chain;

        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request=realChain.request;

        if(manager!=null){
            NetworkInfo networkInfo=manager.getActiveNetworkInfo();
            if(networkInfo!=null&&networkInfo.isConnected()){
                //有网络情况下，正常使用后台设置的过期时间
                return realChain.proceed(request);
            }
        }

        String cacheControl=CacheControl.FORCE_CACHE.toString();//只使用本地缓存，不验证是否过期
        RequestBuilder b=request.newBuilder();
        if(cacheControl.isEmpty()){
            ((HeadersBuilder)b.headers).removeAll("Cache-Control");
        }else{
            ((HeadersBuilder)b.headers).set("Cache-Control",cacheControl);
        }
        request=b.build();

        Response response=realChain.proceed(request);
        //max-stale=2592000 : 缓存30天有效
        ResponseBuilder builder=response.newBuilder();
        builder.headers.set("Cache-Control", "public, only-if-cached, max-stale="+2592000);
        builder.headers.removeAll("Pragma");
        response = builder.build();
        return response;
    }
}

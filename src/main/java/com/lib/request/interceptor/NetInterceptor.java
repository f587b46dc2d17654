package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import support.HeadersBuilder;

import http.Response;
import http.Chain;
import http.Interceptor;
import http.Request;
import http.RequestBuilder;
import http.ResponseBuilder;

import internal.RealInterceptorChain;

import java.io.IOException;

/**
 * 网络拦截器<br>
 * Network Interceptor
 */
public class NetInterceptor implements Interceptor {

    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        RealInterceptorChain interceptorChain=(RealInterceptorChain)chain;
        Request request=interceptorChain.request;

        RequestBuilder b=request.newBuilder();
        ((HeadersBuilder)b.headers).set("platform","android");
        String model=Build.MODEL;
        ((HeadersBuilder)b.headers).set("device_model",model);//设备型号
        request=b.build();

        Response response=interceptorChain.proceed(request);

        boolean connected;

        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=manager.getActiveNetworkInfo();

        connected=(networkInfo!=null&&networkInfo.isAvailable());

        if(connected){
            ResponseBuilder builder=response.newBuilder();
            builder.headers.removeAll("Pragma");
            builder.headers.set("Cache-Control","public,max-age=0");
            response=builder.build();
        }

        return response;
    }
}

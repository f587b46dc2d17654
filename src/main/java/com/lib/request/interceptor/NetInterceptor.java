package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import okhttp3.Response;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

/**
 * 网络拦截器<br>
 * Network Interceptor
 */
public class NetInterceptor implements Interceptor {

    /**
     * Must be assigned before the first request, since intercept calls getSystemService on it
     * without a null check.
     */
    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request=chain.request();

        Request.Builder b=request.newBuilder();
        b.header("platform","android");
        String model=Build.MODEL;
        b.header("device_model",model);//设备型号
        request=b.build();

        Response response=chain.proceed(request);

        boolean connected;

        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=manager.getActiveNetworkInfo();

        connected=(networkInfo!=null&&networkInfo.isAvailable());

        if(connected){
            Response.Builder builder=response.newBuilder();
            builder.removeHeader("Pragma");
            builder.header("Cache-Control","public,max-age=0");
            response=builder.build();
        }

        return response;
    }
}

/*
 * Post-processes successful OkHttp responses that have both a body and a content type. For URLs
 * not ending in ".arar", a text body is read whole and passed through TestSecConverter.decrypt. It
 * is replaced by the result, or by the original bytes when decrypt returns null. For ".arar" URLs,
 * the first ten body bytes are bit-inverted into a string and added as a zip_password header. Any
 * failure once the body is being handled is rethrown as IOException.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

import com.lib.request.TestSecConverter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okio.BufferedSource;

/**
 * 解密数据
 */
public class DecryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            return response;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        try {
            BufferedSource source = responseBody.source();
            MediaType mediaType = responseBody.contentType();
            if (mediaType == null) {
                return response;
            }
            HttpUrl url = request.url();
            URL requestUrl;
            try {
                requestUrl = new URL(url.toString());
            } catch (MalformedURLException e) {
                // This RuntimeException is caught by the outer handler below, so it reaches the
                // caller as an IOException.
                throw new RuntimeException(e);
            }
            if (!requestUrl.toString().endsWith(".arar")) {
                if (!TextUtils.equals("text", mediaType.type())) {
                    return response;
                }
                // Buffers the whole body so readByteArray returns all of it; the original source
                // is then exhausted, which is why both branches below build a new body from the
                // bytes in hand.
                source.request(Long.MAX_VALUE);
                //利用BufferedSource读取ResponseBody
                byte[] buffer = source.readByteArray();
                byte[] decodeDataArray = TestSecConverter.decrypt(buffer);
                // 判断是否出现异常
                if (decodeDataArray != null) {
                    ResponseBody body = ResponseBody.create(mediaType, decodeDataArray);
                    Response.Builder builder = response.newBuilder();
                    builder.body(body);
                    response = builder.build();
                } else {
                    ResponseBody body = ResponseBody.create(mediaType, buffer);
                    Response.Builder builder = response.newBuilder();
                    builder.body(body);
                    response = builder.build();
                }
            } else {
                source.request(8192L);
                InputStream inputStream = source.inputStream();
                byte[] buffer = new byte[10];
                inputStream.read(buffer);
                for (int index = 0; index < buffer.length; index++) {
                    // XOR with all ones inverts every bit, e.g. 0x0F becomes 0xF0; only the ten
                    // buffered bytes are changed.
                    buffer[index] = (byte) (buffer[index] ^ 0xffffffff);
                }
                String pswTxt = new String(buffer);
                Response.Builder builder = response.newBuilder();
                // addHeader appends, so any zip_password header already on the response stays
                // alongside this one.
                builder.addHeader("zip_password", pswTxt);
                response = builder.build();
            }
        } catch (Exception e) {
            // the body may already be read, so a failure can't return the response as it was
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return response;
    }
}

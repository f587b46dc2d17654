/*
 * Drives OkHttp interceptors against a MockWebServer rule that is started and shut down around
 * each test. DecryptInterceptor is checked on which responses it decrypts and on a zip response
 * whose password it returns in a header. NetInterceptor is checked on the headers it adds to
 * requests and rewrites on responses, and NoNetInterceptor on answering from the disk cache once
 * the shadowed connectivity reports no network. seal also builds the encrypted body that AppStart
 * serves.
 */
package com.lib.request.interceptor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Build;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null response enqueues nothing, which the offline test uses to show its answer never came
     * from the server.
     */
    private Response call(OkHttpClient client, String path, MockResponse response) throws Exception {
        if (response != null) server.enqueue(response);
        return client.newCall(new Request.Builder().url(server.url(path)).build()).execute();
    }

    private static MockResponse typed(String type, String body) {
        return new MockResponse().setHeader("Content-Type", type).setBody(body);
    }

    /** The text in TestSecConverter's format: "TSC1:" + Base64(IV + AES/CBC/PKCS5 ciphertext). */
    public static String seal(String text) throws Exception {
        // The AES key is the first 16 bytes of the SHA-256 digest of a fixed string, giving
        // AES-128, so it must match the key TestSecConverter derives.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest("com.lib.request.TestSecConverter".getBytes("UTF-8")), 16);
        byte[] iv = new byte[16];
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // PKCS5 padding rounds "hello" (5 bytes) up to one 16-byte block, so with the 16-byte IV
        // in front the sealed payload is 32 bytes before Base64.
        return "TSC1:" + new Buffer().write(iv).write(cipher.doFinal(text.getBytes("UTF-8"))).readByteString().base64();
    }

    @Test
    public void decryptInterceptor() throws Exception {
        String sealed = seal("hello");
        var client = new OkHttpClient.Builder().addInterceptor(new DecryptInterceptor()).build();
        // Only the sealed text/plain body with a success status is decrypted; the HTML, JSON and
        // 404 cases show other responses pass through unchanged.
        assertEquals("hello", call(client, "/a", typed("text/plain", sealed)).body().string());
        assertEquals("plain", call(client, "/b", typed("text/html", "plain")).body().string());
        assertEquals(sealed, call(client, "/c", typed("application/json", sealed)).body().string());
        assertEquals(sealed, call(client, "/d", typed("text/plain", sealed).setResponseCode(404)).body().string());

        Buffer zip = new Buffer();
        // The body is the bitwise complement of each password byte followed by "PK"; the test
        // expects the original password back in the zip_password header for a .arar path.
        for (byte b : "pw-0123456".getBytes()) zip.writeByte(~b);
        MockResponse arar = new MockResponse().setHeader("Content-Type", "application/zip").setBody(zip.writeUtf8("PK"));
        assertEquals("pw-0123456", call(client, "/f.arar", arar).header("zip_password"));
    }

    @Test
    public void netInterceptorTagsRequestAndOnlineCaching() throws Exception {
        NetInterceptor net = new NetInterceptor();
        // context is assigned directly on the field, before the first call.
        net.context = app;
        // As a network interceptor it sees both the outgoing request headers and the server's raw
        // response headers.
        var response = call(new OkHttpClient.Builder().addNetworkInterceptor(net).build(), "/",
                new MockResponse().setHeader("Pragma", "no-cache"));
        var request = server.takeRequest();
        assertEquals("android", request.getHeader("platform"));
        assertEquals(Build.MODEL, request.getHeader("device_model"));
        assertEquals("public,max-age=0", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
    }

    @Test
    public void noNetInterceptorForcesCacheOffline() throws Exception {
        NoNetInterceptor noNet = new NoNetInterceptor();
        noNet.context = app;
        var client = new OkHttpClient.Builder().addInterceptor(noNet)
                .cache(new Cache(app.getCacheDir(), 1 << 20)).build();
        var online = call(client, "/n", new MockResponse().setBody("fresh"));
        assertEquals("fresh", online.body().string());
        // While a network is available the request goes out without an added Cache-Control.
        assertNull(online.request().header("Cache-Control"));

        // Clearing the active network info is how the shadowed ConnectivityManager reports being
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        var offline = call(client, "/n", null);
        assertEquals("fresh", offline.body().string());
        // One request in total shows the second answer came from the cache.
        assertEquals(1, server.getRequestCount());
        assertEquals(CacheControl.FORCE_CACHE.toString(), offline.request().header("Cache-Control"));
        assertEquals("public, only-if-cached, max-stale=2592000", offline.header("Cache-Control"));
    }
}

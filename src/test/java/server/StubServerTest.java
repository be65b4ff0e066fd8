package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The local backend's rules that the app's jobs rest on, through plain HTTP. */
public class StubServerTest {
    private StubServer server;

    @Before
    public void start() throws IOException {
        server = new StubServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndTheTokenGuardsUserRequests() throws IOException {
        String mobile = "13912345678";
        assertEquals(200, call("POST", "/sms/send", "{\"mobile\":\"" + mobile + "\",\"event\":\"mobilelogin\"}", null).get("code").getAsInt());
        String code = server.getLastSmsCode(mobile);
        assertTrue(code.matches("\\d{4,6}"));

        JsonObject wrong = call("POST", "/user/mobilelogin", "{\"mobile\":\"" + mobile + "\",\"captcha\":\"0" + code + "\"}", null);
        assertNotEquals(200, wrong.get("code").getAsInt());
        assertEquals("验证码不正确", wrong.get("msg").getAsString());

        JsonObject user = call("POST", "/user/mobilelogin", "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + code + "\"}", null)
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals(mobile, user.get("mobile").getAsString());
        assertTrue(user.get("userId").getAsLong() > 0 && !user.get("imToken").getAsString().isEmpty());
        String token = user.get("token").getAsString();

        assertEquals(401, call("GET", "/userinfo/getUserNewInfo", null, null).get("code").getAsInt());
        assertEquals(401, call("GET", "/userinfo/getUserNewInfo", null, "bad").get("code").getAsInt());
        assertEquals(mobile, call("GET", "/userinfo/getUserNewInfo", null, token)
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("mobile").getAsString());
        // public lists need no token
        assertEquals(200, call("POST", "/cms/common/init", null, null).get("code").getAsInt());
    }

    @Test
    public void likingTwiceTogglesBack() throws IOException {
        String token = passwordLogin();
        int before = detail(6, token).get("likes").getAsInt();

        call("POST", "/cms/archives/vote", "{\"id\":6,\"type\":\"likes\"}", token);
        JsonObject liked = detail(6, token);
        assertEquals(before + 1, liked.get("likes").getAsInt());
        assertEquals(1, liked.get("islikes").getAsInt());
        assertEquals(1, liked.get("fabulousCount").getAsInt());

        // the app's second tap sends the other action
        call("POST", "/cms/archives/vote", "{\"id\":6,\"type\":\"dislikse\"}", token);
        JsonObject unliked = detail(6, token);
        assertEquals(before, unliked.get("likes").getAsInt());
        assertEquals(0, unliked.get("islikes").getAsInt());
    }

    @Test
    public void pagingEndsAtLastPage() throws IOException {
        Set<Integer> ids = new HashSet<>();
        int page = 0, lastPage, total;
        do {
            JsonObject data = call("GET", "/cms/channel/index?page=" + (++page) + "&per_page=2&id=1&orderby=id", null, null).getAsJsonObject("data");
            assertEquals(page, data.get("currentPage").getAsInt());
            lastPage = data.get("lastPage").getAsInt();
            total = data.get("total").getAsInt();
            for (JsonElement e : data.getAsJsonArray("data")) assertTrue(ids.add(e.getAsJsonObject().get("id").getAsInt()));
        } while (page < lastPage);
        assertEquals((total + 1) / 2, lastPage);
        assertEquals(total, ids.size());
        assertEquals(0, call("GET", "/cms/channel/index?page=" + (lastPage + 1) + "&per_page=2&id=1", null, null)
                .getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    public void uploadStoresAndServesTheFileAndAPostCarriesItsUrl() throws IOException {
        String token = passwordLogin();
        JsonObject qiniu = call("POST", "/common/upload", null, token).getAsJsonObject("data");
        byte[] picture = {1, 2, 3, 4, 5};

        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + qiniu.get("token").getAsString()
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"x:index\"\r\n\r\n0"
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n";
        body.write(head.getBytes(StandardCharsets.UTF_8));
        body.write(picture);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = open("POST", new URL(server.getUploadUrl()), null);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) { out.write(body.toByteArray()); }
        JsonObject answer = JsonParser.parseString(read(c)).getAsJsonObject();
        assertEquals("0", answer.get("x:index").getAsString());
        assertTrue(answer.get("hash").getAsString().matches("[0-9a-f]{40}"));

        String url = qiniu.get("domain").getAsString() + "/" + answer.get("key").getAsString();
        assertArrayEquals(picture, readBytes(open("GET", new URL(url), null)));

        assertEquals(200, call("POST", "/cms/archives/post", "{\"title\":\"t\",\"content\":\"c\",\"channel_id\":101,\"longitude\":120.2,"
                + "\"latitude\":30.2,\"address_info\":\"a\",\"goods_id\":0,\"images\":\"" + url + "\",\"voice_length\":0,\"type\":1}", token)
                .get("code").getAsInt());
        JsonArray newest = call("GET", "/cms/channel/index?page=1&per_page=10&id=1&orderby=id", null, null).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(url, newest.get(0).getAsJsonObject().get("image").getAsString());
        assertEquals(1, newest.get(0).getAsJsonObject().get("channelType").getAsInt());
    }

    private String passwordLogin() throws IOException {
        return call("POST", "/user/login", "{\"account\":\"13800000001\",\"password\":\"123456\"}", null)
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("token").getAsString();
    }

    private JsonObject detail(int id, String token) throws IOException {
        return call("GET", "/cms/archives/index?id=" + id, null, token).getAsJsonObject("data");
    }

    private JsonObject call(String method, String path, String json, String token) throws IOException {
        HttpURLConnection c = open(method, new URL(server.getApiUrl() + path), token);
        if (json != null) {
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        return JsonParser.parseString(read(c)).getAsJsonObject();
    }

    private static HttpURLConnection open(String method, URL url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(method.equals("POST"));
        if (token != null) c.setRequestProperty("token", token);
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        return new String(readBytes(c), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }
}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.core.Response;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HttpBytesTest {

    @Test
    public void buildersProduceExactText() throws Throwable {
        UrlParamsBuilder params = new UrlParamsBuilder("http://h/p?x=1");
        params.addString("q", "a b");
        params.addInt("n", 2);
        params.addString("q", "c&d");
        params.addString("e", "");
        assertEquals("http://h/p?x=1&q=a+b&q=c%26d&n=2&e", params.build());

        Request request = new Request.Builder().url("http://example.com/a/b?x=1").build();
        assertEquals("GET /a/b?x=1 HTTP/1.1", HttpRequestLines.buildRequestLine(request, Proxy.Type.DIRECT));
        assertEquals("GET http://example.com/a/b?x=1 HTTP/1.1", HttpRequestLines.buildRequestLine(request, Proxy.Type.HTTP));

        okhttp3.Response response = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(new TypedBody("text/plain; charset=utf-8", 5, new Buffer().writeUtf8("hello"))).build();
        assertEquals("text/plain; charset=utf-8", response.body().contentType().toString());
        assertEquals("hello", new StringResponseConverter() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String error) {
            }
        }.parseResponse(response));
    }

    @Test
    public void exchangeFrameBytes() throws Exception {
        byte[] frame = ExchangeFrame.create("EX", 0x0102030405060708L, new TextRequestBody("hé"), (short) 0xABCD,
                new DefaultFrameData()).getData();
        assertArrayEquals(new byte[]{1, 'E', 'X', 1, 2, 3, 4, 5, 6, 7, 8, 0, 0,
                1, 3, 'h', (byte) 0xC3, (byte) 0xA9,
                (byte) 0xAB, (byte) 0xCD, 0, 0, 0, 0, 0, 0, 0}, frame);
        assertEquals(24, ExchangeFrame.createDefault().getData().length);
    }

    public static class Item {
        public String name;
        public int count;
    }

    @Test
    public void fastJsonProviderWritesAndReads() throws Exception {
        FastJsonProvider provider = new FastJsonProvider();
        Item item = new Item();
        item.name = "ring";
        item.count = 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        provider.writeTo(item, Item.class, Item.class, null, null, null, out);
        assertEquals("{\"count\":2,\"name\":\"ring\"}", out.toString("UTF-8"));
        @SuppressWarnings({"unchecked", "rawtypes"})
        Item read = (Item) provider.readFrom((Class) Item.class, Item.class, null, null, null,
                new ByteArrayInputStream("{\"name\":\"tone\",\"count\":5}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("tone", read.name);
        assertEquals(5, read.count);
        assertFalse(provider.isWriteable(Response.class, Response.class, null, null));
    }
}

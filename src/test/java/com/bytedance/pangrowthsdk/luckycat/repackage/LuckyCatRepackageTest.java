package com.bytedance.pangrowthsdk.luckycat.repackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuckyCatRepackageTest {

    @Test
    public void loggerForwardsEventWithCommonParams() {
        LuckyCatLogger.INSTANCE.setLogService(new ILogService() {
            @Override
            public void addApplogCommonParams(JSONObject params) {
                try {
                    params.put("aid", "1128");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onALogEvent(int level, String tag, String message, Throwable t) {
            }
        });
        LuckyCatLogger.INSTANCE.onEventV3("luckycat_task_done", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RedPackageLog");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("event name = luckycat_task_done")
                && logs.get(0).msg.contains("\"aid\":\"1128\""));
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.startsWith("luckycat_task_done {\"aid\""));
    }

    @Test
    public void sinkWritesWhatItIsGivenInOrder() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] flushes = new int[1];
        RealBufferedSink sink = new RealBufferedSink(new OutputSink() {
            @Override
            public void write(SinkBuffer source, long byteCount) {
                SinkBuffer taken = new SinkBuffer();
                taken.write(source, byteCount);
                byte[] bytes = taken.readByteArray();
                out.write(bytes, 0, bytes.length);
            }

            @Override
            public void flush() {
                flushes[0]++;
            }

            @Override
            public void close() {
            }
        });
        sink.writeUtf8("id=").writeDecimalLong(-42).writeByte(';');
        assertEquals(0, out.size());
        byte[] big = new byte[SinkBuffer.SEGMENT_SIZE];
        assertEquals(big.length, sink.write(ByteBuffer.wrap(big)));
        assertEquals(SinkBuffer.SEGMENT_SIZE, out.size());
        sink.flush();
        assertEquals(1, flushes[0]);
        assertEquals(SinkBuffer.SEGMENT_SIZE + 7, out.size());
        assertEquals("id=-42;", new String(out.toByteArray(), 0, 7, StandardCharsets.UTF_8));
        sink.writeUtf8("end");
        sink.close();
        assertEquals("end", new String(out.toByteArray(), out.size() - 3, 3, StandardCharsets.UTF_8));
        try {
            sink.writeUtf8("x");
            throw new AssertionError("write after close");
        } catch (IllegalStateException expected) {
        }
    }
}

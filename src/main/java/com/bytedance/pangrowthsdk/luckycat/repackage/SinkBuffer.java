package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable byte queue: bytes are written at the tail and taken from the head. Its segments are
 * SEGMENT_SIZE bytes long; only complete segments are counted by completeSegmentByteCount.
 */
final class SinkBuffer {
    static final int SEGMENT_SIZE = 8192;

    private byte[] data = new byte[SEGMENT_SIZE];
    private int head;
    long size;

    private void append(byte[] bytes, int off, int len) {
        int tail = head + (int) size;
        if (tail + len > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, (int) size + len)];
            System.arraycopy(data, head, grown, 0, (int) size);
            data = grown;
            head = 0;
            tail = (int) size;
        }
        System.arraycopy(bytes, off, data, tail, len);
        size += len;
    }

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    void write(SinkBuffer source, long byteCount) {
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + source.size);
        }
        append(source.data, source.head, (int) byteCount);
        source.head += (int) byteCount;
        source.size -= byteCount;
    }

    SinkBuffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        append(bytes, 0, bytes.length);
        return this;
    }

    SinkBuffer writeByte(int b) {
        append(new byte[]{(byte) b}, 0, 1);
        return this;
    }

    SinkBuffer writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    int write(ByteBuffer source) {
        int n = source.remaining();
        byte[] bytes = new byte[n];
        source.get(bytes);
        append(bytes, 0, n);
        return n;
    }

    /** Bytes that fill whole segments; the partial last segment is not counted. */
    long completeSegmentByteCount() {
        return size - size % SEGMENT_SIZE;
    }

    /** Takes every byte out of the buffer. */
    byte[] readByteArray() {
        byte[] out = Arrays.copyOfRange(data, head, head + (int) size);
        head = 0;
        size = 0;
        return out;
    }
}

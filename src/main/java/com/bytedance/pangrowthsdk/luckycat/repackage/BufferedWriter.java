package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/** A sink that keeps a buffer in front of its output. */
interface BufferedWriter extends OutputSink, WritableByteChannel {
    BufferedWriter writeUtf8(String string);

    BufferedWriter writeByte(int b);

    BufferedWriter writeDecimalLong(long v);

    @Override
    int write(ByteBuffer byteBuffer);

    @Override
    void flush() throws IOException;

    @Override
    void close();
}

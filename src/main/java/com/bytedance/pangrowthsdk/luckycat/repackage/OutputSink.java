package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;

/** Receives bytes taken from a SinkBuffer. */
interface OutputSink {
    void write(SinkBuffer source, long byteCount);

    void flush() throws IOException;

    void close() throws IOException;
}

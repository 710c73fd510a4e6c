package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Every write first fills the local buffer. Only complete segments reach the sink then, and the
 * partial tail waits for flush or close.
 */
final class RealBufferedSink implements BufferedWriter {
    public final OutputSink sink;
    public final SinkBuffer buffer = new SinkBuffer();
    boolean closed;

    RealBufferedSink(OutputSink sink) {
        Objects.requireNonNull(sink, "sink == null");
        this.sink = sink;
    }

    @Override
    public void write(SinkBuffer source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public BufferedWriter writeUtf8(String string) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string);
        return emitCompleteSegments();
    }

    @Override
    public BufferedWriter writeByte(int b) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emitCompleteSegments();
    }

    @Override
    public BufferedWriter writeDecimalLong(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeDecimalLong(v);
        return emitCompleteSegments();
    }
    @Override
    public int write(ByteBuffer byteBuffer) {
        if (closed) throw new IllegalStateException("closed");

        // Returns the byte count taken from byteBuffer, not the count sent to the sink.
        int wrote = buffer.write(byteBuffer);
        emitCompleteSegments();
        return wrote;
    }

    public BufferedWriter emitCompleteSegments() {
        if (closed) throw new IllegalStateException("closed");
        // Zero when no segment is full yet, and then nothing is written.
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0L) sink.write(buffer, byteCount);
        return this;
    }

    @Override
    public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // Unlike emitCompleteSegments, this pushes the partial tail too, before the sink itself is
        // flushed.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override
    public void close()  {
        // A second close does nothing, but write or flush after close throws
        // IllegalStateException.
        if (closed) return;

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        Throwable thrown = null;
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            // The first failure wins; a close error is kept only when the write succeeded.
            if (thrown == null) thrown = e;
        }
        // Marked closed before rethrowing, so a failed close is not retried.
        closed = true;
        if (thrown != null) {
            ExceptionUtil.sneakyRethrow(thrown);
        }
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public String toString() {
        return "buffer(" + sink + ")";
    }

}

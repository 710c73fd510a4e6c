// Stand-in for the ByteDance APM framework (com.bytedance.framwork, not served): removes the queued
// items a filter matches, under the glyph names its callers use.
package com.bytedance.framwork.core.de.ha;

import java.util.Iterator;
import java.util.Queue;

public class uf57 {
    public static <T, R> void അ(Queue<T> queue, R key, ud05<T, R> filter) {
        for (Iterator<T> it = queue.iterator(); it.hasNext(); ) {
            if (filter.അ(it.next(), key)) it.remove();
        }
    }

    public interface ud05<T, R> {
        boolean അ(T item, R key);
    }
}

// Stand-in for the video engine (com.ss.ttvideoengine, not served): end of a seek.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}

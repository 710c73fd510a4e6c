package unnamed;

import com.ss.ttvideoengine.TTVideoEngine;

/** Everything the video engine reports. */
public interface EngineListener extends TTVideoEngine.VideoEngineListener, TTVideoEngine.SARChangeListener {
}

package unnamed;

/** The content view a PlaybackListener hears about (no member is called). */
public interface ContentView {
}

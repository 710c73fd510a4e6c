package unnamed;

/** Where the AppLog reporter hands its events (no member is called). */
public interface EventSink {
}

package unnamed;

/** What the reporter's tasks share: the play session, the event store, the upload address and limits. */
public class SendContext {
    public final TextUtils2 session;
    public final JsonUtils jsonUtils;
    public final AppInfo appInfo;
    private final EventStore store;

    public SendContext(TextUtils2 session, EventStore store, JsonUtils jsonUtils, AppInfo appInfo) {
        this.session = session;
        this.store = store;
        this.jsonUtils = jsonUtils;
        this.appInfo = appInfo;
    }

    public EventStore getStore() {
        return store;
    }
}

package unnamed;

/** A periodic task of the AppLog reporter. */
public abstract class EventSenderBase {
    protected final SendContext context;

    protected EventSenderBase(SendContext context) {
        this.context = context;
    }

    /** Retry delays after a failed run. */
    public abstract long[] getDelays();

    /** One run; true when it did its work. */
    public abstract boolean send();

    public abstract long getInterval();

    public abstract boolean isEnabled();

    public abstract String getName();
}

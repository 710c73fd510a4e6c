package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** Event packs waiting for upload: new ones (written since the last run) and pending ones. */
public class EventStore {
    private final ArrayList<PendingEvent> written = new ArrayList<>();
    private final ArrayList<PendingEvent> pending = new ArrayList<>();

    public synchronized void write(PendingEvent event) {
        written.add(event);
    }

    /** The packs written since the last call, for the upload with this header. */
    public synchronized ArrayList<PendingEvent> parseEvents(JSONObject header) {
        ArrayList<PendingEvent> list = new ArrayList<>(written);
        written.clear();
        return list;
    }

    public synchronized ArrayList<PendingEvent> getPendingEvents() {
        return new ArrayList<>(pending);
    }

    /** Read packs are gone; failed ones wait for the next run. */
    public synchronized void updateEvents(ArrayList<PendingEvent> read, ArrayList<PendingEvent> failed, ArrayList<PendingEvent> written) {
        pending.removeAll(read);
        for (PendingEvent e : failed) {
            if (!pending.contains(e)) pending.add(e);
        }
    }
}

package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.ud05;

import org.json.JSONException;

/**
 * Builds crash entries of one type: assemble runs fillEntry, then attachHeader, and hands the
 * entry to the listener. Subclasses add what their type carries.
 */
public abstract class BaseCrashReporter {
    protected final CrashType crashType;
    protected final Context context;
    protected final Context mContext;
    protected final CrashConfig config;
    protected final CrashListener listener;

    protected BaseCrashReporter(CrashType crashType, Context context, CrashConfig config, CrashListener listener) {
        this.crashType = crashType;
        this.context = context;
        this.mContext = context;
        this.config = config;
        this.listener = listener;
    }

    /** Builds the entry for a process exit of this type. */
    public ud05 assemble(int processExitType, ud05 crashInfo) {
        ud05 entry = crashInfo != null ? crashInfo : new ud05();
        fillEntry(entry);
        attachHeader(entry);
        if (listener != null) listener.onCrash(crashType, entry);
        return entry;
    }

    /** Base header: app package and version. */
    public ud05 attachHeader(ud05 data) {
        if (data.ᄘ() == null) data.ᚏ(Header.അ(context));
        return data;
    }

    public ud05 fillEntry(ud05 entry) {
        put(entry, "is_report_enabled", isReportEnabled());
        put(entry, "is_async", isAsyncUpload());
        put(entry, "has_log", isLogIncluded());
        return entry;
    }

    /** The data every entry carries: time and thread. */
    protected void appendCommonData(ud05 entry) {
        put(entry, "timestamp", System.currentTimeMillis());
        put(entry, "thread", Thread.currentThread().getName());
    }

    protected boolean isReportEnabled() {
        return config == null || config.reportEnabled;
    }

    protected boolean isAsyncUpload() {
        return config == null || config.asyncUpload;
    }

    protected boolean isLogIncluded() {
        return config == null || config.logIncluded;
    }

    private static void put(ud05 entry, String key, Object value) {
        try {
            entry.getData().put(key, value);
        } catch (JSONException ignored) {
        }
    }
}

/*
 * Crash reporter for CrashType.ENSURE that answers false to report-enabled, async-upload and
 * include-log. fillEntry runs the base fill, appends common data, then passes the entry, null and
 * the context to ud15.അ, and returns the same entry.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.ud05;
import com.apm.insight.l.ud15;

public class EnsureCrashReport extends BaseCrashReporter {

    EnsureCrashReport(Context context, CrashConfig config, CrashListener listener) {
        super(CrashType.ENSURE, context, config, listener);
    }

    @Override
    protected boolean isReportEnabled() {
        return false;
    }

    @Override
    protected boolean isAsyncUpload() {
        return false;
    }

    @Override
    protected boolean isLogIncluded() {
        return false;
    }

    @Override
    public ud05 fillEntry(ud05 entry) {
        super.fillEntry(entry);
        appendCommonData(entry);
        ud15.അ(entry, null, mContext);
        return entry;
    }

}

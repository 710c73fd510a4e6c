/*
 * Reports crashes of the DART type through the shared base reporter.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class DartCrashReport extends BaseCrashReporter {

    DartCrashReport(Context context, CrashConfig crashConfig, CrashListener listener) {
        super(CrashType.DART, context, crashConfig, listener);
    }

    @Override
    public com.apm.insight.entity.ud05 attachHeader(com.apm.insight.entity.ud05 data) {
        // The base step runs first. A Header built from the context is then filled in and set on
        // the data, and the last call receives the data, the header and the crash type.
        super.attachHeader(data);
        Header header = Header.അ(context);
        Header.ᚏ(header);
        Header.Ꭿ(header);
        header.ҏ();
        header.ڬ();
        header.ɲ();

        data.ᚏ(header);
        com.apm.insight.l.ud15.അ(data, header, crashType);
        return data;
    }
}

/*
 * Builds launch-crash reports: the base reporter is constructed with CrashType.LAUNCH, and
 * assemble lets the base class fill the record first, then adjusts its header according to the
 * stage number passed in. Stages other than 0, 1, 2 and 5 return the base result unchanged.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.ud05;

class LaunchCrashCollector extends BaseCrashReporter {

    LaunchCrashCollector(Context context, CrashConfig config, CrashListener
            listener) {
        super(CrashType.LAUNCH, context, config, listener);
    }

    @Override
    public ud05 assemble(int processExitType, ud05 crashInfo) {
        ud05 clInfo = super.assemble(processExitType, crashInfo);
        // Only stage 0 starts from a new Header obtained from the context; stages 1, 2 and 5 act
        // on the Header the record already holds.
        switch (processExitType) {
            case 0:

                Header header = Header.അ(context);
                header.ҏ();
                clInfo.ᚏ(header);
                com.apm.insight.l.ud15.അ(clInfo, header, crashType);

                break;
            case 1:

                header = clInfo.ᄘ();
                header.ڬ();
                header.ɲ();


                break;
            case 2:

                header = clInfo.ᄘ();
                Header.ᚏ(header);

                try {
                    // Any failure while reading the device id or writing the key is swallowed, so
                    // a stage-2 record is still returned, just without "launch_did".
                    clInfo.ᄘ().ക().put("launch_did", DeviceIdHelper.getDeviceId(context));
                } catch (Throwable ignored) {
                }
                break;
            case 5:

                header = clInfo.ᄘ();
                Header.Ꭿ(header);

                break;

        }

        return clInfo;
    }
}

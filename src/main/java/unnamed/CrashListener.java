package unnamed;

import com.apm.insight.CrashType;
import com.apm.insight.entity.ud05;

/** Hears each crash entry a reporter has built. */
public interface CrashListener {
    void onCrash(CrashType type, ud05 entry);
}

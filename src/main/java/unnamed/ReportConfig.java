package unnamed;

import java.util.List;

import org.json.JSONObject;

/** Upload settings of one report channel (see ReportConfigManager). */
public interface ReportConfig {
    int reportCount();

    int reportInterval();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();

    List<String> reportUrl(String url);

    JSONObject reportJsonHeaderInfo();

    boolean getRemoveSwitch();
}

/*
 * Fallback reporting settings: fixed batch size, interval and retry values, with no report URLs,
 * no extra JSON header and no clearing.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * 默认上报配置
 */
public class DefaultReportConfig implements ReportConfig {

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public int reportInterval() {
        // Written as 2 * 60, which is 120; the unit is set by whoever reads this value.
        return 2 * 60;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    /**
     * Returns null, not an empty list, so callers must check the result before use.
     */
    @Override
    public List<String> reportUrl(String url) {
        // 无默认地址，为空
        return null;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    @Override
    public boolean getRemoveSwitch() {
        // 默认不清除
        return false;
    }
}

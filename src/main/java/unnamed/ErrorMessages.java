package unnamed;

/**
 * Texts of the SDK's error codes.
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "SDK未初始化";
            case -2:
                return "网络错误";
            case -3:
                return "暂无内容";
            case -4:
                return "数据解析失败";
            default:
                return "未知错误";
        }
    }
}

package unnamed;

/**
 * Text for the SDK's own error codes.
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -1: return "网络异常，请稍后重试";
            case -2: return "数据解析失败";
            case -3: return "暂无内容";
            case -4: return "SDK未初始化";
            default: return "未知错误";
        }
    }
}

package unnamed;

/**
 * Text for the SDK's own error codes.
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -1: return "网络异常，请稍后重试";
            case -2: return "数据解析失败";
            default: return "未知错误";
        }
    }
}

package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Uploads one pack (POST) to the first address that answers. */
public class PackSender {
    /** The HTTP answer, or -1 when no address answered. */
    public static int sendPack(String[] hosts, byte[] data, AppInfo appInfo) {
        for (String host : hosts) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                int code = connection.getResponseCode();
                connection.disconnect();
                return code;
            } catch (Exception e) {
                ErrorLogger.log("upload to " + host + " failed", e);
            }
        }
        return -1;
    }

    /** The server asks to back off (429 or 503): the sender stops and raises its downgrade level. */
    public static boolean shouldBackOff(int code) {
        return code == 429 || code == 503;
    }
}

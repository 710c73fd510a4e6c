package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Protocol;

/**
 * The protocols the SDK's HTTP client offers.
 */
public class Protocols {
    public static final List<Protocol> protocols = Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
}

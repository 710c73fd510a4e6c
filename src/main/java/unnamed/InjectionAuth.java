package unnamed;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth;

/** The host's DouYin sign-in (from the content SDK's live config) as the live SDK takes it. */
public class InjectionAuth implements ILiveHostContextParam.InjectionAuth {
    public final IDPLiveTokenInjectionAuth auth;

    public InjectionAuth(IDPLiveTokenInjectionAuth auth) {
        this.auth = auth;
    }
}

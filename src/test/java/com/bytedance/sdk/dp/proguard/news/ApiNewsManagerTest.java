package com.bytedance.sdk.dp.proguard.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.utils.InnerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ApiNewsManagerTest {

    private static String seal(String json) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(DevInfo.sSecureKey.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] iv = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, all, 16, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    @Test
    public void enterRefusesEmptyOrIncompletePayloadsAndOpensAComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InnerManager.setContext(app);
        DevInfo.sSecureKey = "host-secure-key";
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        List<String> results = new ArrayList<>();
        String item = "{\"group_id\":7001,\"title\":\"接口新闻\",\"category_name\":\"news_tech\"";
        DPSdk.factory().enterNews(params, "", (code, msg) -> results.add(code + " " + msg));
        DPSdk.factory().enterNews(params, "bm90IHNlYWxlZA==", (code, msg) -> results.add(code + " " + msg));
        DPSdk.factory().enterNews(params, seal("[1,2]"), (code, msg) -> results.add(code + " " + msg));
        DPSdk.factory().enterNews(params, seal(item + ",\"from_user_type\":1}"), (code, msg) -> results.add(code + " " + msg));
        assertNull(shadowOf(app).getNextStartedActivity());
        DPSdk.factory().enterNews(params, seal(item + ",\"from_user_id\":\"u9\",\"from_user_type\":1}"), (code, msg) -> results.add(code + " " + msg));
        assertEquals(Arrays.asList("-1 传入的数据为空", "-1 数据解密失败", "-1 数据解析失败1", "-2 缺少必备参数", "0 success"), results);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}

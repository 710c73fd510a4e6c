/*
 * Runs one periodic upload round for queued log events and changes how hard it sends after server
 * pushback. send() may first log a play_session event. Only when a network type is reported does
 * it go on to obtain a header JSON. It then collects new events from the store plus pending ones
 * and sends each through PackSender. Between calls, state is kept in the downgrade object and in
 * the AppInfo window counters, so each round depends on earlier ones. Results go back to the store
 * as read, failed and written lists.
 */
package unnamed;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class EventSender extends EventSenderBase {
  public static final long[] defaultDelays = {10000};
  public ca.da.ca.ha.ud05 downgrade;

  public EventSender(SendContext context) {
    super(context);
    downgrade = new ca.da.ca.ha.ud05("sender_", context.appInfo);
  }

  @Override
  public long[] getDelays() {
    return defaultDelays;
  }

  /*
   * 发包逻辑
   */
  @Override
  public boolean send() {
    long nowMs = System.currentTimeMillis();
    TextUtils2 session = context.session;

    if (session != null) {
      // A session bundle is requested with the current time and 50000. When one comes back, it is
      // logged as play_session and flushed before any event is sent.
      Bundle bundle = session.getSessionBundle(nowMs, 50000L);
      if (bundle != null) {
        AppLog.getInstance(context.jsonUtils.getContext()).onEventV3("play_session", bundle);
        AppLog.getInstance(context.jsonUtils.getContext()).flush();
      }
    }

    EventStore store = context.getStore();
    boolean bSuc = false;
    JsonUtils jsonUtils = context.jsonUtils;

    // header
    if (jsonUtils.getNetworkType() != 0) {
      jsonUtils.setHeader("access", NetworkUtils.getNetworkAccessType(jsonUtils.host));

      JSONObject jHeader = ResponseParser.parse(jsonUtils.getUrl());

      // Without a header nothing is sent and send() returns false. Once a header exists, send()
      // returns true whatever happens to the events.
      if (jHeader == null) {
        ErrorLogger.logError(null);
      } else {
        bSuc = true;
        ca.da.ca.u10f1 headerCustomCallback = AppLog.getHeaderCustomCallback();
        if (headerCustomCallback != null) {
          headerCustomCallback.a(jHeader);
        }
        ArrayList<PendingEvent> writeBuffer = store.parseEvents(jHeader);
        ArrayList<PendingEvent> readBuffer = new ArrayList<>();
        ArrayList<PendingEvent> failedWriteBuffer = new ArrayList<>();

        // 降级检查
        boolean canSend;
        {
          // Per-period gate: when the time since བྷ reaches column 0 of row ᚏ in ud05.ឮ, a new
          // period starts with count 1. Otherwise sending is refused once the count ჱ reaches
          // column 2 of that row, and below that it is allowed with the count raised by one.
          if (downgrade.അ()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - downgrade.བྷ >= ca.da.ca.ha.ud05.ឮ[downgrade.ᚏ][0]) {
              downgrade.ჱ = 1;
              downgrade.བྷ = currentTime;
              canSend = true;
            } else if (downgrade.ჱ >= ca.da.ca.ha.ud05.ឮ[downgrade.ᚏ][2]) {
              canSend = false;
            } else {
              downgrade.ჱ += 1;
              canSend = true;
            }
          } else {
            canSend = true;
          }
        }

        // A refused round marks every new event as failed and passes an empty read list, so
        // pending events are not attempted this round.
        if (!canSend) {
          failedWriteBuffer.addAll(writeBuffer);
          store.updateEvents(readBuffer, failedWriteBuffer, writeBuffer);
          return bSuc;
        }

        // to send.
        AppInfo ai = context.appInfo;

        ArrayList<PendingEvent> rwList = new ArrayList<>(); // R and W.
        if (!writeBuffer.isEmpty()) {
          rwList.addAll(writeBuffer);
        }
        ArrayList<PendingEvent> pendingEvents = store.getPendingEvents();
        if (!pendingEvents.isEmpty()) {
          rwList.addAll(pendingEvents);
        }
        if (rwList.size() > 0) {
          String[] inspectArray = HostResolver.resolveHosts(context, jsonUtils.getUrl(), false);
          for (PendingEvent v : rwList) {
            // preConditionCheck.
            if (v.data == null || !(v.data.length > 0)) {
              readBuffer.add(v);
              continue;
            }

            boolean bDrop = false;
            do {
              // sender's checks.
              bDrop = false;
              {
                if (ai.sampleRate > 0) {
                  long windowMs = ai.getWindowMillis();
                  long nowMs2 = System.currentTimeMillis();
                  long winStart = ai.windowStart;

                  // Window limit, applied only when sampleRate is positive. Example: windowStart
                  // 0, a 60000 ms window and a current time of 150000 give a new windowStart of
                  // 120000 with count 1. Inside a window, the event is dropped once windowCount
                  // reaches windowLimit.
                  if (nowMs2 < winStart + windowMs) {
                    int windowCount = ai.windowCount;
                    if (windowCount >= ai.windowLimit) {
                      bDrop = true;
                      break;
                    } else {
                      ai.windowCount = windowCount + 1;
                    }
                  } else {
                    winStart += (nowMs2 - winStart) / windowMs * windowMs;
                    ai.windowStart = winStart;
                    ai.windowCount = 1;
                  }
                }

                // Sampling is out of 10000: a rate of 2500 keeps about one event in four, 10000 or
                // more keeps all, and zero or below drops all.
                bDrop = ai.sampleRate < 10000 && (ai.sampleRate <= 0 || ai.sampleRate >= 10000 ||
                    new Random().nextInt(10000) >= ai.sampleRate);
              }
            } while (false);

            // A dropped event counts as failed only when it came from the new write list; a
            // dropped pending event goes into neither list.
            if (bDrop) {
              if (writeBuffer.contains(v)) {
                failedWriteBuffer.add(v);
              }
              continue;
            }
            // sender's checks. done.

            // send.
            int sendBack;
            if (v.launchPack != null) {
              sendBack = PackSender.sendPack(inspectArray, v.data, ai);
            } else {
              // An event without a launch pack is only logged and then treated as an HTTP 200, so
              // it follows the success path into the read list.
              String logStr = "no launch pack:" + new String(v.data);
              ErrorLogger.log(logStr, null);
              sendBack = HttpURLConnection.HTTP_OK;
            }

            // check result.
            if (PackSender.shouldBackOff(sendBack)) {
              // 提升降级等级
              {
                // When shouldBackOff holds, ᚏ moves up one step (capped at the last row of ឮ) and is
                // saved under the downgrade.അ key prefix.
                if (downgrade.അ()) {
                  if (downgrade.ᚏ < ca.da.ca.ha.ud05.ឮ.length - 1) {
                    long currentTime = System.currentTimeMillis();
                    downgrade.ᚏ++;
                    downgrade.ჱ = 1;
                    downgrade.ፁ = 0;
                    downgrade.བྷ = currentTime;
                    downgrade.ଟ = currentTime;
                    downgrade.ឥ.ፁ.edit()
                        .putLong(downgrade.അ + "downgrade_time", currentTime)
                        .putInt(downgrade.അ + "downgrade_index", downgrade.ᚏ).apply();
                  } else {
                    downgrade.ፁ = 0;
                  }
                }
              }

              // need store failed pack.
              if (writeBuffer.contains(v)) {
                v.status = sendBack;
                failedWriteBuffer.add(v);
              }
              // 停止本轮发送
              break;
            } else if (sendBack == HttpURLConnection.HTTP_OK) {
              // 连续成功后逐步降低降级等级
              {
                if (downgrade.അ()) {
                  long currentTime = System.currentTimeMillis();
                  int count = downgrade.ፁ;
                  long[][] levels = ca.da.ca.ha.ud05.ឮ;
                  int level = downgrade.ᚏ;
                  // On success, successes are counted in ፁ up to column 1 of the current row, as
                  // long as no more than 1800000 ms (30 minutes) have passed since ଟ. Once that
                  // count is reached or the time has passed, level ᚏ drops one row (never below
                  // 0). The counters then reset, and the new level and time are saved.
                  if (count < levels[level][1] && currentTime - downgrade.ଟ <= 1800000L) {
                    count++;
                    downgrade.ፁ = count;
                  } else if (level > 0) {
                    long restoreTime = System.currentTimeMillis();
                    downgrade.ᚏ--;
                    downgrade.ჱ = 1;
                    downgrade.ፁ = 1;
                    downgrade.བྷ = restoreTime;
                    downgrade.ଟ = restoreTime;
                    downgrade.ឥ.ፁ.edit()
                        .putLong(downgrade.അ + "downgrade_time", restoreTime)
                        .putInt(downgrade.അ + "downgrade_index", downgrade.ᚏ).apply();
                  }
                }
              }
              // 成功。加入到readlist
              readBuffer.add(v);
            } else {
              // Any other status is stored on the event and the event is marked failed. This
              // includes pending events, unlike the drop and back-off paths.
              v.status = sendBack;
              failedWriteBuffer.add(v);
              // 失败的逻辑
            }
          }

          if (readBuffer.size() > 0 || failedWriteBuffer.size() > 0) {
            store.updateEvents(readBuffer, failedWriteBuffer, writeBuffer);
          }

          ErrorLogger.log("sender " + readBuffer.size() + " " + rwList.size(), null);
        }
      }
    }

    return bSuc;
  }

  @Override
  public long getInterval() {
    // The interval is the same AppInfo window length used by the rate window in send().
    return context.appInfo.getWindowMillis();
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public String getName() {
    return "sender";
  }
}

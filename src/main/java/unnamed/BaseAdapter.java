package unnamed;

import org.json.JSONObject;

/**
 * Common part of a content-SDK server answer: ret (0 = success), msg, req_id and the parsed data.
 */
public class BaseAdapter<T> {
    private int code = -1;
    private String msg;
    private String reqId;
    private T data;

    public void parseCommon(JSONObject json) {
        code = json.optInt("ret", -1);
        msg = json.optString("msg");
        reqId = json.optString("req_id");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isDone() {
        return isSuccess();
    }

    public int getResult() {
        return code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

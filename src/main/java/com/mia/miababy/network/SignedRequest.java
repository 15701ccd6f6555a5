package com.mia.miababy.network;

import com.android.volley.Response;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：参数 JSON 以表单 POST 发出，encrypt 时先经 CryptoUtils 编码，并附上时间戳和签名
 */
public class SignedRequest<T extends BaseDTO> extends GsonRequest<T> {

    private final boolean encrypt;
    private String paramsJson;

    public SignedRequest(String url, Class<T> dtoClass, Response.Listener<T> listener, Response.ErrorListener errorListener, boolean encrypt) {
        super(Method.POST, url, dtoClass, listener, errorListener);
        this.encrypt = encrypt;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        String data = paramsJson == null ? "" : paramsJson;
        if (encrypt && paramsJson != null) {
            data = CryptoUtils.encodeWithPrefix(paramsJson);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("params", data);
        params.put("timestamp", timestamp);
        if (UserSession.isLoggedIn() && UserSession.getAuthSession() != null) {
            params.put("sessionid", UserSession.getAuthSession());
        }
        params.put("sign", CryptoUtils.md5(data + timestamp));
        return params;
    }
}

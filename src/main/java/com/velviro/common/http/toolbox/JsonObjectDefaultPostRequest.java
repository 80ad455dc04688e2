/*
 * Builds Volley POST requests that send form parameters and deliver a JSON object reply to a
 * listener. Volley calls getParams to build the body, and by then blank values have been turned
 * into empty strings. getHeaders adds the session cookie. parseNetworkResponse checks the reply's
 * session cookie before parsing the body.
 */
package com.velviro.common.http.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velviro.base.BaseApplication;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectDefaultPostRequest extends
		com.android.volley.Request<JSONObject> {

	private static final String logTag = JsonObjectDefaultPostRequest.class
			.getSimpleName();

	/**
	 * Held by reference, so the cleaning done in getParams also changes the caller's map.
	 */
	private Map<String, String> params;//请求参数

	private Response.Listener<JSONObject> responseListener;//回调-请求成功解析成功

	public JsonObjectDefaultPostRequest(String url,
			Map<String, String> params,
			Response.Listener<JSONObject> responseListener,
			Response.ErrorListener listener) {
		super(Request.Method.POST, url.replace(" ", ""), listener);

		this.params = params;
		this.responseListener = responseListener;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {

		//参数之非空处理
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A blank value is stored as "", so the key is still sent, as "key=". Replacing the
			// value of an existing key does not change the map's structure during iteration.
			if (StringUtils.isBlank(entry.getValue())) {
				params.put(entry.getKey(), "");
			}
		}

		LogUtils.d(logTag, "非空处理后请求参数" + params.toString());

		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result = null;
		try {
			//检查响应头中的Session Cookie
			BaseApplication.getInstance().checkSessionCookie(response.headers);

			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
			// Because the cookie check comes first, it runs even when the body is not JSON; any
			// failure is reported as a ParseError.
			result = Response.error(new ParseError(e));
		}

		return result;
	}

	@Override
	protected void deliverResponse(JSONObject documentResponse) {

		responseListener.onResponse(documentResponse);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		LogUtils.d(logTag, "getHeaders");

		Map<String, String> tmpHeader = super.getHeaders();

		// An empty header map from the base class may be immutable, hence the new HashMap before
		// the cookie is added.
		if (tmpHeader == null
				|| tmpHeader.equals(Collections.emptyMap())) {
			tmpHeader = new HashMap<String, String>();
		}

		//添加Session
		BaseApplication.getInstance().addSessionCookie(tmpHeader);

		return tmpHeader;
	}
}

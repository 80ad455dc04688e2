/*
 * Builds Volley GET requests whose reply is parsed into a JSON object and handed to a listener,
 * with session cookie handling in both directions. The URL is either trimmed of its last character
 * or extended with encoded query pairs, and all spaces are removed. Before sending, getHeaders
 * adds the session cookie. On reply, parseNetworkResponse first lets the application check the
 * session cookie, then parses the body, and deliverResponse passes the result on.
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

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//e.g: URL拼接默认GET请求
public class JsonObjectDefaultGetRequest extends
		com.android.volley.Request<JSONObject> {

	private static final String logTag = JsonObjectDefaultGetRequest.class
			.getSimpleName();

	/**
	 * Receives the parsed object on success; failures go to the error listener passed to the base
	 * class.
	 */
	private final Response.Listener<JSONObject> responseListener;

	//去掉URL最后一个字符及所有空格后请求
	public JsonObjectDefaultGetRequest(String reqUrl,
			Response.Listener<JSONObject> responseListener,
			Response.ErrorListener listener) {
		super(
				Request.Method.GET,
				reqUrl.substring(0, reqUrl.length() - 1).replace(" ", ""),
				listener);

		LogUtils.d(
				logTag,
				"URL============"
						+ reqUrl.substring(0, reqUrl.length() - 1).replace(
								" ", ""));

		this.responseListener = responseListener;
	}

	//e.g: Map拼接请求方式
	public JsonObjectDefaultGetRequest(String URL, Map<String, String> params,
			Response.Listener<JSONObject> responseListener,
			Response.ErrorListener listener) {
		// No '?' is added here, so the URL must already end with one (or with '&') for the pairs
		// to form a valid query.
		super(Request.Method.GET, appendQueryParams(URL.replace(" ", ""),
				params), listener);

		this.responseListener = responseListener;
	}

	private static String appendQueryParams(String url,
			Map<String, String> params) {
		StringBuilder strBuilder = new StringBuilder(url);

		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				strBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				strBuilder.append("=");
				//参数非空时才拼接参数值
				if (!StringUtils.isBlank(entry.getValue())) {
					strBuilder.append(URLEncoder.encode(entry.getValue(),
							"UTF-8"));
				}
				strBuilder.append("&");
			}

			String properParseURL = strBuilder.toString();

			//去掉最后一个"&"
			if (!StringUtils.isBlank(properParseURL)) {
				properParseURL = properParseURL.substring(0,
						properParseURL.length() - 1);
			}

			LogUtils.d(logTag, "URL============" + properParseURL);

			return properParseURL;
		} catch (Exception uee) {
			// Any failure in the loop, including a null map, surfaces as this unchecked exception.
			throw new RuntimeException("拼接参数Encoding not supported: "
					+ "UTF-8", uee);
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result = null;
		try {
			//检查响应头中的Session Cookie
			BaseApplication.getInstance().checkSessionCookie(response.headers);

			// The cookie check runs before parsing, so it happens even when the body is not valid
			// JSON. The charset comes from the Content-Type header, with Volley's default when
			// none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
			// Invalid JSON or any other failure reaches the error listener as a ParseError.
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

		// An empty map from the base class may be immutable, so it is replaced by a new HashMap
		// before the cookie is added; a non-empty map is modified in place.
		if (tmpHeader == null
				|| tmpHeader.equals(Collections.emptyMap())) {
			tmpHeader = new HashMap<String, String>();
		}

		//添加Session
		BaseApplication.getInstance().addSessionCookie(tmpHeader);

		return tmpHeader;
	}
}

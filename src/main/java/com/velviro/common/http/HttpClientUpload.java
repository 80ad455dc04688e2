/*
 * Sends images or files to a server as multipart HTTP POST requests and returns the response body
 * as a UTF-8 string when the status is 200. Each upload method gets a client, may add a JSESSIONID
 * cookie from GlobalVariables.sessionID, adds file parts and then text form fields, executes the
 * request and reads the body through readStreamToString. Image paths are first turned into bytes
 * by re-encoding a Bitmap at quality 100, as PNG or JPEG chosen by the file suffix.
 * noCompressImage loads the bitmap through ImageUtils.revitionImageSize, while decodeFileToBytes
 * decodes the file directly. uploadFileSingle sends the file's stored bytes through FileBody with
 * no re-encoding.
 */
package com.velviro.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velviro.common.http.toolbox.HttpClientHelper;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * ClassName:HttpClientUpload
 * 图片上传相关类(单个图片上传采用MultipartEntity，多张图片上传采用MultipartEntityBuilder)。上传图片工具类
 * 
 */
public class HttpClientUpload {

	/**
	 * Log tag for every message written here, equal to the simple class name.
	 */
	private static String TAG = HttpClientUpload.class.getSimpleName();

	final String charset = "utf-8"; // 设置编码

	public HttpClientUpload() {
	}

	/**
	 * 上传单文件方法
	 * 
	 * @param url
	 *            请求路径
	 * @param path
	 *            请求文件路径
	 * @return 服务器响应结果
	 * @throws Exception
	 */
	public static String uploadFile(String url, String path) throws Exception {
		// createHttpClient passes its first argument to the connection timeout and its second to
		// the socket timeout, so this gives 15000 ms to connect and 45000 ms between reads.
		HttpClient httpClient = createHttpClient(15 * 1000, 3 * 15 * 1000);
		HttpPost post = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		HttpResponse response;
		// The image is decoded and re-encoded, so the bytes sent can differ from the file on disk.
		byte[] bytes = noCompressImage(path);
		// Takes the text after the last '/', so "/sdcard/pic/a.png" gives "a.png"; a path with no
		// '/' gives lastIndexOf -1, start index 0, and the whole path.
		String imageName = path.substring(path.lastIndexOf("/") + 1,
				path.length());
		ContentBody contentBody = new ByteArrayBody(bytes, imageName);
		// The part name is fixed to "file" here, unlike the other upload methods, which take it as
		// a parameter.
		multipartEntity.addPart("file", contentBody);
		LogUtils.e(TAG, "上传图片的路径" + "============" + path);
		post.setEntity(multipartEntity);
		// Stays null unless the status is 200, so callers of this overload must check for null
		// rather than for "".
		String string = null;
		response = httpClient.execute(post);
		if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
			InputStream ips = response.getEntity().getContent();
			string = readStreamToString(ips);
			ips.close();
			LogUtils.d(TAG, "String...." + string.toString());
		}
		return string;
	}

	/**
	 * 上传多文件方法
	 * 
	 * @param url
	 *            请求路径
	 * @param paths
	 *            请求文件路径集合
	 * @param map
	 *            参数集合
	 * @param name
	 *            服务器接收的文件的关键字
	 * @return 服务器响应结果
	 * @throws Exception
	 */
	public static String uploadFile(String url, List<String> paths,
			Map<String, String> map, String name) throws Exception {
		// The client comes from HttpClientHelper rather than createHttpClient, so its timeouts are
		// whatever that helper sets.
		HttpClient httpClient = HttpClientHelper.getHttpClient();
		HttpPost httpPost = new HttpPost(url);

		// cookie
		String sessionID = GlobalVariables.sessionID;
		// The cookie header is sent only when a non-blank session id exists; otherwise the request
		// goes out without it.
		if (!StringUtils.isBlank(sessionID) && sessionID.length() > 0) {
			StringBuilder builder = new StringBuilder();
			builder.append("JSESSIONID");
			builder.append("=");
			builder.append(sessionID);
			httpPost.setHeader("Cookie", builder.toString());
			LogUtils.d(TAG, "Constant.COOKIE_KEY" + "JSESSIONID");
		}

		MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
				.create();

		// Browser-compatible mode writes only Content-Disposition and Content-Type headers for
		// each part.
		multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// Each path becomes its own part under the same field name, so the server sees a repeated
		// field in list order; an empty list sends only the text fields.
		for (String path : paths) {
			byte[] imagebyte = noCompressImage(path);
			String imageName = path.substring(path.lastIndexOf("/") + 1,
					path.length());
			// 上传的文件在服务器中对应的关键字
			String keyFileName = name;
			multipartEntityBuilder.addPart(keyFileName, new ByteArrayBody(
					imagebyte, imageName));
			LogUtils.d(TAG, "keyFileName:" + keyFileName
					+ "==================imageName:" + imageName);
		}

		// 设置utf-8编码
		ContentType contentType = ContentType
				.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);
		// Text fields go after the file parts and are sent as text/plain UTF-8, so non-ASCII
		// values keep their characters; a null map throws NullPointerException here.
		for (Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// 添加数据,表单名称
			multipartEntityBuilder.addTextBody(key, value, contentType);
		}

		HttpEntity httpEntity = multipartEntityBuilder.build();
		httpPost.setEntity(httpEntity);
		HttpResponse response = httpClient.execute(httpPost);
		LogUtils.d(TAG, response.getStatusLine().getStatusCode() + "");

		// 判断返回状态是否为200
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();
				return readStreamToString(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, "异常======图片上传失败");
			} finally {
				// Runs even after the return above, so the response stream is closed on both
				// success and failure.
				if (null != inputStream) {
					inputStream.close();
				}
			}
		}

		return "";
	}

	/**
	 * 上传单文件方法
	 * 
	 * @param url
	 *            请求路径
	 * @param filePath
	 *            请求文件路径
	 * @param paramsMap
	 *            参数集合
	 * @param fileKey
	 *            服务器接收的文件的关键字
	 * @return 服务器响应结果
	 * @throws Exception
	 */
	public static String uploadFileSingle(String url, String filePath,
			Map<String, String> paramsMap, String fileKey) throws Exception {
		HttpClient httpClient = HttpClientHelper.getHttpClient();
		HttpPost httpPost = new HttpPost(url);

		MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
				.create();
		multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		// FileBody sends the file's bytes unchanged and takes the part's file name from the File.
		multipartEntityBuilder.addPart(fileKey, new FileBody(new File(filePath)));
		// 设置utf-8编码
		ContentType contentType = ContentType
				.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);
		// This method sets no cookie, so it relies on the session state of the shared client, if
		// any.
		for (Entry<String, String> entry : paramsMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// 添加数据,表单名称
			multipartEntityBuilder.addTextBody(key, value, contentType);
		}
		HttpEntity httpEntity = multipartEntityBuilder.build();
		httpPost.setEntity(httpEntity);
		HttpResponse response = httpClient.execute(httpPost);
		LogUtils.d(TAG, response.getStatusLine().getStatusCode() + "");
		// 判断返回状态是否为200
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();
				return readStreamToString(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, "异常======文件上传失败");
			} finally {
				if (null != inputStream) {
					inputStream.close();
				}
			}
		}
		return "";
	}

	/**
	 * 上传多文件方法
	 * 
	 * @param url
	 *            请求路径
	 * @param paths
	 *            剪切后图片路径
	 * @param map
	 *            参数集合
	 * @param name
	 *            服务器接收的文件的关键字
	 * @return 服务器响应结果
	 * @throws Exception
	 */
	public static String uploadFileByCrop(String url, List<String> paths,
			Map<String, String> map, String name) throws Exception {
		HttpClient httpClient = HttpClientHelper.getHttpClient();
		HttpPost httpPost = new HttpPost(url);

		// cookie
		String sessionID = GlobalVariables.sessionID;
		if (!StringUtils.isBlank(sessionID) && sessionID.length() > 0) {
			StringBuilder builder = new StringBuilder();
			builder.append("JSESSIONID");
			builder.append("=");
			builder.append(sessionID);
			httpPost.setHeader("Cookie", builder.toString());
			LogUtils.d(TAG, "Constant.COOKIE_KEY" + "JSESSIONID");
		}

		MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
				.create();

		multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		for (String path : paths) {
			// Same flow as the multi-file uploadFile, but the image is decoded at full size with
			// BitmapFactory instead of going through ImageUtils.
			byte[] imagebyte = decodeFileToBytes(path);
			String imageName = path.substring(path.lastIndexOf("/") + 1,
					path.length());

			// 上传的文件在服务器中对应的关键字
			String keyFileName = name;
			multipartEntityBuilder.addPart(keyFileName, new ByteArrayBody(
					imagebyte, imageName));
			LogUtils.d(TAG, "keyFileName:" + keyFileName
					+ "==================imageName:" + imageName);
		}

		// 设置utf-8编码
		ContentType contentType = ContentType
				.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);
		for (Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// 添加数据,表单名称
			multipartEntityBuilder.addTextBody(key, value, contentType);
		}

		HttpEntity httpEntity = multipartEntityBuilder.build();
		httpPost.setEntity(httpEntity);
		HttpResponse response = httpClient.execute(httpPost);
		LogUtils.d(TAG, response.getStatusLine().getStatusCode() + "");

		// 判断返回状态是否为200
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = null;
			try {
				inputStream = response.getEntity().getContent();
				return readStreamToString(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, "异常======图片上传失败");
			} finally {
				if (null != inputStream) {
					inputStream.close();
				}
			}
		}

		return "";
	}

	/**
	 * 设置请求参数
	 * 
	 * @param readtime
	 *            连接超时时间(毫秒)
	 * @param connectTime
	 *            读取超时时间(毫秒)
	 * @return 设置好超时的HttpClient
	 */
	private static DefaultHttpClient createHttpClient(int readtime,
			int connectTime) {
		// Both timeouts are in milliseconds; setSoTimeout bounds the wait for data once the
		// connection is open.
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, readtime);
		HttpConnectionParams.setSoTimeout(params, connectTime);
		return new DefaultHttpClient(params);
	}

	/**
	 * 把指定路径的图片按原格式(png或jpeg)以质量100压缩成byte[]返回。
	 * 
	 * @param filepath
	 *            图片所在路径
	 * @return 图片bytes[]
	 * @throws IOException
	 */
	public static byte[] noCompressImage(String filepath) throws IOException {
		byte[] bytes = null;
		// If ImageUtils cannot produce a bitmap the method returns null without trying to encode.
		Bitmap bitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(
				filepath);
		if (bitmap != null) {
			ByteArrayOutputStream by = null;
			try {
				by = new ByteArrayOutputStream();
				if (!StringUtils.isBlank(filepath)) {
					// The suffix is the text after the last '.'; "a.PNG" matches
					// case-insensitively and is encoded as PNG, while "a.jpg", "a.webp" or a path
					// with no dot falls to JPEG.
					String suffix = filepath.substring(
							filepath.lastIndexOf(".") + 1, filepath.length());
					if ("png".equalsIgnoreCase(suffix)) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, by);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, by);
					}

					// Bytes are set only for a non-blank path; if compress throws, the exception
					// is printed and null is returned.
					bytes = by.toByteArray();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != by) {
					by.flush();
				}

				if (null != by) {
					by.close();
				}
			}
		}
		return bytes;
	}

	/**
	 * 把指定路径的图片直接解码后按原格式(png或jpeg)以质量100压缩成byte[]返回。
	 * 
	 * @param filepath
	 *            图片所在路径
	 * @return 图片bytes[]
	 * @throws IOException
	 */
	private static byte[] decodeFileToBytes(String filepath) throws IOException {
		byte[] bytes = null;
		// Decodes the whole image at its stored size, so a large image needs memory for every
		// pixel; an unreadable file gives null.
		Bitmap bitmap = BitmapFactory.decodeFile(filepath);
		if (bitmap != null) {
			ByteArrayOutputStream by = null;
			try {
				by = new ByteArrayOutputStream();
				if (!StringUtils.isBlank(filepath)) {
					String suffix = filepath.substring(
							filepath.lastIndexOf(".") + 1, filepath.length());
					// Same suffix rule as noCompressImage: only a "png" suffix keeps PNG, and
					// every other suffix is re-encoded as JPEG.
					if ("png".equalsIgnoreCase(suffix)) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, by);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, by);
					}

					bytes = by.toByteArray();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != by) {
					by.flush();
				}

				if (null != by) {
					by.close();
				}
			}
		}
		return bytes;
	}

	/**
	 * 把InputStream串以string的形式返回
	 * 
	 * @param is
	 *            输入流
	 * @return 读取到的字符串
	 * @throws IOException
	 */
	private static String readStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (;;) {
			// Reads 4096-byte chunks until read returns -1; the stream is not closed here, so the
			// caller closes it.
			int rsz = is.read(buffer);
			if (rsz < 0)
				break;
			sb.write(buffer, 0, rsz);
		}
		// Decoding the joined bytes once, rather than each chunk, keeps a multi-byte UTF-8
		// character that is split across two chunks from being broken.
		return new String(sb.toByteArray(), HTTP.UTF_8);
	}

}

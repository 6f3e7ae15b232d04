/*
 * Logs each request's method, URL, protocol and body, then passes it on. Afterwards it logs the
 * status line, the body text and the elapsed time, and returns the response unchanged.
 */
package com.gartedor.maozhang.net;

import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		RequestBody requestBody = request.body();
		boolean hasRequestBody = requestBody != null;

		Connection connection = chain.connection();
		// chain.connection() is null for an application-level interceptor, so HTTP/1.1 is shown in
		// that case.
		Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

		String logStr = StringUtils.concat(request.method() , "  " , request.url() ,
				"\nprotocal: " , protocol);

		if (hasRequestBody) {
			logStr = StringUtils.concat(logStr , "\nContent-Length: " , requestBody.contentLength() , "-byte" ,
					"\nContent-Type: " , requestBody.contentType());
		}

		LogUtils.logInfo("print", logStr);

		if (hasRequestBody) {
			Buffer buffer = new Buffer();
			// The body is copied into a separate buffer only for logging; the request passed on
			// below is the original one.
			requestBody.writeTo(buffer);

			Charset charset = UTF8;
			MediaType contentType = requestBody.contentType();
			if (contentType != null) {
				// The charset named in the content type wins; without one, UTF-8 is used.
				charset = contentType.charset(UTF8);
			}

			LogUtils.logConditional("print", buffer.readString(charset), true);

			LogUtils.logInfo("print", StringUtils.concat(request.method()," 请求发送结束"));
		}

		// Timing starts after request logging, so it covers the network call and the buffering of
		// the whole response body below.
		long startTime = System.nanoTime();
		Response response = chain.proceed(request);
		ResponseBody responseBody = response.body();
		long contentLength = responseBody.contentLength();

		LogUtils.logInfo("print", StringUtils.concat(response.code() , "  " , response.message() , "  " ,
				response.request().url()));

		// hasBody is false for HEAD requests, and for 1xx, 204 and 304 replies unless they declare
		// a length or chunked encoding.
		boolean isPrintBody = okhttp3.internal.http.HttpHeaders.hasBody(response);
		if (!isPrintBody) {
			LogUtils.logInfo("print", "http请求没有返回体，服务器到底怎么了？");
		} else {
			BufferedSource source = responseBody.source();
			// Buffering keeps the bytes in the source, so the caller can still read the full body
			// after logging.
			source.request(Long.MAX_VALUE); // Buffer the entire body.
			Buffer buffer = source.buffer();

			Charset charset = UTF8;
			MediaType contentType = responseBody.contentType();
			if (contentType != null) {
				try {
					charset = contentType.charset(UTF8);
				} catch (UnsupportedCharsetException e) {
					LogUtils.logInfo("print", "Couldn't decode the response body; charset is likely malformed.");
					LogUtils.logInfo("print" , "<-- END HTTP");
					// An unsupported charset ends logging early, with no timing line; the response
					// is still returned intact.
					return response;
				}
			}

			// A length of -1 means unknown and is still logged; only a declared zero is skipped.
			// clone() reads a copy, so the buffered bytes are not consumed.
			if (contentLength != 0) {
				LogUtils.logConditional("print", buffer.clone().readString(charset), false);
			}

			long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);

			LogUtils.logInfo("print", "整个完整HTTP结束 (" + buffer.size() + "-byte responseBody)，"
							+ " (" + tookMs + "ms)");
		}
		return response;
	}
}

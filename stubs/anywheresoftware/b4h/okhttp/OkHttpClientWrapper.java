// Stand-in for the runtime's OkHttp wrapper (served by no registry here); it hands on to okhttp3.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends requests off the main thread and raises their answers as events on it. */
public class OkHttpClientWrapper {
	private static final OkHttpClient client = new OkHttpClient();
	private String eventName;

	public static class OkHttpRequest {
		private Request request;
		private int timeout = 30000;

		public void InitializeGet(String url) {
			request = new Request.Builder().url(url).get().build();
		}

		public void setTimeout(int milliseconds) {
			timeout = milliseconds;
		}
	}

	public static class OkHttpResponse {
		private final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		/** Copies the body into the stream off the main thread, then raises eventname_streamfinish(success, taskId). */
		public void GetAsynchronously(final BA ba, final String eventName, final OutputStream out, final boolean closeOutput, final int taskId) {
			new Thread(new Runnable() {
				public void run() {
					boolean success = false;
					try (InputStream in = response.body().byteStream()) {
						in.transferTo(out);
						success = true;
					} catch (IOException e) {
						BA.LogInfo(e.toString());
					} finally {
						response.close();
						if (closeOutput) {
							try {
								out.close();
							} catch (IOException e) {
								success = false;
							}
						}
					}
					ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, taskId, eventName + "_streamfinish", true, new Object[] {success, taskId});
				}
			}).start();
		}
	}

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	/** Raises eventname_responsesuccess(response, taskId) or eventname_responseerror(response, reason, statusCode, taskId). */
	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		OkHttpClient c = client.newBuilder().callTimeout(request.timeout, TimeUnit.MILLISECONDS).build();
		c.newCall(request.request).enqueue(new Callback() {
			public void onResponse(Call call, Response response) throws IOException {
				OkHttpResponse r = new OkHttpResponse(response);
				if (response.isSuccessful()) {
					ba.raiseEventFromDifferentThread(r, null, taskId, eventName + "_responsesuccess", true, new Object[] {r, taskId});
				} else {
					String reason = response.body().string();
					response.close();
					ba.raiseEventFromDifferentThread(r, null, taskId, eventName + "_responseerror", true,
							new Object[] {r, reason.length() > 0 ? reason : response.message(), response.code(), taskId});
				}
			}

			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(null, null, taskId, eventName + "_responseerror", true, new Object[] {null, e.toString(), -1, taskId});
			}
		});
		return true;
	}
}

// Stand-in for the runtime's web view (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

/** A web view that shows the HTML it is given. */
public class WebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new WebView(ba.context));
	}

	public void LoadHtml(String html) {
		object.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}
}

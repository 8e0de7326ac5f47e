// Stand-in for the runtime's panel (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A panel that places its children at absolute positions. */
public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new BALayout(ba.context));
	}

	public void AddView(android.view.View view, int left, int top, int width, int height) {
		addView(view, left, top, width, height);
	}
}

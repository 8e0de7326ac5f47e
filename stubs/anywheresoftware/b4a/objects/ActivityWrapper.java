// Stand-in for the runtime's activity wrapper (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's root layout, its title and its end. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		innerInitialize(ba, name, ba.vg);
	}

	/** Never called: the shell mode check answers false. */
	public void reinitializeForShell(BA ba, String name) {
	}

	public void AddView(android.view.View view, int left, int top, int width, int height) {
		addView(view, left, top, width, height);
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}
}

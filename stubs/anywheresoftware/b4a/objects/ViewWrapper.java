// Stand-in for the runtime's view wrapper (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps a real Android view; a click raises eventname_click. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected void innerInitialize(final BA ba, final String eventName, T view) {
		object = view;
		view.setId(++lastId);
		if (eventName.length() > 0 && ba.subExists(eventName + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return object.getVisibility() == View.VISIBLE;
	}

	/** Before the first layout a view's size and place are those it was added with. */
	public int getWidth() {
		return object.getLayoutParams().width;
	}

	public int getHeight() {
		return object.getLayoutParams().height;
	}

	public int getTop() {
		return ((BALayout.LayoutParams) object.getLayoutParams()).top;
	}

	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	/** Adds a child view at the given place (for the views that hold others). */
	protected void addView(View view, int left, int top, int width, int height) {
		((BALayout) object).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
}

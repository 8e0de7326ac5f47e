// Stand-in for the runtime's menu item (the real runtime is served by no registry here).
package anywheresoftware.b4a;

/** An options menu entry: its title, icon, whether it sits on the action bar, and its event name. */
public class B4AMenuItem {
	public CharSequence title;
	public android.graphics.drawable.Drawable drawable;
	public boolean addToBar;
	public String eventName;
}

/*
 * An Activity subclass; its static getObject returns this class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class users extends Activity {
public static Class<?> getObject() {
		return users.class;
	}
}

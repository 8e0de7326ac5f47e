/*
 * An Activity subclass whose static getObject returns its own class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class accounts extends Activity {
public static Class<?> getObject() {
		return accounts.class;
	}
}

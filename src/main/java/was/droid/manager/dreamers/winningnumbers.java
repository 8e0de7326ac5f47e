/*
 * An Activity subclass whose static getObject hands back this class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class winningnumbers extends Activity {
public static Class<?> getObject() {
		return winningnumbers.class;
	}
}

/*
 * An Activity subclass; its static getObject hands back its own class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class config extends Activity {
public static Class<?> getObject() {
		return config.class;
	}
}

/*
 * A public class that declares no fields, methods or constructors.
 */
package was.droid.manager.dreamers;

public class rekall {
}

// Stand-in for the runtime's object wrapper base (the real runtime is served by no registry here).
package anywheresoftware.b4a;

/** Holds the Java or Android object that a wrapper stands for. */
public abstract class AbsObjectWrapper<T> {
	protected T object;

	public T getObject() {
		return object;
	}
}

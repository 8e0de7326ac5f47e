// Stand-in for the runtime's Map (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A map that keeps its keys in the order they were put. */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		object = new LinkedHashMap<Object, Object>();
	}

	public Object Put(Object key, Object value) {
		return object.put(key, value);
	}
}

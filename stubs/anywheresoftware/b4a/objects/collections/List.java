// Stand-in for the runtime's List (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		object = new ArrayList<Object>();
	}

	public void Add(Object item) {
		object.add(item);
	}

	public Object Get(int index) {
		return object.get(index);
	}
}

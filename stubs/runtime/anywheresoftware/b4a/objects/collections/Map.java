// Stand-in for the B4A runtime's Map: keeps the order in which keys were added.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<>());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object Remove(Object key) {
        return getObject().remove(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return entry(index).getKey();
    }

    public Object GetValueAt(int index) {
        return entry(index).getValue();
    }

    /**
     * Restarts from the first entry each call; B4A's Map is optimized for reading indexes in
     * ascending order.
     */
    private java.util.Map.Entry<Object, Object> entry(int index) {
        Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
        for (int i = 0; i < index; i++)
            it.next();
        return it.next();
    }
}

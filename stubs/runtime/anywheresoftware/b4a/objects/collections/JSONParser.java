// Stand-in for the B4A JSON library's parser: JSON text to Lists and Maps.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public List NextArray() throws JSONException {
        List list = new List();
        list.setObject(toList((JSONArray) tokener.nextValue()));
        return list;
    }

    public Map NextObject() throws JSONException {
        Map map = new Map();
        map.setObject(toMap((JSONObject) tokener.nextValue()));
        return map;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONArray)
            return toList((JSONArray) value);
        if (value instanceof JSONObject)
            return toMap((JSONObject) value);
        return value == JSONObject.NULL ? null : value;
    }

    private static java.util.List<Object> toList(JSONArray array) throws JSONException {
        java.util.List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            list.add(convert(array.get(i)));
        return list;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject object) throws JSONException {
        java.util.Map<Object, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, convert(object.get(key)));
        }
        return map;
    }
}

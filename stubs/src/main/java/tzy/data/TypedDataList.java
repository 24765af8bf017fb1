// Stands in for the tzy widget library (an outside library no registry serves): its typed row list.
package tzy.data;

import java.util.ArrayList;
import java.util.List;

/** Rows in order, each with a view type and its data. */
public class TypedDataList {

    private final List<Integer> types = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();

    public void clear() {
        types.clear();
        rows.clear();
    }

    public void add(int type, Object data) {
        types.add(type);
        rows.add(data);
    }

    public int getType(int position) {
        return types.get(position);
    }

    public Object getData(int position) {
        return rows.get(position);
    }

    public int size() {
        return rows.size();
    }
}

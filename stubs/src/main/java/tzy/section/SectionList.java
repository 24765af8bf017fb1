// Stands in for the tzy widget library (an outside library no registry serves): its sectioned row list.
package tzy.section;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows grouped in typed sections, in the order they were added. Adding to the type of the last
 * section extends that section; any other type starts a new one.
 */
public class SectionList {

    private final List<Integer> types = new ArrayList<>();
    private final List<List<Object>> sections = new ArrayList<>();

    public void clear() {
        types.clear();
        sections.clear();
    }

    /** One row holding item, even when item is a list. */
    public void add(int type, Object item) {
        section(type).add(item);
    }

    /** One row per element. */
    public void add(int type, List<?> items) {
        section(type).addAll(items);
    }

    private List<Object> section(int type) {
        int last = types.size() - 1;
        if (last >= 0 && types.get(last) == type) {
            return sections.get(last);
        }
        types.add(type);
        List<Object> rows = new ArrayList<>();
        sections.add(rows);
        return rows;
    }

    public int getSectionCount() {
        return sections.size();
    }

    public int getSectionType(int sectionIndex) {
        return types.get(sectionIndex);
    }

    /** Position of the first row of the section at sectionIndex. */
    public int getSectionStart(int sectionIndex) {
        int start = 0;
        for (int i = 0; i < sectionIndex; i++) {
            start += sections.get(i).size();
        }
        return start;
    }

    /** Sets range[0] to the start and range[1] to the row count of the first section of that type; leaves range alone if there is none. */
    public void getRange(int sectionType, int[] range) {
        int index = types.indexOf(sectionType);
        if (index >= 0) {
            range[0] = getSectionStart(index);
            range[1] = sections.get(index).size();
        }
    }

    private int sectionOf(int position) {
        final int asked = position;
        for (int i = 0; i < sections.size(); i++) {
            if (position < sections.get(i).size()) {
                return i;
            }
            position -= sections.get(i).size();
        }
        throw new IndexOutOfBoundsException("no row at " + asked);
    }

    public int getItemType(int position) {
        return types.get(sectionOf(position));
    }

    public Object getItem(int position) {
        int section = sectionOf(position);
        return sections.get(section).get(position - getSectionStart(section));
    }

    public int getItemCount() {
        return getSectionStart(sections.size());
    }
}

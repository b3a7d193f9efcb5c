/*
 * Backs an ExpandableListView from two caller-supplied collections: the header list gives the
 * group rows in order, and each header string is the key into the map for that group's child rows.
 * Every group and child view is built fresh by textRow from a stock Android one-line layout and
 * given the app's font.
 */
package seldarex.co;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Questions as groups and their answers as children, in the app's font.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    /**
     * Keyed by header text: every entry of listDataHeader needs a list here, or getChildrenCount
     * and getChild throw NullPointerException when they look it up.
     */
    private HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions, so group 2 always has id 2 whatever it holds; hasStableIds
     * returning false tells the list not to rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View textRow(int layout, String text, ViewGroup parent) {
        TextView row = (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
        row.setText(text);
        try {
            // A missing or unreadable font asset is swallowed here, and the row keeps its default
            // typeface.
            row.setTypeface(Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf"));
        } catch (Exception e) {
        }
        return row;
    }
}

/*
 * Builds a Swing combo box model of time series groups from the rows of a Catalog. The constructor
 * turns each row into a TsGroup keyed by "categoryId-groupId" in a TreeMap, so list indices follow
 * the sorted order of those key strings, and a later row with the same key replaces an earlier
 * one. getElementAt walks the sorted values up to the requested index. setSelectedItem accepts
 * either a TsGroup or a key string and notifies listeners after each change.
 */
package hec.data.tx;

import hec.data.meta.Catalog;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class TsCategoryMap extends AbstractListModel implements ComboBoxModel {

    private TreeMap<String, TsGroup> _groupList;
    private TsGroup _selectedItem;

    public TsCategoryMap(Catalog catalog){
        _groupList = new TreeMap<String, TsGroup>();
        load(catalog, true);
    }


    private void load(Catalog catalog, boolean osgConnection){

        // Column positions are looked up by name once and reused for every row.
        int cidInd, cdInd, cdboInd, gidInd, gdInd, gdboInd;
        cidInd = catalog.getColumnIndex("TS_CATEGORY_ID");
        cdInd = catalog.getColumnIndex("TS_CATEGORY_DESC");
        cdboInd = catalog.getColumnIndex("CAT_DB_OFFICE_ID");
        gidInd = catalog.getColumnIndex("TS_GROUP_ID");
        gdInd = catalog.getColumnIndex("TS_GROUP_DESC");
        gdboInd = catalog.getColumnIndex("GRP_DB_OFFICE_ID");

        for (int rowInd = 0; rowInd < catalog.size(); rowInd++){

            List row = catalog.getRow(rowInd);
            String categoryId = (String)row.get(cidInd);
            String categoryDesc = (String)row.get(cdInd);
            String categoryOfficeId = (String)row.get(cdboInd);
            String groupId = (String)row.get(gidInd);
            String groupDesc = (String)row.get(gdInd);
            String groupOfficeId = (String)row.get(gdboInd);

            TsGroup tsGroup = new TsGroup();
            tsGroup.setCategoryId(categoryId);
            tsGroup.setCategoryOfficeId(categoryOfficeId);
            tsGroup.setGroupId(groupId);
            tsGroup.setGroupOfficeId(groupOfficeId);

            // Category "A" and group "G" give the key "A-G"; a string passed to setSelectedItem
            // must use this category-first form to be found.
            String sKey = categoryId + "-" + groupId;
            _groupList.put(sKey, tsGroup);
        }
    }

    @Override
    public int getSize() {
        return _groupList.size();
    }

    @Override
    public Object getElementAt(int index) {
        // Linear walk, so reaching index n takes n+1 steps; a negative index or one at or beyond
        // getSize() returns null.
        int ct = 0;
        Iterator<TsGroup> iter = _groupList.values().iterator();
        while (iter.hasNext()) {
            if(ct++ != index){
                iter.next();
                continue;
            }
            return iter.next();
        }
        return null;
    }

    /**
     * Set the value of the selected item. The selected item may be null.
     * <p>
     * @param item The list object to select or null to clear the selection.
     */
    @Override
    public void setSelectedItem(Object item)
    {
        if (item instanceof TsGroup)
        {
            _selectedItem = (TsGroup)item;
        }
        else if(item != null)
        {
            // Any other object is matched by its toString() as a key; when nothing matches, the
            // selection becomes null.
            _selectedItem = findGroup(item.toString());
        }
        else
        {
            _selectedItem = null;
        }
        // The range -1,-1 tells listeners that the selection changed rather than the list
        // contents.
        fireContentsChanged(this, -1, -1);
    }

    private TsGroup findGroup(String sKey){
        return _groupList.get(sKey);
    }

    /**
     * Returns the selected item
     * @return The selected item or null if there is no selection
     */
    @Override
    public Object getSelectedItem(){
        return _selectedItem;
    }

    /**
     * Returns the list of TsGroups
     * @return The list of TsGroups
     */
    public Object[] getTsGroupList(){
        // The array is sized to the map, so toArray fills it in key order and returns it.
        TsGroup[] arList = new TsGroup[_groupList.size()];
        arList = _groupList.values().toArray(arList);
        return arList;
    }
}

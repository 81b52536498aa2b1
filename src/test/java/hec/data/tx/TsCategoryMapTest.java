/*
 * Tests TsCategoryMap as a Swing combo-box model built from a catalog of time-series category and
 * group rows: duplicate rows collapse, groups come out in a fixed order, and selection accepts the
 * group object, a "category-group" string or null, notifying listeners on each change.
 */
package hec.data.tx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import hec.data.meta.Catalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

public class TsCategoryMapTest {

	/**
	 * Row in the catalog's column order: category id, description and office, then group id,
	 * description and office.
	 */
	private static List<Object> row(String category, String group, String categoryOffice, String groupOffice) {
		return Arrays.<Object>asList(category, category + " desc", categoryOffice, group, group + " desc", groupOffice);
	}

	@Test
	public void listsGroupsFromACatalog() {
		List<List> rows = new ArrayList<List>();
		rows.add(row("Basin", "Keystone", "SWT", "SWT"));
		rows.add(row("Agency", "USGS", "SWT", "SWT"));
		rows.add(row("Agency", "NWS", "SWT", "LRL"));
		rows.add(row("Basin", "Keystone", "SWT", "SWT"));
		// Four rows with one duplicate give three groups, expected as Agency/NWS, Agency/USGS,
		// Basin/Keystone; an index past the end returns null.
		TsCategoryMap model = new TsCategoryMap(new Catalog(Arrays.asList("TS_CATEGORY_ID", "TS_CATEGORY_DESC",
			"CAT_DB_OFFICE_ID", "TS_GROUP_ID", "TS_GROUP_DESC", "GRP_DB_OFFICE_ID"), rows));
		assertEquals(3, model.getSize());
		TsGroup nws = (TsGroup)model.getElementAt(0);
		assertEquals("NWS", nws.getId());
		assertEquals("Agency", nws.getCategoryId());
		// The group's office comes from GRP_DB_OFFICE_ID, not from the category's office.
		assertEquals("LRL", nws.getDbOfficeId());
		assertEquals("USGS", ((TsGroup)model.getElementAt(1)).getId());
		assertEquals("Keystone", ((TsGroup)model.getElementAt(2)).getId());
		assertNull(model.getElementAt(3));

		List<ListDataEvent> events = new ArrayList<ListDataEvent>();
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			public void intervalRemoved(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) {
				events.add(e);
			}
		});
		// Selecting by object or by "Basin-Keystone" resolves to the list's element; null clears
		// the selection, and each of the three changes fires one contentsChanged event.
		model.setSelectedItem(nws);
		assertSame(nws, model.getSelectedItem());
		model.setSelectedItem("Basin-Keystone");
		assertSame(model.getElementAt(2), model.getSelectedItem());
		model.setSelectedItem(null);
		assertNull(model.getSelectedItem());
		assertEquals(3, events.size());
	}
}

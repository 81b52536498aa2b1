package hec.data.meta;

import java.util.List;

/**
 * The tabular result of a query: named columns and rows of values.
 */
public class Catalog {

	private final List<String> columnNames;
	private final List<List> rows;

	/**
	 * The given lists are kept, not copied, so later changes to them show through.
	 */
	public Catalog(List<String> columnNames, List<List> rows) {
		this.columnNames = columnNames;
		this.rows = rows;
	}

	/**
	 * @return the index of the named column, or -1 when there is none
	 */
	public int getColumnIndex(String columnName) {
		// Exact, case-sensitive match; of two columns with the same name, the first wins.
		return columnNames.indexOf(columnName);
	}

	/**
	 * @return the number of rows
	 */
	public int size() {
		return rows.size();
	}

	public List getRow(int index) {
		return rows.get(index);
	}
}

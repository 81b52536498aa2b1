package hec.lang;

import java.io.Serializable;

/**
 * Base of the tabular results of database queries.
 */
public class DbCatalog implements Serializable {
}

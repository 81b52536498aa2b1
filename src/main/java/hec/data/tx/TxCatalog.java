package hec.data.tx;

import hec.lang.DbCatalog;

import java.io.Serializable;

/**
 * TxCatalog's are used for the tabular results of various queries to
 * the Database layer.
 */
public class TxCatalog extends DbCatalog implements Serializable {
}

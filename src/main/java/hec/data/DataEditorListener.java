package hec.data;

import java.io.Serializable;

/**
 * Listener of a data editor, for values keyed by T.
 */
public interface DataEditorListener<T extends Serializable> {
}

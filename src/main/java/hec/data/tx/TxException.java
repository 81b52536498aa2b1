package hec.data.tx;

import hec.data.DataException;

/**
 * Carries the message or the cause up to the superclass DataException.
 */
public class TxException extends DataException{

    public TxException() {
    }

    public TxException(String message)
    {
        super(message);
    }

    public TxException(Exception ex)
    {
        super(ex);
    }
}

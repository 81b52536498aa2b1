package hec.data.tx;

/**
 * Carries the message or the cause up to the superclass b.
 */
public class TxException extends b{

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

package hec.io;

/**
 * Names a file that the client application hands back.
 */
public interface Identifier {

	String getPath();
}

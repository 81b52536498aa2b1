package hec.util;

import org.jdom.Element;

public class XMLUtilities {

	/**
	 * The child of e with that name; one is made and added when e has none.
	 */
	public static Element getOrCreateChild(Element e, String name) {
		// getChild gives the first match, so later duplicates are ignored.
		Element child = e.getChild(name);
		if(child == null) {
			child = new Element(name);
			e.addContent(child);
		}
		return child;
	}
}

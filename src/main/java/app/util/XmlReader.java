package app.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.annotation.Keep;

/**
 * 
 * XML reader that wraps an XmlPullParser fed from a string.
 */
@Keep
public class XmlReader {
	/**
	 * Null until the first setInput call with non-empty arguments. Only next, getAttributeCount
	 * and getEventType check for null; every other accessor throws NullPointerException before
	 * input is set.
	 */
	private XmlPullParser parser;

	/**
	 * XML event types
	 * 
	 */
	public static class EventType {

		public static final int START_DOCUMENT = XmlPullParser.START_DOCUMENT;
		public static final int END_DOCUMENT = XmlPullParser.END_DOCUMENT;
		public static final int ENTITY_REF = XmlPullParser.ENTITY_REF;
		public static final int END_TAG = XmlPullParser.END_TAG;
		public static final int DOCDECL = XmlPullParser.DOCDECL;
		public static final int START_TAG = XmlPullParser.START_TAG;
		public static final int CDSECT = XmlPullParser.CDSECT;
		public static final int COMMENT = XmlPullParser.COMMENT;
		public static final int IGNORABLE_WHITESPACE = XmlPullParser.IGNORABLE_WHITESPACE;
		public static final int TEXT = XmlPullParser.TEXT;
		public static final int PROCESSING_INSTRUCTION = XmlPullParser.PROCESSING_INSTRUCTION;
	}

	/**
	 * Gets the XML attribute type in current position for the given attribute
	 * index
	 * 
	 * @param index
	 *            The attribute index
	 * @return Type of xml current attribute tag
	 */
	public String getAttributeType(int index) {

		// A non-validating parser reports "CDATA" for every attribute.
		return parser.getAttributeType(index);
	}

	/**
	 * Gets the current XML attribute name
	 * 
	 * @param index
	 *            index of the attribute
	 * @return String containing XML current attribute name
	 */
	public String getAttributeName(int index) {

		// Index-based attribute accessors are valid only on START_TAG, with index from 0 to
		// getAttributeCount() - 1.
		return parser.getAttributeName(index);
	}

	/**
	 * Checks if current text event contains only whitespace characters
	 * 
	 * @return boolean, false on error
	 */
	public boolean isWhitespace() {

		try {
			// The parser throws unless the current event is TEXT, IGNORABLE_WHITESPACE or CDSECT,
			// so every other event yields false here.
			return parser.isWhitespace();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Check if this attribute is default (not declared in XML file but present
	 * because of default attribute value declaration in DTD).
	 * 
	 * @param index
	 *            the attribute index
	 * @return boolean
	 */
	public boolean isAttributeDefault(int index) {

		return parser.isAttributeDefault(index);
	}

	/**
	 * Sets the input the parser is going to process, using UTF-8.
	 * 
	 * @param xml
	 *            string containing XML content.
	 * @return true if the input is properly set, false if it is null or empty
	 *         or could not be set.
	 */
	public boolean setInputString(String xml) {

		return setInput(xml, "UTF-8");
	}

	/**
	 * Returns boolean signalling if XML Pull Parser is parsing an element that
	 * is in form of <foobar />
	 * 
	 * @return boolean, false on error.
	 */
	public boolean isEmptyElementTag() {

		try {
			// Throws unless the current event is START_TAG, so false also means "not on a start
			// tag".
			return parser.isEmptyElementTag();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the value of the parser feature with the given name.
	 * 
	 * @param name
	 *            name of feature.
	 * @return value of feature.
	 */
	public boolean getFeature(String name) {

		return parser.getFeature(name);
	}

	/**
	 * Returns the current namespace or null if not set to none.
	 * 
	 * @return current namespace, or null if none set.
	 */
	public String getNamespace() {

		return parser.getNamespace();
	}

	/**
	 * Advances to the next START_TAG or END_TAG, skipping whitespace. Errors
	 * are printed and ignored.
	 * 
	 */
	public void advanceToNextTag() {

		try {
			// nextTag throws when the next non-whitespace event is not a start or end tag. The
			// error is swallowed, so check getEventType afterwards to learn where the parser
			// stopped.
			parser.nextTag();
		}

		catch (XmlPullParserException | IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Gets the current line number of input stream.
	 * 
	 * @return current line number
	 */
	public int getLineNumber() {

		return parser.getLineNumber();
	}

	/**
	 * Returns the XML document depth for specific event, refering to tag
	 * numbers. Comments,text and others are of the same depth of the tag
	 * refering within to.
	 * 
	 * @return xml tag depth
	 */
	public int getDepth() {

		// Depth is 0 before the root start tag and 1 inside the root element.
		return parser.getDepth();
	}

	/**
	 * Gets next token while parsing document and returns corresponding event
	 * type
	 * 
	 * @return event type that indicates what kind of token was just parsed, or
	 *         -1 on error
	 */
	public int nextToken() {

		try {
			// XmlPullParser event constants are all non-negative, so -1 cannot be mistaken for a
			// real token. Unlike next(), this reports comments, processing instructions and entity
			// references as separate events.
			return parser.nextToken();
		}

		catch (XmlPullParserException | IOException e) {

			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Gets input position on current event being.
	 * 
	 * @return a position describing of the input position or a null string if
	 *         no description available
	 * 
	 */
	public String getPositionDescription() {

		return parser.getPositionDescription();
	}

	/**
	 * Gets the namespace based on prefix
	 * 
	 * @param prefix
	 *            defined the specific namespace to be recovered
	 * @return current namespace related to prefix
	 */
	public String getNamespaceForPrefix(String prefix) {

		// A null prefix looks up the default namespace. Returns null when the prefix is not bound.
		return parser.getNamespace(prefix);
	}

	/**
	 * Gets namespace based on the namespace prefix position
	 * 
	 * @param pos
	 *            the namespace position
	 * 
	 * @return the namespace URI if available, or null on error
	 * 
	 */
	public String getNamespaceUri(int pos) {

		try {
			// pos ranges from 0 to getNamespaceCount(getDepth()) - 1.
			return parser.getNamespaceUri(pos);
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Advances to the next parsing event.
	 * 
	 * @return the event type, or -1 if no input is set or on error
	 */
	@SuppressWarnings("null")
	public int next() {

	  // The field is read once, so the null check and the call always use the same parser even if
	  // setInput replaces it meanwhile.
	  XmlPullParser parser=this.parser;
		if (parser == null) {

			return -1;
		}

		try {
			// Skips comments and processing instructions and merges adjacent text. Use nextToken
			// to see them.
			return parser.next();
		} catch (XmlPullParserException | IOException e) {

			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Gets the count of attributes of the current element.
	 * 
	 * @see #getAttributePrefix
	 * @see #getAttributeNamespace
	 * @see #getAttributeName
	 * @see #getAttributeValueByName(String,String)
	 * @see #getAttributeValue(int)
	 * 
	 * @return attributes count for current parsed element or 0 if no input is
	 *         set
	 */
	public int getAttributeCount() {
    XmlPullParser parser=this.parser;
		if (parser == null) {
			return 0;
		}

		return parser.getAttributeCount();
	}

	/**
	 * Gets the XML current attribute prefix related to element tag of inner
	 * attribute; If no namespace has been declared this method will return null
	 * from that.
	 * 
	 * @param index
	 *            the index of prefix
	 * @return defined prefix related to current attribute in parsing document,
	 *         or null if none set.
	 */
	public String getAttributePrefix(int index) {

		return parser.getAttributePrefix(index);
	}

	/**
	 * If this event is of type START_TAG or END_TAG both methods getName() and
	 * getNamespace should be called to know exactly which element tag is being
	 * referred.
	 * 
	 * @return the name of the current element
	 */
	public String getName() {

		return parser.getName();
	}

	/**
	 * Look up for property based on the given name
	 * 
	 * @param name
	 * @return the property value, or null if unable to find property for the
	 *         given name
	 * @see XmlPullParser
	 */
	public Object getProperty(String name) {

		return parser.getProperty(name);
	}

	/**
	 * Gets xml input encoding - based on input stream.
	 * 
	 * @return the input encoding if available, null is set.
	 * 
	 */
	public String getInputEncoding() {

		return parser.getInputEncoding();
	}

	/**
	 * Gets the value for current attribute based on the selected
	 * namespace/uri/html attribute and name. If the given namespace is empty,
	 * the attribute value is assumed to have no namespace.
	 * 
	 * @param name
	 *            the attribute name to be picked up
	 * @param namespace
	 *            namespace selected to be searched
	 * @return value for this specific attribute or null if not found for the
	 *         given namespace and name
	 */
	public String getAttributeValueByName(String namespace, String name) {

		return parser.getAttributeValue(namespace, name);
	}

	/**
	 * Gets the text of the current event.
	 * 
	 * @return the text if available, or null if text content is not defined
	 *         for current event
	 */
	public String getText() {

		return parser.getText();
	}

	/**
	 * Gets the value of the attribute at the given index.
	 * 
	 * @param index
	 *            the attribute index
	 * @return the value of the attribute at the given index
	 */
	public String getAttributeValue(int index) {

		return parser.getAttributeValue(index);
	}

	/**
	 * Get attribute namespace. For namespace-unaware parsers it will always
	 * return no namespace - null. For namespace-aware parsers it will return
	 * either namespace associated with this slot or null if no namespace is
	 * available.
	 * 
	 * @param index
	 *            the attribute number.
	 * @return current attribute namesapace, depending upon the XML document
	 *         namespace.
	 */
	public String getAttributeNamespace(int index) {

		return parser.getAttributeNamespace(index);
	}

	/**
	 * Gets the number of namespaces declared up to the given depth.
	 * 
	 * @param depth
	 *            the element depth
	 * @return namespace count, or 0 on error
	 */
	public int getNamespaceCount(int depth) {

		try {
			// A legitimate count of 0 and an error both return 0.
			return parser.getNamespaceCount(depth);
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Gets current parser column number in text being read (START presented
	 * with 1).
	 * 
	 * 
	 * 
	 * @return the column number if it is available, where -1 indicates no
	 *         information has been set in XML parser.
	 */
	public int getColumnNumber() {

		return parser.getColumnNumber();
	}

	/**
	 * Reads the text content of the current element.
	 * 
	 * @return the text of the element, or an empty string on error
	 */
	public String nextText() {

		try {
			// The current event must be START_TAG. An error returns "", which cannot be told apart
			// from an element with no text.
			return parser.nextText();
		} catch (XmlPullParserException | IOException e) {

			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Get prefix that represents namespace. For namespace-unaware parsers it
	 * will always return null.
	 * 
	 * @return the namespace prefix connected to XML string
	 * 
	 */
	public String getPrefix() {

		return parser.getPrefix();
	}

	/**
	 * Gets the current event that is being parsed.
	 * 
	 * @return the current event or -1 if no input is set or on error
	 * 
	 */
	@SuppressWarnings("null")
	public int getEventType() {

	  XmlPullParser parser=this.parser;
		if (parser == null) {

			return -1;
		}

		try {
			return parser.getEventType();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Sets the input the parser is going to process.
	 * 
	 * @param xml
	 *            string containing XML content.
	 * @param inputEncoding
	 *            name of input encoding used by the parser.
	 * @return true if the input is properly set, false if it is null or empty
	 *         or could not be set.
	 */
	public boolean setInput(String xml, String inputEncoding) {

		// On empty input the existing parser is left in place, so the reader keeps working on the
		// previous document rather than resetting.
		if (TextUtils.isEmpty(xml) || TextUtils.isEmpty(inputEncoding)) {

			return false;
		}

		// The parser is replaced before setInput runs, so if setInput fails, the previous
		// document's state is already gone.
		parser = Xml.newPullParser();

		try {
			parser.setInput(new ByteArrayInputStream(xml.getBytes(inputEncoding)),
					inputEncoding);
			return true;
		} catch (XmlPullParserException | UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Gets underlying Xml parser
	 * 
	 * @return the current parser being used.
	 */
	public Object getParser() {

		// Typed as Object, so callers must cast to XmlPullParser. It is null before any input is
		// set.
		return parser;
	}

	/**
	 * Returns the namespace prefix for the given position
	 * 
	 * @return namespace prefix for the given position, or null on error.
	 * @param pos
	 *            the namespace prefix position
	 * 
	 */
	public String getNamespacePrefix(int pos) {

		try {
			return parser.getNamespacePrefix(pos);
		} catch (XmlPullParserException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
}

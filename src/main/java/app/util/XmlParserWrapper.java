/*
 * Wraps an Android XmlPullParser behind plain return values, turning checked parser exceptions
 * into printed stack traces and fallback results such as -1, null, false, 0 or an empty string. A
 * caller first loads a whole XML string with setInput or setInputUtf8, then walks it with next,
 * nextToken or nextTag and reads names, text and attributes at the current position. Every method
 * shares the one parser field, which stays null until setInput gets a non-empty string and
 * charset. Only next, getEventType and getAttributeCount check for a missing parser, so the other
 * accessors need setInput to have run first.
 */
package app.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.annotation.Keep;

@Keep
public class XmlParserWrapper { //XmlParserWrapper
    private XmlPullParser parser = null;

    /**
     * xml解析类型
     */
    public static class EventType {
        /**
         * These values equal the XmlPullParser event constants, so they compare directly with what
         * next, nextToken and getEventType return.
         */
        public static final int START_DOCUMENT = 0;
        public static final int END_DOCUMENT = 1;
        public static final int START_TAG = 2;
        public static final int END_TAG = 3;
        public static final int TEXT = 4;
        public static final int CDSECT = 5;
        public static final int ENTITY_REF = 6;
        public static final int IGNORABLE_WHITESPACE = 7;
        public static final int PROCESSING_INSTRUCTION = 8;
        public static final int COMMENT = 9;
        public static final int DOCTYPE = 10;
    }

    public boolean setInputUtf8(String xmlContent) {
        return setInput(xmlContent, "UTF-8");
    }

    /**
     * A parser error gives -1, which matches no EventType constant, so a loop that runs until
     * END_DOCUMENT also has to stop on -1.
     */
    public int nextToken() {
        try {
            return parser.nextToken();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean getFeature(String name) {
        return parser.getFeature(name);
    }

    public String getText() {
        return parser.getText();
    }

    public Object getParser() {
        return parser;
    }

    public int getDepth() {
        return parser.getDepth();
    }

    public String getName() {
        return parser.getName();
    }

    /**
     * A parser error gives null here, and 0 in getNamespaceCount, so a null can mean a failure
     * rather than an absent value.
     */
    public String getNamespacePrefix(int pos) {
        try {
            return parser.getNamespacePrefix(pos);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getInputEncoding() {
        return parser.getInputEncoding();
    }

    public String getNamespaceByPrefix(String prefix) {
        return parser.getNamespace(prefix);
    }

    public int getColumnNumber() {
        return parser.getColumnNumber();
    }

    public boolean isWhitespace() {
        try {
            return parser.isWhitespace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getAttributeName(int index) {
        return parser.getAttributeName(index);
    }

    public int getNamespaceCount(int depth) {
        try {
            return parser.getNamespaceCount(depth);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getAttributePrefix(int index) {
        return parser.getAttributePrefix(index);
    }

    public int getLineNumber() {
        return parser.getLineNumber();
    }

    /**
     * Example: after setInputUtf8 with a single self-closing element, successive calls return
     * START_TAG (2), END_TAG (3), then END_DOCUMENT (1), because the pull parser reports an empty
     * element as both a start and an end.
     */
    public int next() {
        if (parser == null) {
            return -1;
        }
        try {
            return parser.next();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The event type reached is discarded, so call getEventType or getName afterwards to see where
     * the parser stopped.
     */
    public void nextTag() {
        try {
            parser.nextTag();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

    public String getNamespaceUri(int pos) {
        try {
            return parser.getNamespaceUri(pos);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Object getProperty(String name) {
        return parser.getProperty(name);
    }

    public String getNamespace() {
        return parser.getNamespace();
    }

    public int getEventType() {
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

    public String getAttributeType(int index) {
        return parser.getAttributeType(index);
    }

    /***
     * 设置XmlPullParser的xml
     */
    public boolean setInput(String xml, String charset) {
        // An empty or null string or charset returns false before a new parser is created, which
        // keeps any previous parser and its position.
        if (TextUtils.isEmpty(xml) || TextUtils.isEmpty(charset))
            return false;
        parser = Xml.newPullParser();
        try {
            // The string is encoded with the same charset the parser is then told to decode with,
            // so the text reads back unchanged.
            InputStream is = new ByteArrayInputStream(xml.getBytes(charset));
            parser.setInput(is, charset);
            return true;
        } catch (XmlPullParserException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Failure returns an empty string, which cannot be told apart from an element whose text is
     * empty.
     */
    public String nextText() {
        try {
            return parser.nextText();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Index-based attribute getters take 0 to getAttributeCount() minus 1 while the parser is on a
     * START_TAG.
     */
    public String getAttributeValueAt(int index) {
        return parser.getAttributeValue(index);
    }

    public String getPositionDescription() {
        return parser.getPositionDescription();
    }

    public boolean isEmptyElementTag() {
        try {
            return parser.isEmptyElementTag();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getAttributeNamespace(int index) {
        return parser.getAttributeNamespace(index);
    }

    public String getPrefix() {
        return parser.getPrefix();
    }

    public boolean isAttributeDefault(int index) {
        return parser.isAttributeDefault(index);
    }

    public int getAttributeCount() {
        if (parser == null) {
            return 0;
        }
        return parser.getAttributeCount();
    }

    public String getAttributeValueByName(String namespace, String name) {
        return parser.getAttributeValue(namespace, name);
    }
}

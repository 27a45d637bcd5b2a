/*
 * Round-trips a small document through two pull readers, XmlReader and XmlParserWrapper, and two
 * writers, XmlWriter and XmlWriter2. A reader is fed a string and a charset, then stepped event by
 * event. A writer opens a document, takes tags, attributes and text in order, and returns the
 * finished text when closed. The last test repeats each step in UTF-16 to show that non-ASCII text
 * survives.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class XmlUtilsTest {

    private static final String XML = "<list><item id=\"1\">甲</item><item id=\"2\">乙</item></list>";

    @Test
    public void readerWalksTagsAttributesAndText() {
        XmlReader reader = new XmlReader();
        assertTrue(reader.setInputString(XML));
        StringBuilder seen = new StringBuilder();
        // next returns the new event type, so the loop stops at END_DOCUMENT. The attribute is
        // read while still on the start tag, before nextText consumes the element's text.
        while (reader.next() != XmlReader.EventType.END_DOCUMENT) {
            if (reader.getEventType() == XmlReader.EventType.START_TAG && reader.getName().equals("item")) {
                seen.append(reader.getAttributeValueByName(null, "id")).append(reader.nextText());
            }
        }
        assertEquals("1甲2乙", seen.toString());
    }

    @Test
    public void parserWrapperReadsTheSameDocument() {
        XmlParserWrapper parser = new XmlParserWrapper();
        assertTrue(parser.setInputUtf8(XML));
        // Two nextTag calls step onto list and then onto the first item, which sits at depth 2.
        // Attribute 0 is its id.
        parser.nextTag();
        parser.nextTag();
        assertEquals("item", parser.getName());
        assertEquals("1", parser.getAttributeValueAt(0));
        assertEquals(2, parser.getDepth());
    }

    @Test
    public void writersBuildDocuments() {
        XmlWriter writer = new XmlWriter();
        // The document starts with an XML declaration, as the startsWith check shows, and finish
        // returns the whole text.
        assertTrue(writer.beginDocumentUtf8());
        writer.startTag(null, "list");
        writer.startTag(null, "item");
        writer.writeAttribute(null, "id", "1");
        // Text is escaped, so < comes out as &lt;.
        writer.writeText("a<b");
        writer.endTag(null, "item");
        writer.endTag(null, "list");
        String xml = writer.finish();
        assertTrue(xml, xml.startsWith("<?xml"));
        assertTrue(xml, xml.endsWith("<list><item id=\"1\">a&lt;b</item></list>"));

        XmlWriter2 writer2 = new XmlWriter2();
        assertTrue(writer2.startDocument());
        writer2.startTag(null, "c");
        // CDATA content is written raw, leaving < as is.
        writer2.writeCData("x<y");
        writer2.endTag(null, "c");
        assertTrue(writer2.end().endsWith("<c><![CDATA[x<y]]></c>"));
    }

    @Test
    public void otherCharsetsRoundTrip() {
        XmlReader reader = new XmlReader();
        // The same string read through UTF-16 must give back the same characters. Two steps to the
        // next tag land on the first item.
        assertTrue(reader.setInput(XML, "UTF-16"));
        reader.advanceToNextTag();
        reader.advanceToNextTag();
        assertEquals("甲", reader.nextText());

        XmlParserWrapper parser = new XmlParserWrapper();
        assertTrue(parser.setInput(XML, "UTF-16"));
        parser.nextTag();
        parser.nextTag();
        assertEquals("甲", parser.nextText());

        XmlWriter writer = new XmlWriter();
        // Both writers also accept a charset name when the document starts, and the non-ASCII text
        // appears unchanged in the result.
        assertTrue(writer.beginDocument("UTF-16"));
        writer.startTag(null, "a");
        writer.writeText("甲");
        writer.endTag(null, "a");
        assertTrue(writer.finish().endsWith("<a>甲</a>"));

        XmlWriter2 writer2 = new XmlWriter2();
        assertTrue(writer2.startDocument("UTF-16"));
        writer2.startTag(null, "b");
        writer2.writeText("乙");
        writer2.endTag(null, "b");
        assertTrue(writer2.end().endsWith("<b>乙</b>"));
    }
}

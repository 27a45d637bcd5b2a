package app.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlSerializer;

import androidx.annotation.Keep;

/**
 * 
 * XML writer that builds an XML document in memory and returns it as a
 * string.
 */

@Keep
public class XmlWriter {

	/**
	 * The fields are null until beginDocument succeeds. Every write method dereferences the
	 * serializer without a check.
	 */
	private ByteArrayOutputStream buffer;

	private XmlSerializer serializer;

	private String encoding;

	/**
	 * Starts writing an XML document into a new in-memory buffer.
	 * 
	 * @param encoding
	 *            the encoding used to write-out XML document.
	 * 
	 * @return true if it is able to begin writing document using the given
	 *         encoding, otherwise false
	 * 
	 */

	public boolean beginDocument(String encoding) {

		if (TextUtils.isEmpty(encoding)) {

			return false;
		}

		// Each call discards any unfinished previous document and starts a fresh buffer.
		serializer = Xml.newSerializer();
		buffer = new ByteArrayOutputStream();

		try {

			serializer.setOutput(buffer, encoding);
			// Boolean true writes standalone="yes" into the XML declaration.
			serializer.startDocument(encoding, Boolean.valueOf(true));
			this.encoding = encoding;

			return true;
		} catch (final IOException e) {

			e.printStackTrace();
		}

		return false;
	}

	public boolean beginDocumentUtf8() {

		return beginDocument("UTF-8");
	}

	/**
	 * Writes an attribute to the currently open tag.
	 * 
	 * @param namespace
	 *            ignored; the attribute is written without a namespace
	 * @param name
	 *            of the attribute
	 * @param value
	 *            of attribute.
	 * 
	 */

	public void writeAttribute(final String namespace, final String name,
			final String value) {

		try {
			// The namespace argument is never passed on, so the attribute is always written
			// without one.
			serializer.attribute(null, name, value);
		} catch (final IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Writes a CDATA section.
	 * 
	 * @param cdata
	 *            CDATA value.
	 * 
	 */
	public void writeCdata(final String cdata) {

		try {
			serializer.cdsect(cdata);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Writes XML comments
	 * 
	 * @param comment
	 *            the text that should be used within comment XML value.
	 * 
	 * 
	 */

	public void writeComment(final String comment) {

		try {
			serializer.comment(comment);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Ends the document and closes the buffer.
	 * 
	 * @return the written XML document
	 */

	public String finish() {

		try {
			// endDocument closes any start tags still open and flushes the serializer.
			serializer.endDocument();
			buffer.flush();
			// Closing a ByteArrayOutputStream has no effect, and its contents stay readable.
			buffer.close();
		} catch (final IOException e) {

			e.printStackTrace();
		}

		return new String(buffer.toByteArray(), Charset.forName(encoding));
	}

	/**
	 * Writes a document type declaration (<!DOCTYPE ...>).
	 * 
	 * @param decl
	 *            the content of the declaration
	 * 
	 */

	public void writeDoctype(final String decl) {

		try {
			serializer.docdecl(decl);
		} catch (final IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Writes an entity reference.
	 * 
	 * 
	 * @param entity
	 *            the name of the referenced entity
	 * 
	 */

	public void writeEntityRef(final String entity) {

		try {
			serializer.entityRef(entity);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Gets the underlying XML serializer
	 * 
	 * @return the XMl serializer being used for writing-out the XML string.
	 */

	public Object getSerializer() {

		return serializer;
	}

	/**
	 * Writes text to in-process serialized XML event tags
	 * 
	 * 
	 * @param text
	 *            the text that should be used on the serialized XML element tag
	 *            event tags.
	 * 
	 */

	public void writeText(final String text) {

		try {
			serializer.text(text);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Writes an opening tag
	 * 
	 * @param namespace
	 *            the namespace to used for this specific tag
	 * @param element
	 *            the tag name
	 */

	public void startTag(final String namespace, final String element) {

		try {
			serializer.startTag(namespace, element);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Writes a closing tag
	 * 
	 * 
	 * @param namespace
	 *            the namespace of the tag
	 * @param element
	 *            the element name
	 * 
	 */

	public void endTag(final String namespace, final String element) {

		try {
			// Namespace and name must match the innermost open startTag.
			serializer.endTag(namespace, element);
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}
}

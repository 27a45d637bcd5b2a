/*
 * Builds an XML document in memory through an XmlSerializer and returns it as a String.
 * startDocument has to come first, because it creates the serializer and the byte buffer that
 * every other method writes through. Tags, attributes, text, comments and similar items are then
 * written in document order. end closes the document and decodes the buffer with the encoding
 * given at the start. IOExceptions are printed and swallowed, so the boolean from startDocument is
 * the only failure signal callers get.
 */
package app.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlSerializer;

import androidx.annotation.Keep;

/**
 * 创建XML文件类
 */
@Keep
public class XmlWriter2 {

    /**
     * Null until startDocument runs, so calling a write method before it throws a
     * NullPointerException.
     */
    private XmlSerializer serializer;
    private ByteArrayOutputStream output;
    /**
     * Kept so end() can decode the bytes with the same charset they were written in.
     */
    private String encoding;

    public XmlWriter2() {
    }

    /**
     * 写入注释
     *
     * @param content 注释内容
     */
    public void writeComment(String content) {

        try {

            serializer.comment(content);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * 结束标记
     *
     * @param nameSpace 命名空间
     * @param name      标签名
     */
    public void endTag(String nameSpace, String name) {

        try {

            serializer.endTag(nameSpace, name);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * 写入实体引用
     *
     * @param text 文本
     */
    public void writeEntityRef(String text) {

        try {

            serializer.entityRef(text);

        } catch (IOException e) {

            e.printStackTrace();
        }


    }

    /**
     * The namespace parameter is never used, and attributes are always written without a namespace.
     * They must follow startTag before any text or child is written.
     */
    public void writeAttribute(String namespace, String name, String value) {

        try {

            serializer.attribute(null, name, value);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }


    /**
     * 结束写入
     */
    public String end() {

        String result = "";

        try {
            serializer.endDocument();

            output.flush();
            // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray below
            // still works.
            output.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        // This runs even when endDocument threw, returning whatever had been buffered up to that
        // point.
        result = new String(output.toByteArray(), Charset.forName(encoding));

        return result;
    }

    public void startTag(String namespace, String name) {

        try {
            serializer.startTag(namespace, name);
        } catch (IOException e) {

            e.printStackTrace();
        }

    }


    public void writeCData(String text) {
        try {
            serializer.cdsect(text);
        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    public void writeText(String text) {

        try {
            serializer.text(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 写入DocType
     *
     * @param content DocType内容
     */
    public void writeDocType(String content) {

        try {
            serializer.docdecl(content);
        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * 开始写入
     */
    public boolean startDocument() {

        return startDocument("UTF-8");
    }

    /**
     * 开始写入
     *
     * @param encoding 编码格式
     */
    public boolean startDocument(String encoding) {

        // A null or empty encoding returns false before any field is touched, so the earlier state
        // is kept.
        if (TextUtils.isEmpty(encoding)) return false;

        // A fresh serializer and buffer on each call let the same writer start a new document
        // after end().
        serializer = Xml.newSerializer();

        output = new ByteArrayOutputStream();

        try {
            serializer.setOutput(output, encoding);
            // The true argument marks the document as standalone in the XML declaration.
            serializer.startDocument(encoding, true);
            this.encoding = encoding;

        } catch (IOException e) {
            e.printStackTrace();

            // The serializer and buffer are already replaced at this point, but the encoding field
            // keeps its earlier value.
            return false;
        }

        return true;
    }

    /**
     * Typed as Object, so callers must cast it to XmlSerializer; it is null before startDocument.
     */
    public Object getSerializer() {

        return serializer;
    }

}

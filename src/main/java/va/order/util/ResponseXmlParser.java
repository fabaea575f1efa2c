/*
 * Parses an XML stream into a DOM with DOCTYPE declarations refused and entity references not
 * expanded. It then scans only the root element's direct children for one named respCode and
 * returns that element's first child's value. Each child element's name and text is printed, and a
 * later respCode overwrites an earlier one.
 */
package va.order.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResponseXmlParser {
    public static String parseRespCode(InputStream xml) {
        String code = null;
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Refuse DOCTYPE declarations so no external entity is resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e) {
            // parser does not support the feature
        }
        factory.setExpandEntityReferences(false);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Any parse or read failure is caught below, and the method returns whatever code was
            // set before the failure, usually null.
            doc = builder.parse(xml);
            Element root = doc.getDocumentElement();
            NodeList books = root.getChildNodes();
            for (int i = 0; i < books.getLength(); i++) {
                Node book = books.item(i);
                if (book.getNodeType() == Node.ELEMENT_NODE) {
                    System.out.println(book.getNodeName() + ":" + book.getTextContent());
                    if ("respCode".equals(book.getNodeName())) {
                        // An empty respCode element has no first child. The resulting
                        // NullPointerException is caught by the outer catch.
                        code = book.getFirstChild().getNodeValue();
                    }
                }

            }
            // The input stream is closed only on this success path.
            xml.close();
            return code;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

}

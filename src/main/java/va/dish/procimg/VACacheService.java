/*
 * Reads and writes one flat XML cache record. saveCacheData writes a Cache element with a fixed
 * sequence of child elements built from a VACacheData. getCacheData walks a pull parser over such
 * a stream to rebuild the object. The child tag names must match in both methods, including the
 * spelling Lontitude; a mismatched tag is silently skipped on the next read. Parse, number and I/O
 * exceptions propagate to the caller.
 */
package va.dish.procimg;

import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * VACacheService
 * 缓存文件操作类，用于缓存信息的更新获取
 */
public class VACacheService {
	/**
	 * Returns null when the stream has no Cache element, and elements with unknown names are
	 * ignored.
	 */
	public static VACacheData getCacheData(InputStream inputStream) throws Exception{
		VACacheData cacheData = null;
		
		XmlPullParser pullparser = Xml.newPullParser();
		pullparser.setInput(inputStream, "UTF-8");
		int event = pullparser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
		    switch (event) {

	        case XmlPullParser.START_DOCUMENT:
	            break;
	        case XmlPullParser.START_TAG:
	            // A Cache start tag must come before any field tag, since the setters below act on
	            // the object it creates. A second Cache tag would start a fresh object and drop
	            // the values read so far.
	            if ("Cache".equals(pullparser.getName())) 
	            	cacheData = new VACacheData();
	            else if("UUID".equals(pullparser.getName()))
	            	cacheData.setUUID(pullparser.nextText());
	            else if ("userId".equals(pullparser.getName())) {
	            	// nextText reads the element's text and leaves the parser on the end tag,
	            	// which the next() at the bottom of the loop then steps past.
	            	String userId = pullparser.nextText();
					// Empty text is replaced with a fixed UUID string because UUID.fromString
					// throws on an empty string; non-empty text that is malformed still throws.
					if (TextUtils.isEmpty(userId)) {
						userId = "00000000-0000-0000-0000-000000000000";
						cacheData.setUserId(UUID.fromString(userId));
					}else {
						cacheData.setUserId(UUID.fromString(userId));
					}
				} else if ("officialUserID".equals(pullparser.getName())) {
					String officialUserID = pullparser.nextText();
					if (TextUtils.isEmpty(officialUserID)) {
						officialUserID = "00000000-0000-0000-0000-000000000000";
						cacheData.setOfficialUserID(UUID.fromString(officialUserID));
					} else {
						cacheData.setOfficialUserID(UUID.fromString(officialUserID));
					}
				} else if ("Cookie".equals(pullparser.getName())) {
	            	cacheData.setCookie(pullparser.nextText());
				} else if ("CityId".equals(pullparser.getName())) {
					// Integer.parseInt throws NumberFormatException on empty or non-numeric text,
					// so a CityId of "" aborts the whole read.
					cacheData.setCityId(Integer.parseInt(pullparser.nextText()));
				} else if ("AutocityId".equals(pullparser.getName())) {
					cacheData.setAutocityId(Integer.parseInt(pullparser.nextText()));
				} else if ("AutocityName".equals(pullparser.getName())) {
					cacheData.setAutocityName(pullparser.nextText());
				} else if ("Lontitude".equals(pullparser.getName())) {
					cacheData.setLontitude(Double.parseDouble(pullparser.nextText()));
				} else if ("Latitude".equals(pullparser.getName())) {
					cacheData.setLatitude(Double.parseDouble(pullparser.nextText()));
				}  else if ("eVIP".equals(pullparser.getName())) {
					cacheData.seteVip(pullparser.nextText());
				} else if ("Phone".equals(pullparser.getName())) {
					cacheData.setPhone(pullparser.nextText());
				} else if ("unionId".equals(pullparser.getName())) {
					cacheData.setUnionid(pullparser.nextText());
				}
	            break;
	        case XmlPullParser.END_TAG:
	            break;
		    }
		    event = pullparser.next();
		}
		return cacheData;
	}  
	
	/**
	 * Flushes and closes the stream after writing, so the caller must not write to it afterwards.
	 */
	public static void saveCacheData(VACacheData cacheData, OutputStream outputStream) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(outputStream,"UTF-8");
		serializer.startDocument("UTF-8", true);

		serializer.startTag(null, "Cache");
		
		serializer.startTag(null, "UUID");
		serializer.text(cacheData.getUUID());
		serializer.endTag(null, "UUID");
		
		serializer.startTag(null, "userId");
		// The user ids must be non-null here, since toString is called on them directly.
		serializer.text(cacheData.getUserId().toString());
		serializer.endTag(null, "userId");
		
		serializer.startTag(null, "officialUserID");
		serializer.text(cacheData.getOfficialUserID().toString());
		serializer.endTag(null, "officialUserID");
		
		serializer.startTag(null, "Cookie");
		serializer.text(cacheData.getCookie());
		serializer.endTag(null, "Cookie");
		
		serializer.startTag(null, "CityId");
		// Numbers are written in String.valueOf form, so CityId 5 becomes "5", which getCacheData
		// parses back to 5.
		serializer.text(String.valueOf(cacheData.getCityId()));
		serializer.endTag(null, "CityId");
		
		serializer.startTag(null, "AutocityId");
		serializer.text(String.valueOf(cacheData.getAutocityId()));
		serializer.endTag(null, "AutocityId");
		
		serializer.startTag(null, "AutocityName");
		// String.valueOf on a null String writes the text "null", which getCacheData later reads
		// back as that four-letter string rather than as null.
		serializer.text(String.valueOf(cacheData.getAutocityName()));
		serializer.endTag(null, "AutocityName");
		
		serializer.startTag(null, "Lontitude");
		serializer.text(String.valueOf(cacheData.getLongtitude()));
		serializer.endTag(null, "Lontitude");
		
		serializer.startTag(null, "Latitude");
		serializer.text(String.valueOf(cacheData.getLatitude()));
		serializer.endTag(null, "Latitude");
		
		serializer.startTag(null, "eVIP");
		serializer.text(String.valueOf(cacheData.geteVip()));
		serializer.endTag(null, "eVIP");
		
		serializer.startTag(null, "Phone");
		serializer.text(String.valueOf(cacheData.getPhone()));
		serializer.endTag(null, "Phone");
		
		serializer.startTag(null, "unionId");
		serializer.text(String.valueOf(cacheData.getUnionid()));
		serializer.endTag(null, "unionId");
		
		serializer.endTag(null, "Cache");
		serializer.endDocument();
		outputStream.flush();
		outputStream.close();
	}
}

/*
 * Parses the channel feed with SAX into the static KanalList. startElement clears the text buffer
 * and reads attributes, characters adds text to the buffer, and endElement appends the buffered
 * text to the list chosen by the element's name. Once parsing ends, callers read the result
 * through getKanalList, and the message fields through KanalList's static fields.
 */
package com.miritro.kartoontv;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler extends DefaultHandler {

	/**
	 * True from an element's start until any end tag, so text that follows an end tag is not
	 * collected. Stored values are therefore only meaningful for elements that contain no child
	 * elements.
	 */
	Boolean currentElement = false;
	String currentValue = null;
	public static KanalList kanalList= null;
	
	public static KanalList getKanalList() {
		return kanalList;
	}

	public static void setKanalList(KanalList kanalList) {
		MyXMLHandler.kanalList= kanalList;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		 currentElement = true;
		 currentValue = "";
		// A kanallar element replaces the static list with a new one. Any country or channel
		// element that comes before it would find kanalList null.
		if (localName.equals("kanallar")) {
			 kanalList = new KanalList();
		}
		if (localName.equals("ulke_adi")){
			// The xml attribute is added at the start tag and the country name at the end tag, so
			// both lists grow by one for each ulke_adi.
			kanalList.setXmlpath(attributes.getValue("xml"));
         }
		if (localName.equals("mesaj")){
			// These attributes go into KanalList's static fields, not into the instance being
			// built.
			KanalList.mesaj_id = attributes.getValue("id");
			KanalList.mesaj_baslik = attributes.getValue("baslik");
			KanalList.mesaj_link = attributes.getValue("link");
			KanalList.version_kodu = attributes.getValue("version_kodu");
			KanalList.version_linki = attributes.getValue("version_linki");
        }
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		currentElement = false;
		// Unlike startElement, this matching ignores case. A MESAJ element stores its text here,
		// but its attributes are not read at the start tag.
		if (localName.equalsIgnoreCase("mesaj"))
			KanalList.mesaj = currentValue;
		if( localName.equalsIgnoreCase("ulke_adi"))
			kanalList.setUlkeadi(currentValue);
		if(localName.equalsIgnoreCase("ulke_logosu"))
			kanalList.setUlkelogosu(currentValue);
		if(localName.equalsIgnoreCase("kanal_sayisi"))
			kanalList.setKanalsayisi(currentValue);
		if(localName.equalsIgnoreCase("kanal_kategorisi"))
			kanalList.setKategori(currentValue);
		if(localName.equalsIgnoreCase("kanal_adi"))
			kanalList.setKanaladi(currentValue);
		if(localName.equalsIgnoreCase("kanal_logosu"))
			kanalList.setKanallogosu(currentValue);
		if(localName.equalsIgnoreCase("video_suresi"))
			kanalList.setVideoSureleri(currentValue);
		if(localName.equalsIgnoreCase("kanal_adresi1"))
			kanalList.setKanaladresi1(currentValue);
		if(localName.equalsIgnoreCase("kanal_adresi2"))
			kanalList.setKanaladresi2(currentValue);
		if(localName.equalsIgnoreCase("kanal_adresi3"))
			kanalList.setKanaladresi3(currentValue);
		if(localName.equalsIgnoreCase("kanal_medyaturu1"))
			kanalList.setKanalmedyaturleri1(currentValue);
		if(localName.equalsIgnoreCase("kanal_medyaturu2"))
			kanalList.setKanalmedyaturleri2(currentValue);
		if(localName.equalsIgnoreCase("kanal_medyaturu3"))
			kanalList.setKanalmedyaturleri3(currentValue);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split an element's text into several calls; the chunks are joined.
		if (currentElement) {
			// Each chunk is appended, so "Ka" followed by "nal" yields "Kanal".
			currentValue += new String(ch, start, length);
}
}
}

/*
 * Reads a province/city XML stream into a list of ProAndCity objects, one per province element.
 * The parser walks start tags only: a province tag opens a new entry with an empty city list, and
 * each city tag adds its name attribute to the most recent province. Each city element must
 * therefore come after a province start tag, and the list keeps document order.
 */
package com.pelsalix.trucker.util;

import android.util.Xml;

import com.pelsalix.trucker.been.ProAndCity;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/aa 下的省市文件
 */
public class PullParseUtil {

	public static List<ProAndCity> parseXmlByPull(InputStream is) throws Exception {
		List<ProAndCity> list = new ArrayList<ProAndCity>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		ProAndCity pc = null;
		// Loops until END_DOCUMENT, skipping every event that is not a start tag, so text and end
		// tags have no effect.
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			if ("province".equals(parser.getName())) {
				pc = new ProAndCity();
				pc.setProvice(parser.getAttributeValue(null, "name"));
				pc.setCitys(new ArrayList<String>());
				list.add(pc);
			} else if ("city".equals(parser.getName())) {
				pc.getCitys().add(parser.getAttributeValue(null, "name"));
			}
		}
		return list;
	}
}

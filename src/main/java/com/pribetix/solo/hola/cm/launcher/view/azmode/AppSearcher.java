/*
 * Finds apps whose title contains the query text, ignoring case, and keeps them in source order.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppSearcher {

	/**
	 * An empty query matches every app, since indexOf of "" is 0. For example, "ma" matches "Maps"
	 * (index 0) and "Gmail" (index 1).
	 */
	public static ArrayList filter(CharSequence cs,List source){
		//查询需要忽略大小写
        String filterStr = cs.toString().toLowerCase();
        ArrayList result = new ArrayList();
        for (int i = 0; i < source.size(); i++) {
			//匹配大小写，把查询的字符和被查询字符串都转成小写，这样就不区分大小写
			if (((AppInfo)source.get(i)).title.toString().toLowerCase().indexOf(filterStr) != -1) {
				result.add(source.get(i));
			}
		}
        return result;
	}
	

	
	
}

/*
 * Buckets apps by the first non-blank character of their title. The result maps a header character
 * to the apps under it, in input order. CharClassifier decides the header: digits become '#',
 * characters it classes as Chinese become the initial it returns, other symbols become '?', and
 * letters are upper-cased.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.utils.CharClassifier;
import com.pribetix.solo.hola.cm.launcher.utils.CharType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppGrouper {
	/**
	 * 
	 * @param appList
	 * @return key：分组首字符 value：对应这个字母开头的应用
	 */
	public static HashMap groupByInitial(List appList){
		HashMap result = new HashMap();
		// Null input gives an empty map instead of failing.
		if(appList == null)
			return result;
		
		for (int i = 0; i < appList.size(); i++) {
			
			AppInfo appInfo = (AppInfo) appList.get(i);
			// A blank or whitespace-only title keeps a space, which is then classified like any
			// other character.
			char initial = ' ';
				CharSequence title = appInfo.title;
				if(title.toString().trim().length()>0){
					initial = (title.toString().trim().charAt(0));
				}
					CharType classify = CharClassifier.classify(initial);
				if(CharType.NUM==classify){
					initial = '#';
				}else if(CharType.CHINESE==classify){
					initial = CharClassifier.toInitial(initial);
				}else if(CharType.ELSE==classify){
					initial = '?';
				}else if(CharType.ALPHABET==classify){
					initial = Character.toUpperCase(initial);
				}
				
			    // Example: titles " maps" and "Mail" both trim to an initial classed as a letter,
			    // so both land in the list under 'M'.
			    if(!result.containsKey(initial)){
			    	ArrayList list = new ArrayList();
			    	list.add(appInfo);
			    	result.put(initial, list);
			    }else{
			    	ArrayList object = (ArrayList) result.get(initial);
			    	object.add(appInfo);
			    }
		}
		return  result;
	}
}

/*
 * Scrolls the app list to the group of the side-bar character the user touched; characters with no
 * group are ignored.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

class LetterSelectListener implements LetterChangedListener{

	final SortAppsCustomizeView owner;

	LetterSelectListener(SortAppsCustomizeView owner){
		this.owner = owner;
	
	}
	
	@Override
	public void onLetterChanged(Character s) {
		int indexOfLetter = owner.appListAdapter.positionOf(s.charValue());
		if(indexOfLetter!=-1){
			owner.listView.setSelection(indexOfLetter);
		}
	}
}

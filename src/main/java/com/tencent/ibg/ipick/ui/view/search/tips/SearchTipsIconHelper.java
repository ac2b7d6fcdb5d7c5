package com.tencent.ibg.ipick.ui.view.search.tips;

public class SearchTipsIconHelper {
	
	// Maps a tip's icon type to a drawable resource, 0 when there is none.
	public static int getIconResource(int iconType){
		
		// Any type other than 2, 6 or 7 keeps this 0.
		int resID = 0;
		switch (iconType) {
			case 2:
				resID = 2130837985;
				break;
				
			case 6:
				resID = 2130837981;
				break;
				
			case 7:
				resID = 2130837984;
				break;
		}
		
		return resID;
	}
}

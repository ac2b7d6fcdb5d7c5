/*
 * Defines image format codes and the leading-byte signatures used to tell formats apart; the
 * signature table follows the enum order, from unknown through GIF.
 */
package com.tencent.ibg.commonlogic.imagemanager;

public class ImageTypeChecker {

	/**
	 * Each constant carries an int code equal to its position; kImage_Format_Count marks how many
	 * codes exist rather than a format.
	 */
	public enum eIMAGE_TYPE {
		kUnknown_Format(0), 			// 未知,错误
		kBMP_Format(1),				// BMP格式
		kPNG_Format(2),				// PNG格式
		kJPG_Format(3),				// JPEG格式
		kGIF_Format(4),				// GIF格式
		kImage_Format_Count(5),		// 图片格式总数
		;
		
		private int value = 0;
		private eIMAGE_TYPE(int value) {  
	        this.value = value;  
	    }
		
		/**
		 * Reverse lookup from code to constant; any code outside 0 to 5 yields null, so callers
		 * must check.
		 */
		public static eIMAGE_TYPE valueOf(int value) {    
	        switch (value) {  
	        case 0:  
	            return kUnknown_Format;  
	        case 1:  
	            return kBMP_Format;  
	        case 2:  
	            return kPNG_Format;  
	        case 3:  
	            return kJPG_Format;  
	        case 4:  
	            return kGIF_Format;
	        case 5:
	        	return kImage_Format_Count;
	        default:  
	            return null;  
	        }  
	    }  

	    public int value() {  
	        return this.value;  
	    }
	}
	
	private static final char[] ZERO_SIGNATURE = {0, 0};
	private static final char[] BMP_SIGNATURE = {'B', 'M'};
	private static final char[] PNG_SIGNATURE = {
			0x89, 'P',  'N',  'G',
			'\r', '\n', 0x1a, '\n'
	};
	private static final char[] JPG_SIGNATURE = {0xff, 0xd8, 0xff};
	private static final char[] GIF_SIGNATURE = {'G', 'I', 'F'};
	
	/**
	 * One entry per enum code from 0 to 4, in the same order.
	 */
	private static final IndexedChars[] SIGNATURES = new IndexedChars[] {
		new IndexedChars(0, ZERO_SIGNATURE),
		new IndexedChars(2, BMP_SIGNATURE),
		new IndexedChars(8, PNG_SIGNATURE),
		new IndexedChars(3, JPG_SIGNATURE),
		new IndexedChars(3, GIF_SIGNATURE),
	};
}

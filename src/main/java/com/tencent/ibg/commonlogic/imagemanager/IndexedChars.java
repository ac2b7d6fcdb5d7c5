package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Holds a signature's chars and the number of bytes it covers, both mutable package fields.
 */
class IndexedChars {
	int length;
	char[] chars;

	public IndexedChars(int length, char[] chars) {
		this.length = length;
		this.chars = chars;
	}
}

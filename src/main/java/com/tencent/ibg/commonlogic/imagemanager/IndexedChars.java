package com.tencent.ibg.commonlogic.imagemanager;

/**
 * Holds a char array and an int index, both mutable package fields.
 */
class IndexedChars {
	int index;
	char[] chars;

	public IndexedChars(int index, char[] chars) {
		this.index = index;
		this.chars = chars;
	}
}

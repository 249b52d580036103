/*
 * Reads a byte array front to back, advancing position on each next; a null array acts as empty.
 */
package com.zenmezo.DataBinding;

public class ByteArrayIterator {
	private int position;

	private final byte[] data;

	public ByteArrayIterator(byte[] data) {
		this.data = data;
	}

	public boolean hasNext() {
		return data != null && position < this.data.length;
	}

	public byte next() {
		if (!hasNext()) {
			// Reading past the end throws with the current position as the index.
			throw new ArrayIndexOutOfBoundsException(position);
		}
		return this.data[position++];
	}

	public int getPosition() {
		return position;
	}

	public int size() {
		return data != null ? data.length : 0;
	}
}

package com.zenmezo.DataBinding.Binder;

public class BindingOptions {

	/**
	 * Binding is used to update target value or state
	 */
	public static final int READ_ONLY = 0;

	/**
	 * Binding is used to write target value or state back to the variable
	 */
	public static final int READ_AND_WRITE = 1;

	/**
	 * Binding variable contains selected position that must be shifted before each target update
	 */
	public static final int INDEX_OFFSET = 5;

	/**
	 * The option values are compared only for equality; they are not bit flags and are never
	 * combined.
	 */
	public static final int UPDATE = 0x03;

	/**
	 * Visible binding; the inverse option inverts the visibility or checked state
	 */
	public static final int VISIBLE = 0x14;
	public static final int VISIBLE_INVERSE = 0x16;

	/**
	 * Value and state between variable and target is handled by provided handlers
	 */
	public static final int CUSTOM_HANDLER = 0x63;


	public static final int NO_UPDATE = 0x17;

    /**
     * Returns a new array with more appended, for example {1, 3} plus {99} gives {1, 3, 99};
     * neither input is changed.
     */
    public static int[] concatOptions(int[] options, int... more) {
		int[] concatArray = new int[options.length + more.length];
		System.arraycopy(options, 0, concatArray, 0, options.length);
		System.arraycopy(more, 0, concatArray, options.length, more.length);
		return concatArray;
	}
}

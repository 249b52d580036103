package com.zenmezo.DataBinding.Variables.Exceptions;

/**
 * Thrown when a byte array is shorter than a variable needs; the message reports the minimum
 * expected length and the actual length.
 */
public class WrongDataLengthException extends RuntimeException {

    private final String variableName;
    private final int expectedLength;
    private final int actualLength;

    public WrongDataLengthException(String variableName, int expectedLength, int actualLength) {
        super(String.format("Invalid length of array passed to %s. Expected at least: %d, Actual: %d", variableName, expectedLength, actualLength));
        this.variableName = variableName;
        this.expectedLength = expectedLength;
        this.actualLength = actualLength;
    }
}

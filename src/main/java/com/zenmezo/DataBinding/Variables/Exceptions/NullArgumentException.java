/*
 * Extends NullPointerException, so any handler that catches NullPointerException also catches it;
 * the message names the null argument, the method and the variable, and all three are also stored
 * in fields.
 */
package com.zenmezo.DataBinding.Variables.Exceptions;

public class NullArgumentException extends NullPointerException {

    private final String argumentName;
    private final String methodName;
    private final String variableName;

    public NullArgumentException(String argumentName, String methodName, String variableName) {
        super(String.format("Argument %s passed to %s in variable %s is null", argumentName, methodName, variableName) );
        this.argumentName = argumentName;
        this.methodName = methodName;
        this.variableName = variableName;
    }
}

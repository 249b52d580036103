/*
 * Runtime exception whose message reads "This is not <type> variable." followed by an extra note;
 * the one-argument constructor delegates with an empty note.
 */
package com.zenmezo.DataBinding.Variables.Exceptions;

public class WrongVariableTypeException extends RuntimeException {

    private final String variableType;

    public WrongVariableTypeException(String variableType) {
        this(variableType, "");
    }

    public WrongVariableTypeException(String variableType, String addionalMessage) {
        super(String.format("This is not %s variable. %s", variableType, addionalMessage));
        this.variableType = variableType;
    }
}

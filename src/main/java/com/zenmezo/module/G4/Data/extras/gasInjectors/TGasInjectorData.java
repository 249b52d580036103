package com.zenmezo.module.G4.Data.extras.gasInjectors;

/**
 * One gas injector type: its display name, its control profile and the two values that an
 * autosetup of this injector starts from.
 */
public class TGasInjectorData {
    final String name;
    final TInjControlType controlType;
    private final double primaryValue;
    private final double secondaryValue;

    public TGasInjectorData(String name, TInjControlType controlType, double primaryValue, double secondaryValue) {
        this.name = name;
        this.controlType = controlType;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public double getPrimaryValue() {
        return primaryValue;
    }

    public double getSecondaryValue() {
        return secondaryValue;
    }
}

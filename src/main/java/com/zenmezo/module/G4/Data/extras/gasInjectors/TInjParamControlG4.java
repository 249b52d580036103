package com.zenmezo.module.G4.Data.extras.gasInjectors;

/**
 * Control parameters of one injector profile, the defaults that the configuration takes when the
 * injector type changes: full open time (ms), PWM frequency and PWM duty.
 */
public class TInjParamControlG4 {
    private final double fullOpenTime;
    private final int pwmFrequency;
    private final int pwmDuty;

    public TInjParamControlG4(double fullOpenTime, int pwmFrequency, int pwmDuty) {
        this.fullOpenTime = fullOpenTime;
        this.pwmFrequency = pwmFrequency;
        this.pwmDuty = pwmDuty;
    }

    public double getFullOpenTime() {
        return fullOpenTime;
    }

    public int getPwmFrequency() {
        return pwmFrequency;
    }

    public int getPwmDuty() {
        return pwmDuty;
    }
}

package com.zenmezo.BTconnection.OttoEvents;

/**
 * Коллбэк о том, что необходимо, чтобы устройство было паренным через инструментах Андроила
 */
public class AskForPairingEvent {
}

/*
 * Empty marker event; StateManager's subscriber handles it by rebuilding its singleton.
 */
package com.zenmezo;

public class SocketKilledEvent {

}

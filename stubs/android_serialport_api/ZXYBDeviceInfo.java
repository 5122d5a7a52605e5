package android_serialport_api;

/**
 * Stand-in for the writing board's serial-port library, which no registry serves: a connected
 * board. Callers only check whether there is one.
 */
public class ZXYBDeviceInfo {
}

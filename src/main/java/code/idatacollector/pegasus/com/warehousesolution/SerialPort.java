package code.idatacollector.pegasus.com.warehousesolution;

/**
 * The UHF module's serial port; UHFController2 only declares a field of this type.
 */
public class SerialPort {
}

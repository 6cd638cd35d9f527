/*
 * Declares an empty class: it has no fields, methods or behaviour.
 */
package code.idatacollector.pegasus.com.warehousesolution;

public class HttpsTrustManager {
}

/*
 * Extends DefaultHttpClient without overriding anything, so it behaves like its parent.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import org.apache.http.impl.client.DefaultHttpClient;

public class MyHttpClient extends DefaultHttpClient {
}

package code.idatacollector.pegasus.com.warehousesolution;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "code.idatacollector.pegasus.com.warehousesolution";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "1.13";
}

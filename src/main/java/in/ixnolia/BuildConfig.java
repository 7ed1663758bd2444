package in.ixnolia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.ixnolia.mallutrolls";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod_mallu";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "5.0.0";
  public static final String HOST = "http://api.server.example:4040/";
  public static final String TROLL_TYPE = "1";
}

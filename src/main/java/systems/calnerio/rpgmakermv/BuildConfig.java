package systems.calnerio.rpgmakermv;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.JXwork.MFworld2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "webview";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "ver1.2";
  public static final boolean BACK_BUTTON_QUITS = true;
  public static final boolean BOOTSTRAP_INTERFACE = true;
  public static final boolean FORCE_CANVAS = false;
  public static final boolean FORCE_NO_AUDIO = false;
  public static final boolean SHOW_FPS = false;
}

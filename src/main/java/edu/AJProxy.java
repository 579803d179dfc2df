/*
 * Loads ajproxy.properties from the class path into one shared Properties object on the first
 * getInstance call, and serves each setting through a getter that returns the raw string, or null
 * when the key is absent. The getters read the live Properties on every call. Tests in this
 * package can therefore remove keys from the package-private settings field, and the removal takes
 * effect the next time a getter runs.
 */
package edu;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's settings, read once from ajproxy.properties on the class path. A key that is absent
 * gives null, which turns the feature that needs it off.
 */
public class AJProxy {

    private static final String TAG = "AJProxy";
    private static AJProxy instance;

    /**
     * Package-private so code in edu can change entries after loading. Because every getter reads
     * from this object, a removed key returns null from then on.
     */
    final Properties settings = new Properties();

    private AJProxy() {
        try (InputStream in = AJProxy.class.getClassLoader().getResourceAsStream("ajproxy.properties")) {
            // The file is read as UTF-8, unlike Properties.load(InputStream), which assumes
            // ISO-8859-1. This lets non-Latin values such as Chinese text load as written.
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("ajproxy.properties cannot be read", e);
        }
    }

    /**
     * Synchronized so that two threads calling at first use cannot each build an instance and load
     * the file.
     */
    public static synchronized AJProxy getInstance() {
        if (instance == null) {
            instance = new AJProxy();
        }
        return instance;
    }

    /**
     * Logs at info level under the AJProxy tag. The tests look up the deviceInfo line by this tag.
     */
    public static void logi(String msg) {
        Log.i(TAG, msg);
    }

    public String getLogoTxt() {
        return settings.getProperty("logoTxt");
    }

    public String getGameName() {
        return settings.getProperty("gameName");
    }

    public String getPrivateUrl() {
        return settings.getProperty("privateUrl");
    }

    public String getPrivateUrl2() {
        return settings.getProperty("privateUrl2");
    }

    public String getSplashId() {
        return settings.getProperty("splashId");
    }

    public String getTopOnAppID() {
        return settings.getProperty("topOnAppID");
    }

    public String getTopOnAppKey() {
        return settings.getProperty("topOnAppKey");
    }

    public String getUmengAppkey() {
        return settings.getProperty("umengAppkey");
    }

    public String getChannel() {
        return settings.getProperty("channel");
    }

    public String getTapTapId() {
        return settings.getProperty("tapTapId");
    }
}

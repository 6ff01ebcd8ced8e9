// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.properties;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class PropertiesUtils {
    private PropertiesUtils() {
    }

    /**
     * Loads an asset file; null when it is missing or unreadable.
     */
    public static Properties loadProperties(Context context, String fileName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            Properties properties = new Properties();
            properties.load(reader);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }
}

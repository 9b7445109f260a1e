/*
 * Reads a bundled asset as UTF-8 text in 4096-char chunks, returning what was read.
 */
package com.prilario.scw.kit;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class AssetsKit {
    /**
     * Returns the asset's UTF-8 text, or "" when it cannot be read.
     */
    public static String readMapData(String name, Context context) {
        StringBuilder sb = new StringBuilder();
        // Try-with-resources closes the reader and its asset stream even when a read throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            // Failures are only logged, so text read before a failed read is still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}

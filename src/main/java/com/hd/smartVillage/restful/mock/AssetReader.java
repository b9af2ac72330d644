/*
 * Loads a whole file from the app's assets as text. MockInterceptor uses it to produce its
 * response bodies.
 */
package com.hd.smartVillage.restful.mock;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取 asset 的工具
 */
public class AssetReader {
    /**
     * Returns null when the asset cannot be opened or read, and MockInterceptor then tries a
     * fallback name.
     */
    public static String readAsset(Context context, String fileName) {
        BufferedReader reader = null;

        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(json));

            String str;
            // Joins lines with a single newline and adds none at the end. The flag prevents a
            // newline before the first line, so lines "a" and "b" give "a\nb". readLine strips the
            // original line endings.
            boolean isFirst = true;
            while ((str = reader.readLine()) != null) {
                if (isFirst) isFirst = false;
                else buf.append('\n');
                buf.append(str);
            }

            return buf.toString();
        } catch (IOException e) {
            Log.e(context.getPackageName(), "Error opening asset " + fileName);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(context.getPackageName(), "Error closing asset " + fileName);
                }
            }
        }

        // Reached only after an IOException, because the try block returns on success.
        return null;
    }
}

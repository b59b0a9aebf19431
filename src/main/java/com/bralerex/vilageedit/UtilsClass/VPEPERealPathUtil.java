package com.bralerex.vilageedit.UtilsClass;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked media store content URI into the file path in its DATA column.
 */
public class VPEPERealPathUtil {

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        return getRealPathFromURI_API11to18(context, contentUri);
    }

    /**
     * Returns null where the resolver has no row or no path for the URI.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Turns a picked Uri into a filesystem path. On API 19 and later, document Uris are sorted by
 * provider authority (external storage, downloads, media) and resolved from the document id. Plain
 * content Uris are looked up in the resolver's _data column, and file Uris give their path. Any
 * case it cannot resolve ends in null.
 */
package valrirel.starstarstar.cn.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 选择的文件Uri转成本地路径 (used before a picked video is uploaded)
 */
public class UploadVideoTool {

    /**
     * 根据Uri取文件的绝对路径; 取不到时返回null
     */
    @SuppressLint("NewApi")
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id has the form volume:relative path, and only the primary volume
                // is mapped, e.g. primary:DCIM/a.mp4 becomes the external storage directory plus
                // /DCIM/a.mp4. Other volumes fall through to null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri;
                try {
                    // A downloads id must be numeric to be appended to the public downloads Uri;
                    // any other id returns null instead of throwing.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // A media id has the form type:row id. The type picks the image, video or audio
                // table, and the row id becomes the _ID selection argument. An unknown type leaves
                // contentUri null, which getDataColumn turns into null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Any query failure, a missing _data column included, is printed and yields null; the
            // finally block closes the cursor on every path.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}

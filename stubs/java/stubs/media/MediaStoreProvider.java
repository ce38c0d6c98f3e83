// Stand-in for the system media provider (MediaStore, authority "media"), which Robolectric lacks.
// Registered by the launcher and by tests with
//   org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, "media")
// It keeps the rows in SQLite (_id, _display_name, title, mime_type, media_type, relative_path,
// _size, date_added, date_modified in seconds, duration in ms, _data, is_pending) and the files in
// the shared folders, Pictures/X/name.jpg at Environment.getExternalStoragePublicDirectory("Pictures")
// + "/X/name.jpg" (on a device /storage/emulated/0/Pictures/X/name.jpg; Robolectric keeps these
// folders in the test's sandbox), which is the row's _data, as on a device.
// Collections: <volume>/images/media, <volume>/video/media, <volume>/audio/media and <volume>/file
// (volume "external" or "external_primary"), each with /<id> for one row. insert creates the row
// and an empty file (a taken name gets " (n)"), openFile opens that file, query refreshes _size,
// date_modified and (video) duration from the files first, delete removes rows and files. The
// callers' selections run as given; the provider's own SQL takes values as parameters.
// MediaStore.createDeleteRequest gets a PendingIntent for the system's confirmation screen, its intent
// (action stubs.media.action.DELETE_REQUEST) carrying the URIs as ClipData (a new one each request, so
// a later request does not hand on an earlier one's URIs); whoever answers for the user deletes them.
// The media scanner's part, call(method "scan_file", arg the path, extras' "mime_type" or none), which the tests'
// MediaScannerConnection shadow makes for each scanned path: a file in a shared folder gets its row (mime type
// from the name unless one is given; a file with a row keeps that one row), a gone file loses its row; the
// answer's "uri" is the row's URI, none outside the shared folders. Not here: thumbnails, createWriteRequest.
package stubs.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediainfo.DurationProbe;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";
    /** The collection of each media type: images 1, audio 2, video 3 (MediaStore.Files.FileColumns.MEDIA_TYPE_*). */
    private static final List<String> KINDS = Arrays.asList("", "images", "audio", "video");
    /** The action of the delete request's confirmation screen. */
    public static final String DELETE_REQUEST = "stubs.media.action.DELETE_REQUEST";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media_store_stand_in.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                        + " title TEXT, mime_type TEXT, media_type INTEGER, relative_path TEXT, _size INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, duration INTEGER, _data TEXT,"
                        + " is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** A parsed URI: the media type its collection holds (-1 for file, all types) and the row id, or -1. */
    private static final class Target {
        final int mediaType;
        final long id;
        final Uri collection;

        Target(Uri uri) {
            List<String> segments = uri.getPathSegments();
            String volume = segments.isEmpty() ? "" : segments.get(0);
            if (!volume.equals("external") && !volume.equals("external_primary")) {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            int idIndex;
            if (segments.size() >= 2 && segments.get(1).equals("file")) {
                mediaType = -1;
                idIndex = 2;
            } else if (segments.size() >= 3 && segments.get(2).equals("media")) {
                mediaType = KINDS.indexOf(segments.get(1));
                if (mediaType <= 0) throw new IllegalArgumentException("Unknown URI: " + uri);
                idIndex = 3;
            } else {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            if (segments.size() > idIndex + 1) throw new IllegalArgumentException("Unknown URI: " + uri);
            id = segments.size() == idIndex + 1 ? Long.parseLong(segments.get(idIndex)) : -1;
            Uri.Builder builder = uri.buildUpon().path(null);
            for (String segment : segments.subList(0, idIndex)) builder.appendPath(segment);
            collection = builder.clearQuery().build();
        }

        /** The caller's selection narrowed to this collection / row; the values become parameters. */
        String where(String selection, List<String> args) {
            StringBuilder where = new StringBuilder(selection == null || selection.isEmpty() ? "1" : "(" + selection + ")");
            if (mediaType > 0) {
                where.append(" AND media_type = ?");
                args.add(String.valueOf(mediaType));
            }
            if (id >= 0) {
                where.append(" AND _id = ?");
                args.add(String.valueOf(id));
            }
            return where.toString();
        }
    }

    private static List<String> args(String[] selectionArgs) {
        return selectionArgs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = new Target(uri);
        if (target.id >= 0) throw new IllegalArgumentException("Insert into a row URI: " + uri);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        String mime = row.getAsString(MediaColumns.MIME_TYPE);
        int mediaType = target.mediaType > 0 ? target.mediaType : mediaTypeOf(mime);
        String name = row.getAsString(MediaColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) name = String.valueOf(System.currentTimeMillis());
        String relativePath = row.getAsString(MediaColumns.RELATIVE_PATH);
        if (relativePath == null || relativePath.isEmpty()) {
            relativePath = mediaType == FileColumns.MEDIA_TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                    : mediaType == FileColumns.MEDIA_TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        }
        if (!relativePath.endsWith("/")) relativePath += "/";
        int top = relativePath.indexOf('/');
        File folder = new File(Environment.getExternalStoragePublicDirectory(relativePath.substring(0, top)),
                relativePath.substring(top + 1));
        File file = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists(); n++) file = new File(folder, base + " (" + n + ")" + extension);
        try {
            if (!folder.isDirectory() && !folder.mkdirs() || !file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, describe(row, file, relativePath, mediaType));
        if (id < 0) return null;
        Uri item = ContentUris.withAppendedId(target.collection, id);
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    /** The row's columns that the provider keeps for a new file (size and change time refreshed on query). */
    private static ContentValues describe(ContentValues row, File file, String relativePath, int mediaType) {
        String name = file.getName();
        long now = System.currentTimeMillis() / 1000;
        row.put(MediaColumns.DISPLAY_NAME, name);
        row.put(MediaColumns.TITLE, name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put(FileColumns.MEDIA_TYPE, mediaType);
        row.put(MediaColumns.RELATIVE_PATH, relativePath);
        row.put(MediaColumns.SIZE, 0L);
        row.put(MediaColumns.DATE_ADDED, now);
        row.put(MediaColumns.DATE_MODIFIED, now);
        row.put(MediaColumns.DATA, file.getAbsolutePath());
        return row;
    }

    private static int mediaTypeOf(String mime) {
        if (mime == null) return FileColumns.MEDIA_TYPE_NONE;
        if (mime.startsWith("image/")) return FileColumns.MEDIA_TYPE_IMAGE;
        if (mime.startsWith("video/")) return FileColumns.MEDIA_TYPE_VIDEO;
        if (mime.startsWith("audio/")) return FileColumns.MEDIA_TYPE_AUDIO;
        return FileColumns.MEDIA_TYPE_NONE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = new Target(uri);
        refreshFromFiles();
        List<String> args = args(selectionArgs);
        String where = target.where(selection, args);
        Cursor cursor = helper.getReadableDatabase()
                .query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** What the media scanner would keep up to date: sizes, change times and video lengths. */
    private void refreshFromFiles() {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor rows = db.query(TABLE, new String[]{"_id", "_data", "_size", "media_type"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                File file = new File(rows.getString(1));
                if (!file.isFile() || file.length() == rows.getLong(2)) continue;
                ContentValues update = new ContentValues();
                update.put(MediaColumns.SIZE, file.length());
                update.put(MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                if (rows.getInt(3) == FileColumns.MEDIA_TYPE_VIDEO) {
                    update.put(MediaColumns.DURATION, DurationProbe.getDuration(file.getAbsolutePath()) / 1000);
                }
                db.update(TABLE, update, "_id = ?", new String[]{String.valueOf(rows.getLong(0))});
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = new Target(uri);
        List<String> args = args(selectionArgs);
        String where = target.where(selection, args);
        int count = helper.getWritableDatabase().update(TABLE, values, where, args.toArray(new String[0]));
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri);
        List<String> args = args(selectionArgs);
        String where = target.where(selection, args);
        String[] whereArgs = args.toArray(new String[0]);
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor rows = db.query(TABLE, new String[]{"_data"}, where, whereArgs, null, null, null)) {
            while (rows.moveToNext()) {
                if (rows.getString(0) != null) new File(rows.getString(0)).delete();
            }
        }
        int count = db.delete(TABLE, where, whereArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("scan_file".equals(method)) return scan(new File(arg).getAbsoluteFile(), extras == null ? null : extras.getString("mime_type"));
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        Intent intent = new Intent(DELETE_REQUEST);
        intent.setClipData(extras.<ClipData>getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }

    private Bundle scan(File file, String mime) {
        Bundle result = new Bundle();
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] path = {file.getPath()};
        if (!file.isFile()) {
            if (db.delete(TABLE, "_data = ?", path) > 0) getContext().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
            return result;
        }
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParent() + "/";
        if (!file.getPath().startsWith(root) || file.getPath().startsWith(root + "Android/")) return result;
        long id;
        int mediaType;
        try (Cursor row = db.query(TABLE, new String[]{"_id", "media_type"}, "_data = ?", path, null, null, null)) {
            id = row.moveToFirst() ? row.getLong(0) : -1;
            mediaType = id < 0 ? 0 : row.getInt(1);
        }
        if (id < 0) {
            if (mime == null) mime = URLConnection.guessContentTypeFromName(file.getName());
            mediaType = mediaTypeOf(mime);
            ContentValues row = new ContentValues();
            row.put(MediaColumns.MIME_TYPE, mime);
            id = db.insert(TABLE, null, describe(row, file, file.getParent().substring(root.length()) + "/", mediaType));
        }
        refreshFromFiles();
        Uri collection = MediaStore.Files.getContentUri("external");
        if (mediaType > 0) collection = collection.buildUpon().path("/external/" + KINDS.get(mediaType) + "/media").build();
        Uri item = ContentUris.withAppendedId(collection, id);
        getContext().getContentResolver().notifyChange(item, null);
        result.putParcelable("uri", item);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        Target target = new Target(uri);
        if (target.id < 0) return null;
        try (Cursor row = helper.getReadableDatabase().query(TABLE, new String[]{"mime_type"}, "_id = ?",
                new String[]{String.valueOf(target.id)}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Target target = new Target(uri);
        List<String> args = new ArrayList<>();
        String where = target.where(null, args);
        String path = null;
        if (target.id >= 0) {
            try (Cursor row = helper.getReadableDatabase().query(TABLE, new String[]{"_data"}, where,
                    args.toArray(new String[0]), null, null, null)) {
                if (row.moveToFirst()) path = row.getString(0);
            }
        }
        if (path == null) throw new FileNotFoundException("No media row for " + uri);
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null) folder.mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}

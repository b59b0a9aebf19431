/*
 * Robolectric tests of the gallery card. A fake media store, registered under MediaStore.AUTHORITY
 * before the activity starts, answers every query with at most one row holding a PNG path. Each
 * test taps the card, takes the pick intent started for a result, feeds a result back and checks
 * the main image. The static MediaProvider.path is their shared state: start resets it to a
 * six-pixel-wide image, and a test sets it to null to get an empty cursor.
 */
package com.bralerex.vilageedit;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bralerex.vilageedit.Activity.VPEPEMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VPEPEDefaultFileManagerFragmentTest {
    private static final Uri PICKED = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");

    /** The media store: one row whose DATA column is path, or no row while path is null. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; tests change the row through
         * this field between queries.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Built on the caller's projection, yet the row has one value, so a query must ask for
            // exactly one column or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private VPEPEMainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void start() throws Exception {
        // Must come before the activity starts so that queries on media URIs reach this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        activity = VPEPEMainActivityTest.start();
        shadowActivity = shadowOf(activity);
        MediaProvider.path = VPEPEMainActivityTest.image(new File(activity.getCacheDir(), "picked.png"), 6);
    }

    /** Taps the card once the double-tap guard has passed and returns the pick it started. */
    private Intent tap() {
        // Advances the looper's fake clock rather than sleeping.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.gallery).performClick();
        // Pops the started intent; a later call returns null unless another pick was started.
        return shadowActivity.getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedImageIsShown() {
        Intent pick = tap();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(6, VPEPEMainActivityTest.shownBitmap(activity).getWidth());
    }

    @Test
    public void secondTapCancelAndUnknownUriHandOnNothing() {
        Intent pick = tap();
        activity.findViewById(R.id.gallery).performClick();
        // The second tap came with no clock advance, so the guard blocked it.
        assertNull(shadowActivity.getNextStartedActivityForResult());
        shadowActivity.receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(PICKED));
        MediaProvider.path = null;
        // With path null the cursor has no row, so even an OK result leaves the image empty, as
        // the cancel did.
        shadowActivity.receiveResult(tap(), Activity.RESULT_OK, new Intent().setData(PICKED));
        assertNull(((ImageView) activity.findViewById(R.id.image)).getDrawable());
    }
}

/*
 * Robolectric tests of the main screen's startup and background strip, plus three static helpers
 * shared with the other test classes: start builds a resumed activity, image writes a PNG whose
 * width tells images apart, and shownBitmap reads back the main image. The background tests write
 * files before or after start, because the adapter reads the folder only when it is built or
 * refreshed.
 */
package com.bralerex.vilageedit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bralerex.vilageedit.Activity.VPEPEMainActivity;
import com.bralerex.vilageedit.Fragment.VPEPEBGSelection_SmallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class VPEPEMainActivityTest {

    static VPEPEMainActivity start() {
        // setup runs create, start and resume and makes the activity visible, so the fragments are
        // attached.
        return Robolectric.buildActivity(VPEPEMainActivity.class).setup().get();
    }

    /** Writes a PNG of the given width to a file and returns its path. */
    static String image(File file, int width) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // Height is fixed at 2, and PNG ignores the quality value.
        Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** The bitmap that the activity's main image shows. */
    static Bitmap shownBitmap(VPEPEMainActivity activity) {
        // Throws a NullPointerException when the image is empty, so call it only after something
        // was shown.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void startShowsStripCardAndSheetButton() {
        VPEPEMainActivity activity = start();
        assertTrue(activity.findViewById(R.id.bgstrip).isShown());
        assertTrue(activity.findViewById(R.id.gallery).isShown());
        assertTrue(activity.findViewById(R.id.stickers).isShown());
    }

    @Test
    public void tappedBackgroundIsShown() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir("background");
        image(new File(folder, "b.png"), 5);
        image(new File(folder, "a.png"), 3);
        // notes.txt fails the name filter, leaving 2 items. Sorting puts a.png (3 wide) at 0 and
        // b.png (5 wide) at 1, so tapping position 1 shows width 5.
        new File(folder, "notes.txt").createNewFile();
        VPEPEMainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.bgstrip);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(5, shownBitmap(activity).getWidth());
    }

    @Test
    public void notifydatasetShowsImagesAddedLater() throws Exception {
        VPEPEMainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.bgstrip);
        assertEquals(0, list.getAdapter().getItemCount());
        // The .jpg name passes the filter even though the content is PNG, since decoding goes by
        // content.
        image(new File(activity.getExternalFilesDir("background"), "c.jpg"), 4);
        ((VPEPEBGSelection_SmallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bgstrip)).notifydataset();
        shadowOf(getMainLooper()).idle();
        // The child count reflects laid-out rows, hence the idle before it.
        assertEquals(1, list.getChildCount());
    }
}

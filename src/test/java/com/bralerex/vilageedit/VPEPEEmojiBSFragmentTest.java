/*
 * Robolectric tests of the sticker and emoji sheet opened by the main activity's stickers view.
 * openSheet starts a fresh activity, taps the view and reaches the sheet's Dialog through its
 * fragment tag. Every lookup then goes through that dialog, because the sheet's views live in its
 * window and not the activity's. Tests tap list items and check the activity's image or text,
 * switch tabs, and close the sheet in two ways.
 */
package com.bralerex.vilageedit;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralerex.vilageedit.Activity.VPEPEMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VPEPEEmojiBSFragmentTest {
    private VPEPEMainActivity activity;
    private Dialog sheet;

    @Before
    public void openSheet() {
        activity = VPEPEMainActivityTest.start();
        activity.findViewById(R.id.stickers).performClick();
        // show commits its transaction asynchronously; without this idle the tag lookup finds no
        // fragment.
        shadowOf(getMainLooper()).idle();
        sheet = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VPEPEEmojiBSFragment")).getDialog();
    }

    private View view(int id) {
        return sheet.findViewById(id);
    }

    /** The emoji tab builds its adapter on a background thread: wait for it. */
    private RecyclerView openEmojiTab() throws InterruptedException {
        view(R.id.emojiclick).performClick();
        RecyclerView rvEmoji = (RecyclerView) view(R.id.rvEmoji);
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so an
        // adapter posted from the background thread gets applied.
        for (int i = 0; i < 500 && rvEmoji.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // One more idle lays out the items so view holders can be found by position.
        shadowOf(getMainLooper()).idle();
        return rvEmoji;
    }

    @Test
    public void tappedStickerIsShown() {
        RecyclerView rvsticker = (RecyclerView) view(R.id.rvsticker);
        // The sheet is expected to hold 20 stickers with sticker_34 at position 3. sameAs compares
        // pixels, since each decode makes a new bitmap.
        assertEquals(20, rvsticker.getAdapter().getItemCount());
        rvsticker.findViewHolderForAdapterPosition(3).itemView.performClick();
        Bitmap shown = VPEPEMainActivityTest.shownBitmap(activity);
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_34)));
    }

    @Test
    public void tappedEmojiIsShownAndStickersTabSwitchesBack() throws Exception {
        RecyclerView rvEmoji = openEmojiTab();
        assertEquals(View.VISIBLE, rvEmoji.getVisibility());
        assertEquals(View.GONE, view(R.id.rvsticker).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.emojibottom).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.colorAccent), ((TextView) view(R.id.emojitext)).getCurrentTextColor());
        rvEmoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is U+1F600, which Java writes as this surrogate pair.
        assertEquals("\uD83D\uDE00", ((TextView) activity.findViewById(R.id.emoji)).getText().toString());

        view(R.id.stickerclick).performClick();
        assertEquals(View.VISIBLE, view(R.id.rvsticker).getVisibility());
        assertEquals(View.GONE, rvEmoji.getVisibility());
    }

    @Test
    public void secondVisitToEmojiTabKeepsItsAdapter() throws Exception {
        RecyclerView.Adapter adapter = openEmojiTab().getAdapter();
        view(R.id.stickerclick).performClick();
        view(R.id.emojiclick).performClick();
        assertEquals(View.VISIBLE, view(R.id.rvEmoji).getVisibility());
        // assertSame fails if the tab built a second adapter on the return visit.
        assertSame(adapter, ((RecyclerView) view(R.id.rvEmoji)).getAdapter());
    }

    @Test
    public void cancelIconAndHiddenStateCloseTheSheet() {
        view(R.id.cancle).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VPEPEEmojiBSFragment"));

        // Reassigns activity and sheet to a new activity and its sheet.
        openSheet();
        BottomSheetBehavior.from(view(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        // Two seconds of fake time let the hide settle and the fragment be removed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VPEPEEmojiBSFragment"));
    }
}

/*
 * Bottom sheet dialog with two tabs, stickers and emoji, whose picks are reported through
 * EmojiListener. setupDialog inflates the layout, hooks the sheet behaviour so that dragging the
 * sheet to hidden dismisses the dialog, and fills the sticker grid at once from drawables named
 * sticker_31 to sticker_50. The emoji grid is built only when its tab is first opened, by the
 * LoadEmoji task, which creates the adapter on a worker thread and then switches tabs. Both
 * adapters receive the listener value held when they are built, so setEmojiListener must come
 * before the dialog is set up.
 */
package com.bralerex.vilageedit.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerex.vilageedit.Adapter.VPEPEEmojiAdapter;
import com.bralerex.vilageedit.Adapter.VPEPEStickerAdapter;
import com.bralerex.vilageedit.R;
import com.bralerex.vilageedit.UtilsClass.VPEPEUtils;

import java.util.ArrayList;

public class VPEPEEmojiBSFragment extends BottomSheetDialogFragment {
    private View contentView;
    private RecyclerView rvEmoji,rvsticker;
    /**
     * Handed to both adapters when they are created, so a later change through setEmojiListener
     * does not reach adapters that already exist.
     */
    private EmojiListener mEmojiListener;
    private ArrayList<Integer> stickerarray = new ArrayList<Integer>();
    /**
     * Null until LoadEmoji has run; the emoji tab click uses this to choose between loading the
     * grid and only switching tabs.
     */
    private VPEPEEmojiAdapter VPEPEEmojiAdapter = null;
    private Context context;
    private LinearLayout stickerclick,emojiclick;
    private TextView stickertext,emojitext;
    private View stickerbottom,emojibottom;
    private ImageView cancle;
    private ProgressBar progress;


    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        VPEPEUtils.log("VPEPEEmojiBSFragment", "inside setupDialog");
        contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        context = contentView.getContext();
        dialog.setContentView(contentView);
        // The content view's parent is the bottom sheet container inside the dialog's
        // CoordinatorLayout, so its layout params carry the sheet behaviour.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The callback makes a swipe to the hidden state dismiss the fragment, and the peek height
        // of 800 sets how much of the sheet shows while collapsed.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            ((BottomSheetBehavior) behavior).setPeekHeight(800);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        rvEmoji = contentView.findViewById(R.id.rvEmoji);
        rvsticker=contentView.findViewById(R.id.rvsticker);

        stickerclick=contentView.findViewById(R.id.stickerclick);
        emojiclick=contentView.findViewById(R.id.emojiclick);
        progress=contentView.findViewById(R.id.progress);

        emojitext=contentView.findViewById(R.id.emojitext);
        stickertext=contentView.findViewById(R.id.stickertext);

        emojibottom=contentView.findViewById(R.id.emojibottom);
        stickerbottom=contentView.findViewById(R.id.stickerbottom);
        cancle=contentView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Clears the emoji adapter each time the dialog is set up, so the emoji tab builds its
        // grid again for the new view.
        VPEPEEmojiAdapter = null;
        rvsticker.setLayoutManager(new GridLayoutManager(getActivity(),4));

        stickerarray=new ArrayList<>();
        makestickerarray(stickerarray);
        // The sticker grid has 4 columns and is filled straight away, unlike the emoji grid.
        rvsticker.setAdapter(new VPEPEStickerAdapter(getContext(),stickerarray, mEmojiListener));






        // Switches to the sticker tab by showing its underline and accent colour, turning off the
        // emoji underline and colour, and hiding the emoji grid.
        stickerclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VPEPEUtils.log("VPEPEEmojiBSFragment", "inside stickerclick");

                stickerbottom.setVisibility(View.VISIBLE);
                emojibottom.setVisibility(View.GONE);
                stickertext.setTextColor(context.getResources().getColor(R.color.colorAccent));
                emojitext.setTextColor(context.getResources().getColor(R.color.textstylecolor));
                rvEmoji.setVisibility(View.GONE);
                rvsticker.setVisibility(View.VISIBLE);

            }
        });

        emojiclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VPEPEUtils.log("VPEPEEmojiBSFragment", "inside emojiclick");

                // The emoji adapter is built lazily on the first visit to the emoji tab
                if (VPEPEEmojiAdapter==null){
                    VPEPEUtils.log("VPEPEEmojiBSFragment", "inside call ");
                    // The load ends in onPostExecute, which makes the same tab switch as the else
                    // branch below.
                    new LoadEmoji().execute();
                } else {
                    VPEPEUtils.log("VPEPEEmojiBSFragment", "inside emojiclick");

                    stickerbottom.setVisibility(View.GONE);
                    emojibottom.setVisibility(View.VISIBLE);
                    stickertext.setTextColor(context.getResources().getColor(R.color.textstylecolor));
                    emojitext.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    rvEmoji.setVisibility(View.VISIBLE);
                    rvsticker.setVisibility(View.GONE);

                    VPEPEUtils.log("VPEPEEmojiBSFragment", "inside emojiclick");
                }

            }
        });

        VPEPEUtils.log("VPEPEEmojiBSFragment", "inside setupDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VPEPEUtils.log("VPEPEEmojiBSFragment", "inside onCreateDialog");
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * Appends the drawable ids for sticker_31 through sticker_50, which gives 20 entries in name
     * order. getIdentifier returns 0 for a name with no matching drawable, and that 0 is still
     * added.
     */
    private void makestickerarray(ArrayList<Integer> stickerarray) {


        for (int i = 31; i <=50; i++) {
            int actuaresid=getResources().getIdentifier("sticker_"+i, "drawable",
                    getContext().getPackageName());

            VPEPEUtils.log("TAG", "LiveCameraFilterActivityResource"+actuaresid+"\n actuaresid:");

            stickerarray.add(actuaresid);
        }



    }


    /**
     * Works in three steps. onPreExecute runs on the UI thread and gives rvEmoji a 5-column grid.
     * doInBackground builds the emoji adapter on a worker thread. onPostExecute, back on the UI
     * thread, attaches the adapter and shows the emoji tab. The view work stays in the first and
     * last steps because views may only be touched from the UI thread.
     */
    private class LoadEmoji extends AsyncTask<View, Void, Void>{



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(),5));

            VPEPEUtils.log("VPEPEEmojiBSFragment", "inside onPreExecute");
        }

        @Override
        protected Void doInBackground(View... params) {

            VPEPEEmojiAdapter = new VPEPEEmojiAdapter(context, mEmojiListener);
            VPEPEUtils.log("VPEPEEmojiBSFragment", "inside doInBackground");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            VPEPEUtils.log("VPEPEEmojiBSFragment", "inside onPostExecute");
            rvEmoji.setAdapter(VPEPEEmojiAdapter);
            stickerbottom.setVisibility(View.GONE);
            emojibottom.setVisibility(View.VISIBLE);
            stickertext.setTextColor(context.getResources().getColor(R.color.textstylecolor));
            emojitext.setTextColor(context.getResources().getColor(R.color.colorAccent));
            rvEmoji.setVisibility(View.VISIBLE);
            rvsticker.setVisibility(View.GONE);

        }
    }




    /**
     * Implemented by the host to receive picks: an emoji arrives as its unicode string and a
     * sticker as a bitmap.
     */
    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);

        void onStickerClick(Bitmap bitmap);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state dismisses the dialog; every other state leaves it open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Must be called before setupDialog runs for the adapters to receive this listener.
     */
    public void setEmojiListener(EmojiListener emojiListener) {
        mEmojiListener = emojiListener;
    }
}

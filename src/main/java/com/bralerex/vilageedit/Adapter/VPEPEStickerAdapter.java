/*
 * Feeds the sticker grid from a list of drawable ids that the caller supplies and that is kept by
 * reference. Binding sets the resource directly on the item's ImageView. A full bitmap is decoded
 * only when an item is tapped, and goes to onStickerClick of the sheet's listener, which the main
 * activity uses to replace its image.
 */
package com.bralerex.vilageedit.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerex.vilageedit.Fragment.VPEPEEmojiBSFragment;
import com.bralerex.vilageedit.R;

import java.util.ArrayList;

/**
 * One image for each sticker drawable id. A tap hands the sticker as a bitmap to onStickerClick.
 */
public class VPEPEStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the caller; its order is the grid order and its size the item count.
     */
    private ArrayList<Integer> stickerarray;
    private VPEPEEmojiBSFragment.EmojiListener mEmojiListener;

    public VPEPEStickerAdapter(Context context, ArrayList<Integer> stickerarray, VPEPEEmojiBSFragment.EmojiListener mEmojiListener) {
        this.context = context;
        this.stickerarray = stickerarray;
        this.mEmojiListener = mEmojiListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int resid = stickerarray.get(position);
        ((ImageView) holder.itemView).setImageResource(resid);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decodes a new bitmap on every tap, so repeated taps give distinct Bitmap objects
                // with equal pixels.
                mEmojiListener.onStickerClick(BitmapFactory.decodeResource(context.getResources(), resid));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerarray.size();
    }
}

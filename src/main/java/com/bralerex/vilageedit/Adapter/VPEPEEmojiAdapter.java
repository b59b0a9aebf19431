/*
 * Builds the emoji list once in the constructor and serves it to the sheet's emoji grid, setting
 * each item's text and routing taps to the listener passed in. The list never changes: 0x1F600 to
 * 0x1F64F inclusive gives 80 entries, with position 0 holding U+1F600.
 */
package com.bralerex.vilageedit.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerex.vilageedit.Fragment.VPEPEEmojiBSFragment;
import com.bralerex.vilageedit.R;

import java.util.ArrayList;

/**
 * The emoticons block, U+1F600 to U+1F64F, one emoji each. A tap hands its string to onEmojiClick.
 */
public class VPEPEEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private VPEPEEmojiBSFragment.EmojiListener mEmojiListener;
    private ArrayList<String> emojiarray = new ArrayList<>();

    public VPEPEEmojiAdapter(Context context, VPEPEEmojiBSFragment.EmojiListener mEmojiListener) {
        this.context = context;
        this.mEmojiListener = mEmojiListener;
        for (int codepoint = 0x1F600; codepoint <= 0x1F64F; codepoint++) {
            emojiarray.add(new String(Character.toChars(codepoint)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click hands on the emoji bound to this holder at this bind.
        final String emoji = emojiarray.get(position);
        ((TextView) holder.itemView).setText(emoji);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmojiListener.onEmojiClick(emoji);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiarray.size();
    }
}

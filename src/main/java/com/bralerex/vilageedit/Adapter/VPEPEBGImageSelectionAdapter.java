/*
 * Backs the background strip. The folder listing is taken once in the constructor and again in
 * notifydata, and each bind decodes the file at its position for the thumbnail. A tap hands on the
 * path captured at bind time, so nothing is decoded for the click. The array is the single source
 * for count and bind, so it must be replaced before notifyDataSetChanged.
 */
package com.bralerex.vilageedit.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerex.vilageedit.Interface.VPEPEPosterClickListener;
import com.bralerex.vilageedit.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * One thumbnail for each image file of the app's backgrounds folder, in name order. A tap hands
 * the file's absolute path to onPosterClick.
 */
public class VPEPEBGImageSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private VPEPEPosterClickListener VPEPEPosterClickListener;
    /**
     * Sorted snapshot of the folder; never null, and empty when nothing matches.
     */
    private File[] bgimages;

    public VPEPEBGImageSelectionAdapter(Context context, VPEPEPosterClickListener VPEPEPosterClickListener) {
        this.context = context;
        this.VPEPEPosterClickListener = VPEPEPosterClickListener;
        bgimages = readbgimages();
    }

    /**
     * A missing or empty folder gives no images.
     */
    private File[] readbgimages() {
        File[] files = context.getExternalFilesDir("background").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The name is lower-cased first, so "A.PNG" passes. At least one character must
                // precede the dot, so a file named just ".png" is rejected, as is "notes.txt".
                return file.isFile() && file.getName().toLowerCase().matches(".+\\.(png|jpe?g|webp|bmp|gif)");
            }
        });
        if (files == null) {
            return new File[0];
        }
        // File sorts by path, so a.png comes before b.png whatever order the listing returned, and
        // adapter positions follow this order.
        Arrays.sort(files);
        return files;
    }

    /**
     * Reads the folder again, so images added since show.
     */
    public void notifydata() {
        // The new array must be in place before the notify call, because the counts and binds it
        // triggers read bgimages.
        bgimages = readbgimages();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener, set anew on every bind, hands on the file bound to this
        // holder now and not a stale one after recycling.
        final String path = bgimages[position].getAbsolutePath();
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(path));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VPEPEPosterClickListener.onPosterClick(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bgimages.length;
    }
}

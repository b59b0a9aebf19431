/*
 * Hosts the main screen: it registers itself as the listener of the background strip and gallery
 * fragments found in its layout, and opens a fresh sticker/emoji sheet on each tap of the stickers
 * view. Background and gallery paths both go through one decode into the main image. A sticker
 * bitmap replaces that image directly, while an emoji only changes the text view. Both views are
 * looked up once in onCreate and hold only the latest choice.
 */
package com.bralerex.vilageedit.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerex.vilageedit.Fragment.VPEPEBGSelection_SmallFragment;
import com.bralerex.vilageedit.Fragment.VPEPEDefaultFileManagerFragment;
import com.bralerex.vilageedit.Fragment.VPEPEEmojiBSFragment;
import com.bralerex.vilageedit.Interface.VPEPEBGImageClickListener;
import com.bralerex.vilageedit.Interface.VPEPEBGimage_Fragment_Listener;
import com.bralerex.vilageedit.R;

/**
 * The launcher. It listens to the background strip, the gallery card and the sticker/emoji sheet,
 * and shows the last image and the last emoji chosen.
 */
public class VPEPEMainActivity extends AppCompatActivity implements VPEPEBGImageClickListener, VPEPEBGimage_Fragment_Listener, VPEPEEmojiBSFragment.EmojiListener {
    private ImageView image;
    private TextView emoji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        image = findViewById(R.id.image);
        emoji = findViewById(R.id.emoji);

        // Both casts assume activity_main places exactly these fragment classes under these ids; a
        // different fragment or none fails here at startup.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ((VPEPEBGSelection_SmallFragment) fragmentManager.findFragmentById(R.id.bgstrip)).setBgClickListener(this);
        ((VPEPEDefaultFileManagerFragment) fragmentManager.findFragmentById(R.id.gallery)).setImageSelectListener(this);
        findViewById(R.id.stickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local variable shadows the class name, so the next two calls go to this new
                // instance. The listener is set before show so the first tap in the sheet already
                // reaches this activity, and the tag is how the sheet is found again by tag
                // lookups.
                VPEPEEmojiBSFragment VPEPEEmojiBSFragment = new VPEPEEmojiBSFragment();
                VPEPEEmojiBSFragment.setEmojiListener(VPEPEMainActivity.this);
                VPEPEEmojiBSFragment.show(getSupportFragmentManager(), "VPEPEEmojiBSFragment");
            }
        });
    }

    @Override
    public void onBgClickListener(String path) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which clears the
        // image.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void onImageSelect(String path) {
        // Gallery picks reuse the background path, so both are shown the same way.
        onBgClickListener(path);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    @Override
    public void onEmojiClick(String emojiUnicode) {
        emoji.setText(emojiUnicode);
    }
}

/*
 * Lets the user pick one image from the device gallery and turns the returned content URI into a
 * file path for a listener. A tap on the card, throttled to one per second, launches an
 * ACTION_PICK intent for image types. The result comes back in onActivityResult, which converts
 * the URI with VPEPERealPathUtil according to the running SDK level. The path reaches the listener
 * only when the result is OK, the intent carries a URI, the conversion yields a non-null path and
 * setImageSelectListener has been called.
 */
package com.bralerex.vilageedit.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerex.vilageedit.Interface.VPEPEBGimage_Fragment_Listener;
import com.bralerex.vilageedit.R;
import com.bralerex.vilageedit.UtilsClass.VPEPERealPathUtil;
import com.bralerex.vilageedit.UtilsClass.VPEPEUtils;

/**
 * A single card that opens the system image picker. The chosen file path is reported to the
 * listener set through setImageSelectListener.
 */
public class VPEPEDefaultFileManagerFragment extends Fragment {

    private Context context;
    /**
     * Request code passed to startActivityForResult for the gallery pick.
     */
    private static final int REQUEST_FROM_GALLERY = 10;
    private VPEPEBGimage_Fragment_Listener VPEPEBGimage_fragment_listener;
    private CardView defaultclick;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.defaultfilemanager_view, container, false);
        context=view.getContext();
        init(view);
        return view;
    }

    private void init(View view){
        defaultclick=view.findViewById(R.id.defaultclick);
        defaultclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignores taps that come less than 1000 ms after the last accepted one. For
                // example, after a tap at 5000 ms, a tap at 5600 ms is dropped (600 < 1000), while
                // one at 6200 ms opens the picker again. elapsedRealtime is used because it keeps
                // counting through sleep and is unaffected by wall-clock changes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(Intent.ACTION_PICK);
                // Asks the picker for a single image only.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_FROM_GALLERY);

            }
        });
    }

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; the starting value of 0 lets
     * the first tap through.
     */
    private long mLastClickTime = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            VPEPEUtils.log("Inside ActivityREsult", "inside result:");
            if (data.getData() != null) {
                String selectedPath = null;
                // Chooses the URI-to-path helper by platform level: the below-API-11 helper for
                // the oldest devices, and the API 11 to 18 helper for every level from 11 upward,
                // including 19 and later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    selectedPath = VPEPERealPathUtil.getRealPathFromURI_BelowAPI11(context, data.getData());
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // SDK >= 11 && SDK < 19
                    selectedPath = VPEPERealPathUtil.getRealPathFromURI_API11to18(context, data.getData());
                } else {

                    VPEPEUtils.log("Selected","Selected Path:"+data.getData());
                    // SDK 19 (Android 4.4) and up
                    selectedPath = VPEPERealPathUtil.getRealPathFromURI_API11to18(context, data.getData());

                }

                // A null path means the URI could not be resolved, and then nothing is reported.
                if (selectedPath != null){
                    if(VPEPEBGimage_fragment_listener!=null){
                        VPEPEBGimage_fragment_listener.onImageSelect(selectedPath);
                    }
                }
            }
        }
    }

    public void setImageSelectListener(VPEPEBGimage_Fragment_Listener VPEPEBGimage_fragment_listener){
        this.VPEPEBGimage_fragment_listener=VPEPEBGimage_fragment_listener;
    }

}

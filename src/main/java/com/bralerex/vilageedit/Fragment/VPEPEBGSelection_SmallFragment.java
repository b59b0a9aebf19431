/*
 * Shows a horizontal list of background images and passes the path of a tapped image to whoever
 * registered through setBgClickListener. onCreateView inflates the layout and calls init, which
 * builds the adapter with this fragment as its click callback, so taps in the list come back here
 * in onPosterClick. notifydataset lets the host ask the adapter to refresh once the view exists.
 */
package com.bralerex.vilageedit.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerex.vilageedit.Adapter.VPEPEBGImageSelectionAdapter;
import com.bralerex.vilageedit.Interface.VPEPEBGImageClickListener;
import com.bralerex.vilageedit.Interface.VPEPEPosterClickListener;
import com.bralerex.vilageedit.R;
import com.bralerex.vilageedit.UtilsClass.VPEPEUtils;

/**
 * Horizontal strip of background images. Taps arrive from the adapter in onPosterClick and are
 * passed on to the listener set with setBgClickListener.
 */
public class VPEPEBGSelection_SmallFragment extends Fragment implements VPEPEPosterClickListener , View.OnClickListener{
    private Context context;
    private RecyclerView bgimagelist;
    /**
     * Null until onCreateView has run init, which is why notifydataset checks it before use.
     */
    private VPEPEBGImageSelectionAdapter VPEPEBGImageSelectionAdapter;
    private VPEPEBGImageClickListener VPEPEBGImageClickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_bgselection__small, container, false);
        context=view.getContext();
        init(view);
        return view;
    }

    /**
     * Gives the adapter this fragment as its click callback, then attaches a horizontal,
     * non-reversed layout manager and the adapter to the list.
     */
    private void init(View view){

        bgimagelist=view.findViewById(R.id.bgimagelist);
        VPEPEBGImageSelectionAdapter=new VPEPEBGImageSelectionAdapter(context,this);

        bgimagelist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bgimagelist.setAdapter(VPEPEBGImageSelectionAdapter);
    }

    @Override
    public void onPosterClick(String path) {
        // The listener is optional. A tap before setBgClickListener has been called is dropped.
        if(VPEPEBGImageClickListener != null)
        VPEPEBGImageClickListener.onBgClickListener(path);
    }

    /**
     * Can be called before or after the view is created, because onPosterClick reads the field at
     * tap time.
     */
    public void setBgClickListener(VPEPEBGImageClickListener VPEPEBGImageClickListener) {
        this.VPEPEBGImageClickListener = VPEPEBGImageClickListener;
    }

    /**
     * Refreshes the list when the adapter exists and does nothing if onCreateView has not run yet.
     */
    public void notifydataset(){
        if (VPEPEBGImageSelectionAdapter!=null){
            VPEPEBGImageSelectionAdapter.notifydata();
            VPEPEUtils.log("","inside RESULT_CANCEL");
        }
    }

    @Override
    public void onMoreSelect(String path) {

    }

    @Override
    public void onClick(View v) {

    }
}

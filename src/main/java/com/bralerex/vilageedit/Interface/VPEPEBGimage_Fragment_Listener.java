/*
 * Callback that hands on the file path of a picked image.
 */
package com.bralerex.vilageedit.Interface;

public interface VPEPEBGimage_Fragment_Listener {
    void onImageSelect(String path);
}

/*
 * Callback that hands on the file path of a tapped background image.
 */
package com.bralerex.vilageedit.Interface;

public interface VPEPEBGImageClickListener {
    void onBgClickListener(String path);
}

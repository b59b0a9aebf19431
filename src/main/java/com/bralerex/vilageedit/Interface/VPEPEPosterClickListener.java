/*
 * Two path callbacks; the background adapter calls onPosterClick on each tap.
 */
package com.bralerex.vilageedit.Interface;

public interface VPEPEPosterClickListener {
    void onPosterClick(String path);

    void onMoreSelect(String path);
}

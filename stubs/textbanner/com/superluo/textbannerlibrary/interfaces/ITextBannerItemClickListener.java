// Stand-in for the TextBannerView library (not served): tap on the shown text.
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}

// Stand-in for Crosswalk's XWalkView (a web renderer, not served): hands on to Android's WebView.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {

    public XWalkView(Context context) {
        super(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows content (HTML) when it is given, with url as its base; otherwise loads url.
     */
    public void load(String url, String content) {
        if (content != null) {
            loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
        } else if (url != null) {
            loadUrl(url);
        }
    }

    /**
     * Releases the view's engine; it is not used afterwards.
     */
    public void onDestroy() {
        destroy();
    }
}

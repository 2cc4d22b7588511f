/*
 * Displays a Setting's HTML in a WebView, wrapped in a page whose style block declares two Arabic
 * font faces loaded from the app assets. setContent must be called before the view is created. If
 * content is null, the exception is caught and the WebView stays empty. Zoom works by pinch only,
 * and long presses are swallowed.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

public class TipsFragment extends android.support.v4.app.Fragment {

    private View rootView;

    private WebView webView;
    private Setting content;

    public TipsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tips_intro, null);

        webView = (WebView) rootView.findViewById(R.id.contents_wv);

        WebSettings settings = webView.getSettings();
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);


        // Consuming long clicks and marking the view not long-clickable keeps the WebView's own
        // long-press handling, such as text selection, from starting.
        webView.setOnLongClickListener(new LongClickBlocker(this));
        webView.setLongClickable(false);

        try {
            // content.getHtml() is inserted between the closing head tag and the closing html tag,
            // so it must supply its own body markup.
            String text = "<html>\n" +
                    "<head>\n" +
                    "<style>\n" +
                    "\t\t@font-face {\n" +
                    "\t\t    font-family: \"Noto Kufi Arabic Bold\";\n" +
                    "\t\t    src:   url(\"file:///android_asset/NotoKufiArabic-Bold.ttf\");\n" +
                    "\t\t}\n" +
                    "\n" +
                    "\t\t@font-face {\n" +
                    "\t\t    font-family: \"Noto Naskh Arabic Bold\";\n" +
                    "\t\t    src:     url(\"file:///android_asset/NotoNaskhArabic-Bold.ttf\");\n" +
                    "\t\t}\n" +
                    "\n" +
                    "\n" +
                    "\t</style>\n" +
                    "</head>\n" +
                    content.getHtml() +
                    "</html>\n";
            webView.loadDataWithBaseURL("file:///android_asset", text, "text/html", "utf-8", null);

        } catch (Exception e) {

        }
        return rootView;
    }

    public void setContent(Setting content) {
        this.content = content;
    }

}

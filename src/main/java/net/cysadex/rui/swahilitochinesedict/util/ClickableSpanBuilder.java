/*
 * Turns an HTML string into styled text and lays an extra ClickableSpan over every link range,
 * copying each URLSpan's start, end and flags. The original URLSpans stay in place next to the new
 * spans, and the new spans' onClick does nothing.
 */
package net.cysadex.rui.swahilitochinesedict.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * this class is a util that can make a text including a http link able to be clicked.
 */

public class ClickableSpanBuilder {
    /**
     * Puts a ClickableSpan over the range of the given URLSpan.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        // Reusing the link's flags gives the new span the same behaviour at its edges when text is
        // inserted there.
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Searching the whole length collects every link, so HTML with two anchors yields two
        // URLSpans and two added ClickableSpans.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        // The builder is returned as the CharSequence, carrying both kinds of span.
        return clickableHtmlBuilder;
    }

}

/*
 * Justifies a TextView's text by hand. It splits the text into paragraphs and newlines, then uses
 * fitLine again and again to take as many words as fit the view's width. The leftover width is
 * spread as extra spaces between those words. The rebuilt string replaces the view's text, and the
 * gravity follows the language resource.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

public class TextJustifier {

    final static Paint sharedPaint = new Paint();

    public static void justifyText(Context context, TextView textView) {
        Paint paint = new Paint();
        paint.setColor(textView.getCurrentTextColor());
        paint.setTypeface(textView.getTypeface());
        paint.setTextSize(textView.getTextSize());

        float width = textView.getWidth();
        float spaceWidth = paint.measureText(" ");
        // The look-around split keeps each newline as its own element, so "a\nb" gives "a", "\n"
        // and "b".
        String[] paragraphs = textView.getText().toString().split("((?<=\n)|(?=\n))");
        // A view narrower than 20 px, including one not yet laid out with a width of 0, is left
        // unchanged.
        if (width < 20)
            return;

        String justifiedText = "";
        for (int i = 0; i < paragraphs.length; i++) {
            String line = paragraphs[i];
            if (line.length() == 0)
                continue;

            if (line.equals("\n")) {
                justifiedText += line;
                continue;
            }

            line = line.trim();
            if (line.length() == 0)
                continue;

            Object[] oFit = fitLine(line, paint, spaceWidth, width);
            String sFit = (String) oFit[0];
            float remain = (Float) oFit[1];

            String[] words = sFit.split(" ");
            int rspaces = 0;
            if (remain != Float.MIN_VALUE) {
                // The extra space count is the leftover width divided by one space's width. For
                // example, 25 px left with 10 px spaces gives 2, and the decrement before the test
                // then adds one extra space, after the first word only.
                rspaces = (int) (remain / spaceWidth);
            }
            for (String word : words) {
                justifiedText += word + " ";
                if (--rspaces > 0) {
                    justifiedText += " ";
                }
            }
            justifiedText = justifiedText.trim();
            if (paragraphs[i].length() > 0) {
                // Cuts the fitted part off the paragraph and steps i back, so the rest of the
                // paragraph is handled next, with a newline between the pieces.
                paragraphs[i] = line.substring(sFit.length());
                if (paragraphs[i].length() > 0) {
                    justifiedText += "\n";
                }
                i--;
            }
        }

        if (context.getString(R.string.LANG).equalsIgnoreCase("fa")) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);

        }

        textView.setText(justifiedText);
    }

    /**
     * Returns the longest prefix of words that fits requiredWidth, with a trailing space, together
     * with the width left over. A remainder of Float.MIN_VALUE means the whole line fits or is a
     * single word, so no padding is added.
     */
    public static Object[] fitLine(String line, Paint paint, float spaceWidth, float requiredWidth) {
        float rwidth = requiredWidth;
        String[] words = line.split("\\s");
        String fit = "";
        for (String word : words) {
            float fcurrentWidth = paint.measureText(word);
            rwidth -= fcurrentWidth;
            // A word wider than the whole line stands on a line of its own.
            if (rwidth <= 0 && fit.length() > 0) {
                // The leftover adds back this word's width and the space that was subtracted after
                // the last fitted word.
                return new Object[]{fit, rwidth + fcurrentWidth + spaceWidth};
            } else {
                fit += word + " ";
                rwidth -= spaceWidth;
            }
        }
        if (paint.measureText(line) <= requiredWidth || words.length == 1) {
            return new Object[]{line, Float.MIN_VALUE};
        }

        return new Object[]{fit, rwidth};
    }


}

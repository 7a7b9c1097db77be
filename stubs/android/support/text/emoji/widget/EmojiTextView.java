// Stand-in for the support-emoji library (not served): a TextView for text with emoji; the platform draws emoji itself, so it is a plain TextView.
package android.support.text.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiTextView extends android.widget.TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

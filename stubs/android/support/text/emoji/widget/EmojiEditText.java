// Stand-in for the support-emoji library (not served): an EditText for text with emoji; the platform draws emoji itself, so it is a plain EditText.
package android.support.text.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiEditText extends android.widget.EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

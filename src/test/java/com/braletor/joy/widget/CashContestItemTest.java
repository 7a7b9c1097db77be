/*
 * Builds a CashContestItem from a Robolectric attribute set, checks the three texts it shows, then
 * checks how the two count setters switch its lock icon and the card's own visibility.
 */
package com.braletor.joy.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cash contest card lays out from its XML attributes (read by index, so the attribute order
 * counts) and from the player's contest counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CashContestItemTest {

    @Test
    public void cardShowsItsAttributesAndTheCountsThatLockIt() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cashContestLevel, "Proficient")
                .addAttribute(R.attr.cashContestCount, "7")
                .addAttribute(R.attr.cashContestJoyReward, "300")
                .build();

        CashContestItem item = new CashContestItem(context, attrs);

        assertEquals("Proficient", text(item, R.id.contest_level));
        assertEquals("7", text(item, R.id.contest_card));
        // The joy reward is shown through joy_formatter with the number 300, not as the raw
        // attribute text.
        assertEquals(context.getString(R.string.joy_formatter, 300), text(item, R.id.joy));

        // With 3 proficient contests the lock shows and the counter reads 3 against 5; at 5 the
        // lock is gone, so 5 is the count at which it opens.
        item.setLockProficient(3);
        assertEquals(View.VISIBLE, item.findViewById(R.id.lock).getVisibility());
        assertEquals(context.getString(R.string.contest_count_formatter, 3, 5),
                text(item, R.id.beginner_competent_count));
        item.setLockProficient(5);
        assertEquals(View.GONE, item.findViewById(R.id.lock).getVisibility());

        // Likewise 4 of 10 novice contests keeps the whole card visible with its counter, and at
        // 10 the card itself is hidden.
        item.setContestNoviceCount(4);
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals(context.getString(R.string.contest_count_formatter, 4, 10),
                text(item, R.id.novice_count));
        item.setContestNoviceCount(10);
        assertEquals(View.GONE, item.getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

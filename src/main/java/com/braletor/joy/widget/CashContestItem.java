/*
 * Contest-tier row configured from XML attributes: the constructor reads count, reward, icon,
 * background and level label, then inflates the row layout and fills it. Two setters later adjust
 * the row from the player's contest count, one hiding the whole row and one toggling a lock.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;

public class CashContestItem extends RelativeLayout {

  private int contestCount;
  private int joyReward;
  private int winIconRes;
  private int backgroundRes;
  private String contestLevel;

  public CashContestItem(Context context) {
    this(context, null);
  }

  public CashContestItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CashContestItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, R.styleable.CashContestItem);
      // Indices are positions in R.styleable.CashContestItem, so they follow the attribute order
      // there; absent attributes give 0 or null.
      contestCount = a.getInteger(3, 0);
      joyReward = a.getInteger(4, 0);
      winIconRes = a.getResourceId(2, 0);
      backgroundRes = a.getResourceId(1, 0);
      contestLevel = a.getString(0);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (a != null) {
        // Done in finally so the pooled TypedArray is returned even after a failure.
        a.recycle();
      }
    }
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.ui_cash_contest_item, this);
    findViewById(R.id.item_background).setBackgroundResource(backgroundRes);
    ImageView imageView = findViewById(R.id.win_icon);
    imageView.setImageResource(winIconRes);
    TextView tvJoy = findViewById(R.id.joy);
    tvJoy.setText(getResources().getString(R.string.joy_formatter, joyReward));
    TextView tvContest = findViewById(R.id.contest_card);
    tvContest.setText(String.valueOf(contestCount));
    // Without a level string, contest_level keeps its text from the layout.
    if (!TextUtils.isEmpty(contestLevel)) {
      TextView tvContestLevel = findViewById(R.id.contest_level);
      tvContestLevel.setText(contestLevel);
    }
  }

  /**
   * 比赛次数达到10次后隐藏该项，否则显示已比赛次数
   */
  public void setContestNoviceCount(int contestCount) {
    // A count of 9 is shown against 10; 10 or more hides the whole row.
    if (contestCount >= 10) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      TextView tvNovice = findViewById(R.id.novice_count);
      tvNovice.setText(
          getResources().getString(R.string.contest_count_formatter,
              contestCount,
              10));
    }
  }

  /**
   * 比赛次数达到5次后解锁，否则显示锁定及已比赛次数
   */
  public void setLockProficient(int contestCount) {
    // Only the lock is hidden here, and the row stays visible; a count of 4 shows the lock with
    // the count against 5.
    if (contestCount >= 5) {
      findViewById(R.id.lock).setVisibility(GONE);
    } else {
      findViewById(R.id.lock).setVisibility(VISIBLE);
      TextView tvCount = findViewById(R.id.beginner_competent_count);
      tvCount.setText(getResources().getString(R.string.contest_count_formatter,
          contestCount,
          5));
    }
  }
}

/*
 * Holds the views of the match result screen and three bindable inputs: the user, the game and the
 * match view model. A concrete subclass implements the setters so that they schedule rebinding.
 * The subclass maps the inflated layout into an array and passes each view to the constructor by
 * position, and the constructor keeps each one in a public final field. The included layout
 * dynamicContent is itself a binding and is attached to this one as a child.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

public abstract class AbstractMatchResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addFriendButton;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final com.evlaza.common.widget.bubble.BubbleLayout bubbleSelf;
    @NonNull
    public final com.evlaza.common.widget.bubble.BubbleLayout bubbleOpponent;
    @NonNull
    public final com.evlaza.common.widget.bubble.BubbleLayout waitTimeoutView;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final ActionSheetBaseBinding dynamicContent;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarSelf;
    @NonNull
    public final android.widget.TextView resultTitleText;
    @NonNull
    public final android.widget.FrameLayout resultHeader;
    @NonNull
    public final android.widget.TextView coinsText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarOpponent;
    @NonNull
    public final android.widget.TextView nameOpponent;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final android.widget.TextView matchAgainButton;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.RelativeLayout resultLayout;
    @NonNull
    public final com.braletor.joy.widget.GameResultPanel resultPanel;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.widget.TextView coinsOpponentText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarUser;
    @NonNull
    public final android.widget.TextView usernameText;
    @NonNull
    public final android.widget.TextView rewardTipText;
    // variables
    @Bindable
    protected User mUser;
    /**
     * Every bindable field is written only through the abstract setters, so the subclass can mark
     * what changed.
     */
    @Bindable
    protected Game mGame;
    @Bindable
    protected MatchViewModel mViewModel;
    
    /**
     * The parameters are positional, and several have names that differ from the field they fill.
     * Callers must therefore match the argument order, not the names.
     */
    protected AbstractMatchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView iconLeft
        , com.evlaza.common.widget.bubble.BubbleLayout bubbleSelf
        , com.evlaza.common.widget.bubble.BubbleLayout bubbleOpponent
        , com.evlaza.common.widget.bubble.BubbleLayout bubbleReady
        , android.widget.ImageView iconRight
        , ActionSheetBaseBinding dynamicContent
        , android.widget.TextView nameText
        , com.facebook.drawee.view.SimpleDraweeView avatarSelf
        , android.widget.TextView scoreText
        , android.widget.FrameLayout entranceLayout
        , android.widget.TextView coinsText
        , com.facebook.drawee.view.SimpleDraweeView avatarOpponent
        , android.widget.TextView nameOpponent
        , android.widget.TextView timeText
        , android.widget.FrameLayout progressLayout
        , android.widget.TextView backText
        , android.widget.ImageView backIcon
        , android.widget.RelativeLayout resultLayout
        , com.braletor.joy.widget.GameResultPanel resultPanel
        , android.widget.TextView rewardText
        , android.widget.TextView coinsOpponentText
        , com.facebook.drawee.view.SimpleDraweeView avatarUser
        , android.widget.TextView usernameText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The titleText argument is kept as addFriendButton; MatchResultBinding passes the view
        // with id add_friend in this position.
        this.addFriendButton = titleText;
        this.iconLeft = iconLeft;
        this.bubbleSelf = bubbleSelf;
        this.bubbleOpponent = bubbleOpponent;
        // bubbleReady is stored as waitTimeoutView; MatchResultBinding supplies the
        // change_oppo_guide view here.
        this.waitTimeoutView = bubbleReady;
        this.iconRight = iconRight;
        this.dynamicContent = dynamicContent;
        // Marks this binding as the container of dynamicContent, so rebind requests from the
        // included layout go through this binding.
        setContainedBinding(this.dynamicContent);
        this.nameText = nameText;
        this.avatarSelf = avatarSelf;
        // scoreText fills resultTitleText and entranceLayout fills resultHeader; in
        // MatchResultBinding these are the game_result and game_result_bg views.
        this.resultTitleText = scoreText;
        this.resultHeader = entranceLayout;
        this.coinsText = coinsText;
        this.avatarOpponent = avatarOpponent;
        this.nameOpponent = nameOpponent;
        this.timeText = timeText;
        this.progressLayout = progressLayout;
        // backText becomes matchAgainButton, and MatchResultBinding passes the view with id ready;
        // nameText and timeText likewise receive entrance_fee and privilege_reward.
        this.matchAgainButton = backText;
        this.backIcon = backIcon;
        this.resultLayout = resultLayout;
        this.resultPanel = resultPanel;
        this.rewardText = rewardText;
        this.coinsOpponentText = coinsOpponentText;
        this.avatarUser = avatarUser;
        this.usernameText = usernameText;
        // subtitleText is stored as rewardTipText and receives the win_coins view.
        this.rewardTipText = subtitleText;
    }
    /**
     * MatchResultBinding implements each setter by storing the value, setting its own dirty bit,
     * notifying property listeners and requesting a rebind.
     */
    public abstract void setUser(@Nullable User User);
    public abstract void setGame(@Nullable Game Game);
    public abstract void setViewModel(@Nullable MatchViewModel ViewModel);
}

/*
 * Adapter for the chat message list. Each message's view type comes from IMUtils.messageType, and
 * binding is handed to the provider registered for that type. One MessageActions object is passed
 * to every provider, so a single implementation handles the actions from all rows.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<IMMessage> {

  private ItemDelegateRegistry itemDelegates;

  @Override
  protected void convert(BaseViewHolder helper, IMMessage item) {
    bindMessage(helper, (IMMessage) item);
  }

  public MessageAdapter(
      @Nullable List<IMMessage> data, MessageActions contestAction) {
    super(data);

    final MultiTypeDelegate typeDelegate = new MultiTypeDelegate<IMMessage>() {
      @Override protected int getItemType(final IMMessage imMessage) {
        return getMessageType(imMessage);
      }

      protected int getMessageType(IMMessage message) {
        return IMUtils.messageType(message);
      }
    };

    // Must be set before the registry is built, because the registry registers layouts on the
    // delegate returned by getMultiTypeDelegate.
    setMultiTypeDelegate(typeDelegate);

    itemDelegates = new ItemDelegateRegistry((MultiTypeDelegate<IMMessage>) getMultiTypeDelegate());
    // Providers are keyed by type number, so the order of these calls does not matter. A type with
    // no provider here gets no binding from dispatchBind.
    itemDelegates
        .registerDelegate(0, new TextSendProvider(contestAction))
        .registerDelegate(1, new TextReceiveProvider(contestAction))
        .registerDelegate(2, new ContestSendDelegate(contestAction))
        .registerDelegate(3, new ContestReceiveDelegate(contestAction))
        .registerDelegate(4, new NoticeMessageProvider(contestAction))
        .registerDelegate(5, new GrabMessageProvider(contestAction))
        .registerDelegate(7, new VersionUpdateReceiveProvider(contestAction))
        .registerDelegate(6, new VersionUpdateSendProvider(contestAction))
        .registerDelegate(8, new FightSendProvider(contestAction))
        .registerDelegate(9, new FightReceiveProvider(contestAction))
    ;
  }

  protected void bindMessage(BaseViewHolder helper, IMMessage item) {
    itemDelegates.dispatchBind(helper, item);
  }

  /**
   * Combines the contest and fight listener interfaces so that one object can serve both kinds of
   * provider.
   */
  public interface MessageActions extends BaseContestDelegate.ContestListener, BaseFightDelegate.FightListener {

  }
}

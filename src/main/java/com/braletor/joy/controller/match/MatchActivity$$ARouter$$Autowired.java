/*
 * Copies intent extras into MatchActivity's @Autowired fields, reading each extra under the key
 * that its annotation names.
 */
package com.braletor.joy.controller.match;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MatchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a MatchActivity; any other object fails here with ClassCastException.
        MatchActivity substitute = (MatchActivity)target;
        substitute.mMatchConfig = substitute.getIntent().getParcelableExtra("match_config");
        // A missing match_config is only logged; the field stays null and injection carries on.
        if (null == substitute.mMatchConfig) {
            Log.e("ARouter::", "The field 'mMatchConfig' is null, in class '" + MatchActivity.class.getName() + "!");
        }
        // Primitive fields pass their current value as the default, so an absent extra leaves them
        // at whatever they held before, which is 0 or false on a fresh activity. The string fields
        // below become null when their extra is absent.
        substitute.uid = substitute.getIntent().getLongExtra("friend_uid", substitute.uid);
        substitute.mAccept = substitute.getIntent().getBooleanExtra("accept", substitute.mAccept);
        substitute.mIMMessageUID = substitute.getIntent().getStringExtra("im_message_uid");
        substitute.mGuide = substitute.getIntent().getBooleanExtra("guide", substitute.mGuide);
        substitute.mPrivilegeCard = substitute.getIntent().getBooleanExtra("privilege_card", substitute.mPrivilegeCard);
        substitute.mTargetGameId = substitute.getIntent().getStringExtra("target_game_id");
    }
}

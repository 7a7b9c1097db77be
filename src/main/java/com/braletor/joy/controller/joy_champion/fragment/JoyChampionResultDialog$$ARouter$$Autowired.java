/*
 * An ARouter autowiring helper for JoyChampionResultDialog. inject casts the target to the dialog
 * and copies the parcelable under "joy_champion_result" from its arguments into
 * mJoyChampionResult, the same key that JoyChampionFragment's showResultDialog writes.
 */
package com.braletor.joy.controller.joy_champion.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.championship.types.JoyChampionResult;

public class JoyChampionResultDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        JoyChampionResultDialog substitute = (JoyChampionResultDialog)target;
        // If the key is absent the field is null, and the dialog then shows its lost-return text.
        substitute.mJoyChampionResult = (com.evlaza.model.championship.types.JoyChampionResult)substitute.getArguments().getParcelable("joy_champion_result");
    }
}

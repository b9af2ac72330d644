/*
 * View callback signalled when the final password-recovery step completes.
 */
package com.hd.smartVillage.modules.registerModule.view;

import com.hd.smartVillage.base.BaseView;

public interface IFoundPasswordTwoView extends BaseView{
    void foundPasswordComplete();
}

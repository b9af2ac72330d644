/*
 * Password login view, adding nothing to the login callbacks it inherits.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface ILoginByPasswordView extends ILoginView{
}

/*
 * Receives the NFC id result for an NfcPresenter. On success it stores the unique code under
 * NFC_UUID and shows it; on failure it falls back to a code saved earlier before reporting the
 * error.
 */
package com.hd.smartVillage.opendoor.nfc.presenter;

import com.hd.smartVillage.opendoor.nfc.view.NfcView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdData;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.StringUtils;

class NfcIdSubscriber extends BasePresenter<NfcView>.ViewSubscriber<GetNfcIdData> {

    final NfcPresenter presenter;

    NfcIdSubscriber(NfcPresenter presenter) {
        // The qualified super call binds this inner ViewSubscriber to the given presenter
        // instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(GetNfcIdData data) {
        saveNfcId(data);
    }

    protected void saveNfcId(GetNfcIdData data) {
        SpUtils.getInstance().putString("NFC_UUID", data.getUniqueCode());
        if (presenter.view != null) {
            presenter.view.showNfcUuid(data.getUniqueCode());
        }
    }

    @Override
    protected void onFailure(ApiException exception) {
        // A code saved by an earlier success is shown instead of an error, so the base failure
        // handling is skipped and only the loading dialog is hidden.
        String nfcUuid = presenter.getSavedNfcUuid();
        if (StringUtils.isNotEmpty(nfcUuid) && presenter.view != null) {
            presenter.view.showNfcUuid(nfcUuid);
            presenter.view.hideLoadingDialog();
        } else {
            super.onFailure(exception);
            if (presenter.view != null) {
                presenter.view.showNfcError(exception.getMessage());
            }
        }
    }
}

/*
 * Switches the signed-in account to another enterprise, or enters the current one, and then brings
 * the locally stored login account in line with the server's reply. Both requests run through the
 * shared request server without a progress dialog. Their success handlers copy the returned app
 * resources and enterprise onto the account read from the account database, save that account,
 * save the enterprise through insertEnterprise, and post an update-user event on the EventBus.
 * insertEnterprise keeps some locally held enterprise fields across these saves.
 */
package cn.galvedex.exam.presenter.enterprise;

import android.content.Context;
import android.text.TextUtils;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.enterprise.EnterpriseRequestFunc;
import cn.galvedex.exam.model.server.enterprise.IEnterpriseRequest;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换企业
 */
public class EnterpriseSwitchPresenter {

    private Context context;

    public EnterpriseSwitchPresenter(Context context) {
        this.context = context;
    }

    /**
     * 切换企业
     *
     * @param enterpriseId 企业ID
     */
    public void switchEnterprise(long enterpriseId) {
        // This form passes no caller listener, but the local account update and the event still
        // happen.
        switchEnterprise(enterpriseId, null);
    }

    /**
     * 切换企业
     *
     * @param enterpriseId 企业ID
     */
    public void switchEnterprise(long enterpriseId, RequestListener<Account> requestListener) {
        // getObservable below captures this map, so it must be filled before the request is sent.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("enterpriseId", enterpriseId);
        EnterpriseRequestFunc requestFunc = new EnterpriseRequestFunc(context,
                new RequestListener<Account>() {
                    @Override
                    public void onRequestSuccess(Account account) {
                        // A null reply is ignored: nothing is saved, the caller is not told and no
                        // event is posted.
                        if (account != null) {
                            Account loginAccount = AccountDBHelper.getInstance().queryCurrentLoginAccount();
                            // Only app resources and, when present, the enterprise are taken from
                            // the reply, and all other fields of the stored login account stay as
                            // they were.
                            loginAccount.setAppResource(account.getAppResource());
                            if (account.getEnterprise() != null) {
                                loginAccount.setEnterpriseId(account.getEnterprise().getId());
                                loginAccount.setEnterprise(account.getEnterprise());
                            }
                            // The account is saved before insertEnterprise runs, and
                            // insertEnterprise then works on the same object's enterprise.
                            AccountDBHelper.getInstance().insertOrReplace(loginAccount);
                            insertEnterprise(loginAccount);
                            // The caller hears of success only when the reply carried an
                            // enterprise, and it receives the updated local account rather than
                            // the raw reply.
                            if (account.getEnterprise() != null && requestListener != null) {
                                requestListener.onRequestSuccess(loginAccount);
                            }
                            // This event is posted for every non-null reply, whether or not it had
                            // an enterprise.
                            EventBus.getDefault().post(new EventUpdateUserBean("00003"));
                        }
                    }

                    @Override
                    public void onRequestFailure(String msg) {
                        // The caller is notified first, and the message is shown as a toast in
                        // either case.
                        if (requestListener != null) {
                            requestListener.onRequestFailure(msg);
                        }
                        ToastUtils.showLong(msg);
                    }

                    @Override
                    public void onRequestCancel() {
                        if (requestListener != null) {
                            requestListener.onRequestCancel();
                        }
                    }
                }) {
            @Override
            public Observable getObservable(IEnterpriseRequest enterpriseRequest) {
                return enterpriseRequest.switchEnterprise(paramsMap);
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 进入企业
     */
    public void enterEnterprise() {
        // No parameters are sent, so the server alone decides which enterprise is entered.
        Map<String, Object> paramsMap = new HashMap<>();
        EnterpriseRequestFunc requestFunc = new EnterpriseRequestFunc(context,
                new RequestListener<Account>() {
                    @Override
                    public void onRequestSuccess(Account account) {
                        if (account != null) {
                            Account loginAccount = AccountDBHelper.getInstance().queryCurrentLoginAccount();
                            loginAccount.setAppResource(account.getAppResource());
                            if (account.getEnterprise() != null) {
                                loginAccount.setEnterpriseId(account.getEnterprise().getId());
                                loginAccount.setEnterprise(account.getEnterprise());
                            }
                            AccountDBHelper.getInstance().insertOrReplace(loginAccount);
                            insertEnterprise(loginAccount);
                            // Unlike switchEnterprise, every outcome except cancel posts an event.
                            // One code is used when an enterprise came back, and the other code
                            // for a reply without one, a null reply or a failure.
                            if (account.getEnterprise() != null) {
                                EventBus.getDefault().post(new EventUpdateUserBean("00003"));
                            } else {
                                EventBus.getDefault().post(new EventUpdateUserBean("00009"));
                            }
                        } else {
                            EventBus.getDefault().post(new EventUpdateUserBean("00009"));
                        }
                    }

                    @Override
                    public void onRequestFailure(String msg) {
                        ToastUtils.showLong(msg);
                        EventBus.getDefault().post(new EventUpdateUserBean("00009"));
                    }

                    // Cancel posts no event and shows nothing.
                    @Override
                    public void onRequestCancel() {

                    }
                }) {
            @Override
            public Observable getObservable(IEnterpriseRequest enterpriseRequest) {
                return enterpriseRequest.enterEnterprise(paramsMap);
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Keeps the locally stored version and choice bank for the same enterprise id. A non-empty
     * local version, or a non-null local choice bank id, overwrites the server's value before the
     * enterprise is written back. The method does nothing when the account has no enterprise.
     */
    private void insertEnterprise(Account account) {
        if (account.getEnterprise() != null) {
            Enterprise enterpriseNative = EnterpriseHelper.getInstance().queryIdEnterprise(account.getEnterprise().getId());
            if (enterpriseNative != null) {
                if (!TextUtils.isEmpty(enterpriseNative.getVersion())) {
                    account.getEnterprise().setVersion(enterpriseNative.getVersion());
                }
                if (enterpriseNative.getChoiceBankId() != null) {
                    account.getEnterprise().setChoiceBankId(enterpriseNative.getChoiceBankId());
                }
            }
            // This runs whether or not a local row was found, so a new enterprise is stored with
            // the server's values.
            EnterpriseHelper.getInstance().insertOrReplaceData(account.getEnterprise());
        }
    }
}

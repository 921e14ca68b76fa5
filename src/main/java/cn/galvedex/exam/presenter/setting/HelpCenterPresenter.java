/*
 * Loads the help-center list through the list-query base class, whose request listener receives
 * the results. The type given to the constructor decides which server call getList makes: -1 asks
 * for the top-level list, and any other value asks for that type's children. Each getList call
 * builds a fresh request function and hands it to a new VersionRequestServer instance.
 */
package cn.galvedex.exam.presenter.setting;

import android.content.Context;

import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.VersionRequestServer;
import cn.galvedex.exam.model.server.helpcenter.HelpRequestFunc;
import cn.galvedex.exam.model.server.helpcenter.IHelpRequest;
import cn.galvedex.exam.model.server.vo.HelpCenterVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助中心列表Presenter
 *
 */
public class HelpCenterPresenter extends QueryListPresenter<HelpCenterVO> {
    /**
     * Compared against -1 by unboxing, so a null type throws when getList builds its request.
     */
    private Long type;

    public HelpCenterPresenter(Context context, Long type, QueryListListener<HelpCenterVO> listener) {
        super(context, listener);
        this.type = type;
    }

    @Override
    public void getList(boolean showProgress) {
        HelpRequestFunc func = new HelpRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(IHelpRequest request) {
                // -1 表示查询顶层帮助列表，否则查询该类型下的子列表
                if (type == -1) {
                    Map<String, Object> requestMap = new HashMap<>();
                    // The top-level query sends only a fixed appName string and no type.
                    requestMap.put("appName", "YOUR_HELP_CENTER_APP_ID");
                    return request.getHelpCenterList(requestMap);
                } else {
                    Map<String, Object> requestMap = new HashMap<>();
                    // The child query sends the type as typeId, together with the fixed treeName
                    // "APP".
                    requestMap.put("typeId", type);
                    requestMap.put("treeName", "APP");
                    return request.getHelpCenterChildrenList(requestMap);
                }
            }
        };
        func.setShowProgress(showProgress);
        new VersionRequestServer().request(func);
    }
}

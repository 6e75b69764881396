/*
 * Pairs the fuel order screen with its presenter: showList delivers one page of orders to the
 * view, and goList asks for a page, optionally behind a visible loading dialog, passing a key
 * string along with the request.
 */
package net.mirovan.youzeng.main.order.oil;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseOilOrderEntity;

public class OilOrderContract {

    interface View extends BaseView<Presenter> {
        void showList(ResponseOilOrderEntity model);
    }

    interface Presenter extends BasePresenter {
        void goList(boolean isDialog, int page, String key);
    }
}

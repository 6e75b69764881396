/*
 * Pairs the gas-station list view with its presenter: the presenter fetches a page of stations and
 * the view receives the whole response through showList.
 */
package net.mirovan.youzeng.main.gas;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseGasEntity;

public class GasStationListContract {
    interface View extends BaseView<Presenter> {
        void showList(ResponseGasEntity response);
    }

    interface Presenter extends BasePresenter {
        void goList(boolean isLoadMore, int pageIndex, Double latitude, Double longitude, String province, String city, String district, String oilcardcode);

    }
}

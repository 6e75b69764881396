package net.mirovan.youzeng;

import android.app.Application;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import net.mirovan.youzeng.util.Constants;

/**
 * Registers the partner's domain, which APIService.goSign selects with its "Domain-Name: cytsszt"
 * header.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitUrlManager.getInstance().putDomain("cytsszt", Constants.CYTSSZT_URL);
    }
}

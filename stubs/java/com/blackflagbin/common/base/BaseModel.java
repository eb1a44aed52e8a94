// Stands in for com.blackflagbin.common (the Java MVP framework): gives each model the Retrofit service of the
// ApiService class and base URL handed to CommonLibrary.init.
package com.blackflagbin.common.base;

import com.blackflagbin.common.http.HttpProvider;

public abstract class BaseModel<A> {
    protected A mApiService;

    public BaseModel() {
        mApiService = HttpProvider.getInstance().provideApiService();
    }
}

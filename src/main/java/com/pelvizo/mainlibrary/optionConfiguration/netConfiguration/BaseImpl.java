/*
 * Callback contract with three results: fresh data, cached data, or a failure message. Payloads
 * are typed Object, so implementers must cast them.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

public interface BaseImpl {

    void loadData(Object attentionTypeModels);

    void loadDataFailed(String msg);

    void loadCacheData(Object attentionTypeModels);
}

/* Stand-in for liang530's data adapter contract: an adapter that owns its data. */
package com.liang530.views.refresh.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}

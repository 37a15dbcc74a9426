// Stand-in for androidx.databinding.DataBinderMapper (Android data binding runtime, not served):
// the base type of com.selmerio.yanxi.DataBinderMapperImpl, which turns a layout id and its
// inflated root into the matching *BindingImpl.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one builds on; none unless a subclass names them. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

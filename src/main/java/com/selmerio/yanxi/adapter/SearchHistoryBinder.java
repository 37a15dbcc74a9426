/*
 * Binds the search history block. Each bind builds a new MultiTypeAdapter that shows the bean's
 * history strings through a HistoryItemBinder in an inner list laid out with flexbox. Taps on an
 * entry come back through onHistoryItemClick, and taps on the clear icon come through its own
 * listener. Both are forwarded to the host's OnSearchHistoryBinderClickListener and are dropped
 * while none is set.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.info.HistoryBean;

import org.jetbrains.annotations.NotNull;

//搜索的历史记录
public class SearchHistoryBinder extends CommonViewBinder<HistoryBean> implements HistoryItemBinder.OnHistoryItemClickListener {
    private Context mContext;
    public SearchHistoryBinder(int layoutId,Context context) {
        super(layoutId);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, HistoryBean bean) {
        RecyclerView rv_search_history = holder.getView(R.id.rv_search_history);
        // A new adapter and item binder on every bind replace whatever the recycled row showed
        // before.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        HistoryItemBinder historyItemBinder = new HistoryItemBinder(R.layout.search_history_item_text);
        historyItemBinder.setOnHistoryItemClickListener(this);
        adapter.register(String.class,historyItemBinder);
        adapter.setItems(bean.getHistories());
        // The flexbox layout wraps entries onto new lines according to their width.
        rv_search_history.setLayoutManager(new FlexboxLayoutManager(mContext));
        rv_search_history.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        holder.getView(R.id.iv_search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSearchHistoryBinderClickListener!=null){
                    onSearchHistoryBinderClickListener.onSearchHistoryClear();
                }
            }
        });
    }

    @Override
    public void onHistoryItemClick(String s) {
    if (onSearchHistoryBinderClickListener!=null){
        onSearchHistoryBinderClickListener.onSearchHistoryClick(s);
    }
    }


    public interface OnSearchHistoryBinderClickListener {
        void onSearchHistoryClick(String s);

        void onSearchHistoryClear();
    }

    private OnSearchHistoryBinderClickListener onSearchHistoryBinderClickListener;

    public void setOnSearchHistoryBinderClickListener(OnSearchHistoryBinderClickListener onSearchHistoryBinderClickListener) {
        this.onSearchHistoryBinderClickListener = onSearchHistoryBinderClickListener;
    }


}

package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's adapter (com.chad.library), which no registry here
 * serves: a RecyclerView adapter that inflates one row layout per item and lets the subclass fill
 * it in convert(), with an optional header row and a load-more request when the list's last row
 * is shown.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Asked for the next page when the list has been shown down to its last item.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_ITEM = 0;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private View header;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    // loading: a request is out and unanswered; loadEnd: no more pages, stop asking
    private boolean loading;
    private boolean loadEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K holder, T item);

    /**
     * Shows the given view as the first row, above the items.
     */
    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header = view;
        notifyDataSetChanged();
    }

    /**
     * Replaces the items; the list may be asked for more pages again.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadEnd = false;
        // a list already shown to its end asks again when the user drags it there once more
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !data.isEmpty() && !view.canScrollVertically(1)) {
                    requestMore();
                }
            }
        });
    }

    /**
     * The requested page has arrived: the next time the end is shown, more is asked for.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * The last page has arrived: no more is asked for.
     */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return (K) new BaseViewHolder(header);
        }
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        convert(holder, data.get(position - headerCount()));
        if (position == getItemCount() - 1) {
            requestMore();
        }
    }

    /**
     * Called when the last item is bound or the list stops at its end; the listener is told after the current layout pass.
     */
    private void requestMore() {
        if (loadMoreListener == null || loading || loadEnd) {
            return;
        }
        loading = true;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }
}

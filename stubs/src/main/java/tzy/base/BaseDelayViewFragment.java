// Stands in for the tzy widget library (an outside library no registry serves): its list fragment.
package tzy.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * A list fragment: a refresh layout around a vertical list, built in code. Once the view exists it
 * makes its adapter from createAdapterClass(), binds it and starts the first refresh; subclasses
 * load in onRefresh/onLoadMore and report with onDataLoaded/onDataLoadFailed and finishLoading.
 */
public abstract class BaseDelayViewFragment<T> extends Fragment {

    protected RecyclerView recyclerView;
    protected MyRefreshLayout refreshLayout;
    private BasePageAdapter<T, ?> adapter;
    /** True from a load (pull-up) until the layout goes idle. */
    private boolean loadingMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshLayout = new MyRefreshLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onDelayViewCreated(view, savedInstanceState);
    }

    /** recyclerView and refreshLayout exist here; the super call binds the adapter and starts the first refresh. */
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            adapter = createAdapterClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the adapter needs a public no-argument constructor", e);
        }
        bindAdapter(adapter);
        refreshLayout.setOnRefreshLoadListener(new MyRefreshLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(MyRefreshLayout layout) {
                loadingMore = false;
                BaseDelayViewFragment.this.onRefresh(layout);
            }

            @Override
            public void onLoad(MyRefreshLayout layout) {
                loadingMore = true;
                onLoadMore(layout);
            }

            @Override
            public void onRefreshLoadFinish(MyRefreshLayout layout) {
                loadingMore = false;
                onLoadComplete(layout);
            }
        });
        refreshLayout.autoRefresh(true);
    }

    protected abstract Class<? extends BasePageAdapter<T, ?>> createAdapterClass();

    protected void bindAdapter(BasePageAdapter<T, ?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public abstract void onRefresh(MyRefreshLayout refreshLayout);

    public abstract void onLoadMore(MyRefreshLayout refreshLayout);

    public void onLoadComplete(MyRefreshLayout refreshLayout) {
    }

    /** A load (pull-up) appends the page; any other result replaces the list. */
    protected void onDataLoaded(List<T> data) {
        if (loadingMore) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
    }

    /** The list keeps what it shows, unless a fallback list (such as cached data) is given. */
    protected void onDataLoadFailed(List<T> data) {
        if (data != null) {
            onDataLoaded(data);
        }
    }

    protected void finishLoading() {
        refreshLayout.finishRefreshAndLoad();
    }
}

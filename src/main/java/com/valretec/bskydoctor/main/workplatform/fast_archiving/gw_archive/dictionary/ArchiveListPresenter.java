/*
 * Drives a paged archive search for a host view that is both a BaseView and a DataView. search
 * stores the keyword and the refresh and quiet flags, resets the page on refresh, shows loading
 * and asks ArchiveListLoader for one page of PAGE_SIZE rows, passing itself as the callback. When
 * the reply arrives, onLoaded tests the stored keyword with matchesFirstKey to pick one of two
 * bean list types, hides loading and turns the rows into FamilyArchiveItem objects. A refresh
 * hands them to the view as a whole list, while later pages go in item by item. pageIndex, refresh
 * and quietLoad are shared between search and the callbacks, so a new search made before the
 * previous reply arrives changes how that reply is rendered.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import android.content.Context;
import android.widget.Toast;

import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.loader.ArchiveCallback;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.loader.ArchiveListLoader;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveSearchResultBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlFamilyArchiveMode;
import com.valretec.utilkit.lib.base.BaseHelper;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用中转器
 */
public class ArchiveListPresenter extends BaseHelper implements ArchiveCallback {

    /**
     * Rows asked for per request, sent as the page size on every load.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 当前页码
     */
    private int pageIndex = 1;
    /**
     * Set by search and read when the reply arrives; true means the result goes to addData and
     * page counting restarts.
     */
    private boolean refresh;
    private BaseView host;
    /**
     * Same object as host, cast to DataView; the constructor throws ClassCastException if host
     * does not implement DataView.
     */
    private DataView view;
    private Context context;
    private String searchKeyword;
    /**
     * When true, an empty or null family result only hides the loading view instead of showing a
     * toast.
     */
    private boolean quietLoad;

    /**
     * Leaves host, view and context null; search and the callbacks rely on the BaseView
     * constructor having set them.
     */
    public ArchiveListPresenter() {

    }

    public ArchiveListPresenter(BaseView host) {
        this.host = host;
        this.view = (DataView) host;
        context = host.getContext();
    }

    /**
     * 主动调用搜索
     *
     * @param searchKeyword
     * @param searchContent
     * @param refresh
     * @param quiet
     */
    public void search(final String searchKeyword, String searchContent, boolean refresh, boolean quiet) {
        this.searchKeyword = searchKeyword;
        this.refresh = refresh;
        this.quietLoad = quiet;

        // A refresh always fetches page 1; otherwise pageIndex is the next page left by the last
        // successful render.
        if (refresh)
            pageIndex = 1;

        // With no attached view nothing is requested, but the keyword and flags are already
        // stored.
        if (!isViewAttached())
            return;

        getView().showLoadingView();
        ArchiveListLoader<Object> loader = new ArchiveListLoader<>();
        // The loader answers later through onLoaded, onError, onMessage and onEmpty on this
        // object.
        loader.loadArchives(context, searchKeyword, searchContent, pageIndex, PAGE_SIZE, this);
    }

    /**
     * 渲染默认的归档数据
     * @param data
     * @param refresh
     * @param quiet
     */
    private void renderFamilyResults(List<FamilyArchiveSearchResultBean.DataBean> data,
                                     boolean refresh, boolean quiet) {
        // Null or empty data leaves pageIndex unchanged, so the next search without refresh asks
        // for the same page again.
        if (data == null || data.size() == 0) {
            if (quiet) {
                view.hideLoadingView();
            } else {
                Toast.makeText(context, "没有查询到相关结果", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (refresh){

            List<FamilyArchiveItem> itemList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                FamilyArchiveSearchResultBean.DataBean bean = data.get(i);
                itemList.add(
                        new FamilyArchiveItem(bean.getFamilyID(),bean.getFamilyCode(),bean.getMasterName(),
                                bean.getTelNumber(),bean.getFamilyAddress(),bean.getRegionCode(),
                                bean.getRegionID()));
            }
            view.addData(itemList);
            // Leaves pageIndex at 2 after a first page, so the next search without refresh asks
            // for page 2.
            pageIndex = 1;
            pageIndex++;
        } else {

            // Later pages are passed to updateData one item at a time.
            for (int i = 0; i < data.size(); i++) {
                FamilyArchiveSearchResultBean.DataBean bean = data.get(i);
                FamilyArchiveItem item = new FamilyArchiveItem(bean.getFamilyID(),bean.getFamilyCode(),bean.getMasterName(),
                        bean.getTelNumber(),bean.getFamilyAddress(),bean.getRegionCode(),
                        bean.getRegionID());
                view.updateData(item);
            }
            pageIndex++;
        }

    }

    /**
     * For these rows a null list is ignored silently, an empty list clears the view, and there is
     * no quiet mode.
     */
    private void renderZlResults(List<ZlFamilyArchiveMode.DataBean> data, boolean refresh) {
        if (data == null) {
            return;
        }
        if (data.size() == 0){
            view.clearData();
            return;
        }

        if (refresh) {
            List<FamilyArchiveItem> itemList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ZlFamilyArchiveMode.DataBean bean = data.get(i);
                // Uses the five-argument FamilyArchiveItem constructor; this bean supplies no
                // family code or region values.
                itemList.add(new FamilyArchiveItem(bean.getFamilyArchiveId(), bean.getMasterName(),
                        bean.getTelNumber(), bean.getFamilyAddress(), bean.getFamilyId()));
            }
            view.addData(itemList);
            pageIndex = 1;
            pageIndex++;
        } else {
            for (int i = 0; i < data.size(); i++) {
                ZlFamilyArchiveMode.DataBean bean = data.get(i);
                FamilyArchiveItem item = new FamilyArchiveItem(bean.getFamilyArchiveId(),
                        bean.getMasterName(),bean.getTelNumber(), bean.getFamilyAddress(), bean.getFamilyId());
                view.updateData(item);
            }
            // Each appended page moves pageIndex on by one, e.g. a refresh then one more load
            // leaves it at 3.
            pageIndex++;
        }
    }

    @Override
    public void onLoaded(Object response) {
        // Must take the same branch the loader took for this keyword, because the response is cast
        // unchecked to that bean list type and a mismatch throws ClassCastException once an
        // element is read.
        if (matchesFirstKey(searchKeyword)) {              //回调家庭信息列表
            if (isViewAttached()) {
                List<FamilyArchiveSearchResultBean.DataBean> data = (List<FamilyArchiveSearchResultBean.DataBean>) response;
                getView().hideLoadingView();
                renderFamilyResults(data, refresh, quietLoad);
            }
        }else{
            List<ZlFamilyArchiveMode.DataBean> data = (List<ZlFamilyArchiveMode.DataBean>) response;
            if (isViewAttached()) {
                getView().hideLoadingView();
                renderZlResults(data, refresh);
            }
        }
    }

    @Override
    public void onError(String error, String msg) {
        // Both error paths hide loading first and then report through DataView.showError.
        getView().hideLoadingView();
        view.showError(error, msg);
    }

    @Override
    public void onMessage(String msg) {
        getView().hideLoadingView();
        // A failure carries no error code, so an empty string is passed in its place.
        view.showError("", msg);
    }

    /**
     * Reached from the loader's onFinish; it does nothing, so completion has no effect beyond the
     * other callbacks.
     */
    @Override
    public void onEmpty() {
    }


}
